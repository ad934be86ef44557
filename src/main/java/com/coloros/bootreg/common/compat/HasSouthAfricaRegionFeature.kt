/*
 * Tells whether the South Africa region flag is supported. It looks this up through FeatureCompat
 * with the application context on every invocation.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

/**
 * 南非地区
 * feature = com.oplus.bootreg_region_za
 */
object HasSouthAfricaRegionFeature : () -> Boolean {
    override operator fun invoke(): Boolean {
        return FeatureCompat.isFeatureSupport(
            BaseApp.sApplication, "com.oplus.bootreg_region_za"
        )
    }
}
