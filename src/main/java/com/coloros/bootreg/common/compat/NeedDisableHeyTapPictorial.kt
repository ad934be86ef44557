/*
 * Singleton Boolean function that asks FeatureCompat.isFeatureSupport about the pictorial disable
 * key, re-evaluated on every call.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

internal object NeedDisableHeyTapPictorial : () -> Boolean {
    override fun invoke(): Boolean = FeatureCompat.isFeatureSupport(BaseApp.sApplication,
        "com.heytap.pictorial.oversea_bootreg_strengthen_service_disable"
    )
}
