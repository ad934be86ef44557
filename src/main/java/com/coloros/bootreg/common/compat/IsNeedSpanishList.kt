/*
 * Reports whether the Spanish language list should be added, through
 * FeatureCompat.isFeatureSupport with the application context.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

/**
 * 添加西班牙语列表
 * feature = com.oplus.bootreg.default_spanish_language_list
 */
object IsNeedSpanishList : () -> Boolean {
    override operator fun invoke(): Boolean {
        return FeatureCompat.isFeatureSupport(
            BaseApp.sApplication, "com.oplus.bootreg.default_spanish_language_list"
        )
    }
}
