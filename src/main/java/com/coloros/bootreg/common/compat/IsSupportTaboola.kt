/*
 * Reports whether the Taboola flag is set, asking FeatureCompat.isFeatureSupport with the
 * application context on each call.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

/**
 * feature = com.oplus.bootreg_support_taboola
 */
object IsSupportTaboola : () -> Boolean {
    override operator fun invoke(): Boolean {
        return FeatureCompat.isFeatureSupport(
            BaseApp.sApplication, "com.oplus.bootreg_support_taboola"
        )
    }
}
