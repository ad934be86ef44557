/*
 * Reports whether the pictorial should be closed by default, through
 * FeatureCompat.isFeatureSupport with the application context.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

/**
 * 默认关闭画报
 * feature = com.oplus.bootreg.default_close_pictorial
 */
object NeedClosePictorial : () -> Boolean {
    override operator fun invoke(): Boolean {
        return FeatureCompat.isFeatureSupport(
            BaseApp.sApplication, "com.oplus.bootreg.default_close_pictorial"
        )
    }
}
