/*
 * Reports whether the Mexico Spanish default language flag is set, asking
 * FeatureCompat.isFeatureSupport with the application context on each call.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

/**
 * feature = com.oplus.bootreg.default_language_mx_es
 */
object IsSupportMexicoSpanish : () -> Boolean {
    override operator fun invoke(): Boolean {
        return FeatureCompat.isFeatureSupport(
            BaseApp.sApplication,
            "com.oplus.bootreg.default_language_mx_es"
        )
    }
}
