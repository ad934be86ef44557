/*
 * Callable object that delegates to FeatureCompat.isFeatureSupport with the
 * support_mobile_data_page key and the application context, and is rechecked on each invocation.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

/**
 * 是否支持移动数据页面
 * true:支持，false：不支持
 */
internal object SupportMobileDataPageFeature : () -> Boolean {
    override fun invoke(): Boolean = FeatureCompat.isFeatureSupport(BaseApp.sApplication,
        "com.oplus.bootreg.support_mobile_data_page"
    )

}
