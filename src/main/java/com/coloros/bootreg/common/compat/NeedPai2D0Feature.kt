/*
 * Callable object that returns FeatureCompat.isFeatureSupport for the need_pai_2d0 key using
 * BaseApp.sApplication.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

internal object NeedPai2D0Feature : () -> Boolean {
    override fun invoke(): Boolean = FeatureCompat.isFeatureSupport(BaseApp.sApplication,
        "com.oplus.bootreg.need_pai_2d0"
    )
}
