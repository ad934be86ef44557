/*
 * Treats the OS as lightweight when any of three flags is set. The flags are checked in order: the
 * system feature first, then the two isFeatureSupport keys, and checking stops at the first true.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

/**
 * 轻量操作系统。
 * feature = oppo.sys.light.func
 * feature = com.oplus.bootreg.light_os_func
 * feature = com.android.settings.light_func
 */
object IsLightWeightOs : () -> Boolean {
    override operator fun invoke(): Boolean {
        return FeatureCompat.hasSystemFeature(BaseApp.sApplication, "oppo.sys.light.func")
                || FeatureCompat.isFeatureSupport(BaseApp.sApplication, "com.oplus.bootreg.light_os_func")
                || FeatureCompat.isFeatureSupport(BaseApp.sApplication, "com.android.settings.light_func")
    }
}
