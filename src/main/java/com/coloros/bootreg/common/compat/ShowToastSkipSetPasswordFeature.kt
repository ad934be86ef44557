/*
 * Callable object that returns FeatureCompat.isFeatureSupport for the show_toast_skip_set_password
 * key and is evaluated anew per invocation.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

internal object ShowToastSkipSetPasswordFeature : () -> Boolean {
    override fun invoke(): Boolean = FeatureCompat.isFeatureSupport(BaseApp.sApplication,
        "com.oplus.bootreg.show_toast_skip_set_password"
    )
}
