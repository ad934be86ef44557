/*
 * Callable object that hands FeatureCompat.isFeatureSupport the system improvement default-off key
 * and the application context, and is re-evaluated on every invocation.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

// 是否是系统改进默认关闭
internal object SystemImprovementOffStatusFeature : () -> Boolean {
    override fun invoke(): Boolean = FeatureCompat.isFeatureSupport(
        BaseApp.sApplication,
        "com.oplus.bootreg.system_improvement_default_status_off"
    )
}
