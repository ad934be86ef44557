/*
 * Callable object that gives FeatureCompat.isFeatureSupport for the not_notify_app_market key and
 * is evaluated again on each call.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

internal object NotNotifyAppMarketFeature : () -> Boolean {
    override fun invoke(): Boolean = FeatureCompat.isFeatureSupport(BaseApp.sApplication,
        "com.oplus.bootreg.not_notify_app_market"
    )
}
