/*
 * Reports the flag keyed com.oplus.bootreg.skip_lock_screen_pwd through
 * FeatureCompat.isFeatureSupport. Callers invoke the object like a no-argument Boolean function.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

/**
 * 跳过指纹页面
 * feature = com.oplus.bootreg.skip_lock_screen_pwd
 */
object HasSkipFingerPage : () -> Boolean {
    override operator fun invoke(): Boolean {
        return FeatureCompat.isFeatureSupport(
            BaseApp.sApplication, "com.oplus.bootreg.skip_lock_screen_pwd"
        )
    }
}
