/*
 * Callable object that returns FeatureCompat.isFeatureSupport for the select_english_show_suffix
 * key using BaseApp.sApplication on each call.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

internal object SelectEnglishShowSuffixFeature : () -> Boolean {
    override fun invoke(): Boolean = FeatureCompat.isFeatureSupport(BaseApp.sApplication,
        "com.oplus.bootreg.select_english_show_suffix"
    )
}
