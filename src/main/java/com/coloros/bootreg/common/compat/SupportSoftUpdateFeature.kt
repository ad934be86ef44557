/*
 * Callable object that returns FeatureCompat.isFeatureSupport for the support_soft_update key,
 * using BaseApp.sApplication every call.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

internal object SupportSoftUpdateFeature : () -> Boolean {
    override fun invoke(): Boolean = FeatureCompat.isFeatureSupport(BaseApp.sApplication,
        "com.oplus.bootreg.support_soft_update"
    )
}
