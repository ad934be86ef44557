/*
 * Callable object that returns FeatureCompat.isFeatureSupport for the language_data_old key on the
 * application context.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

internal object OldLanguageDataFeature : () -> Boolean {
    override fun invoke(): Boolean = FeatureCompat.isFeatureSupport(BaseApp.sApplication,
        "com.oplus.bootreg.language_data_old"
    )
}
