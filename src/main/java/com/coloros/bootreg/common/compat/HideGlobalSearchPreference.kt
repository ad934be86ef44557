/*
 * Decides whether the global search settings entry should be hidden by querying
 * FeatureCompat.isFeatureSupport. The object keeps no result, so each call queries again.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

/**
 * 隐藏全局搜索设置项
 * feature = com.oplus.bootreg.hide_global_search_preference
 */
object HideGlobalSearchPreference : () -> Boolean {
    override operator fun invoke(): Boolean {
        return FeatureCompat.isFeatureSupport(
            BaseApp.sApplication, "com.oplus.bootreg.hide_global_search_preference"
        )
    }
}
