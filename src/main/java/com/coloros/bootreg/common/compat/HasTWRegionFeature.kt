/*
 * Tells whether the Taiwan region flag is supported by passing the application context and its key
 * to FeatureCompat.isFeatureSupport.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

/**
 * 台湾区域
 * feature = com.oplus.bootreg_region_tw
 */
object HasTWRegionFeature : () -> Boolean {
    override operator fun invoke(): Boolean {
        return FeatureCompat.isFeatureSupport(BaseApp.sApplication, "com.oplus.bootreg_region_tw")
    }
}
