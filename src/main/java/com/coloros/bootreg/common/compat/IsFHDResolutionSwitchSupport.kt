/*
 * Reports resolution switch support through FeatureCompat.hasOplusFeature, which takes only the
 * key and no application context.
 */
package com.coloros.bootreg.common.compat

/**
 * 分辨率切换
 * feature = oplus.software.display.wm_size_resolution_switch_support
 */
object IsFHDResolutionSwitchSupport : () -> Boolean {
    override operator fun invoke(): Boolean {
        return FeatureCompat.hasOplusFeature("oplus.software.display.wm_size_resolution_switch_support")
    }
}
