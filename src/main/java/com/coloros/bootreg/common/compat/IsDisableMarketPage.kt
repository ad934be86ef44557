/*
 * Reports whether market-related pages should be hidden. It asks FeatureCompat.isFeatureSupport
 * with the application context on each invocation.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

/**
 * 是否需要隐藏市场相关页面
 * feature = com.oplus.bootreg.disable_market_page
 */
object IsDisableMarketPage : () -> Boolean {
    override operator fun invoke(): Boolean {
        return FeatureCompat.isFeatureSupport(
            BaseApp.sApplication, "com.oplus.bootreg.disable_market_page"
        )
    }
}
