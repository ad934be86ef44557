/*
 * Checks the system feature that disables gesture navigation, using FeatureCompat.hasSystemFeature
 * and the application context.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

/**
 * 禁用手势导航
 * feature = oppo.systemui.disable.gesturenavigation
 */
object IsDisableGestureNavigation : () -> Boolean {
    override operator fun invoke(): Boolean {
        return FeatureCompat.hasSystemFeature(BaseApp.sApplication, "oppo.systemui.disable.gesturenavigation")
    }
}
