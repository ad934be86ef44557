/*
 * Sell mode is on if the Oplus feature is present. Only if it is absent does the second key get
 * checked, through isFeatureSupport with the application context.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

/**
 * 卖场模式
 * feature = oplus.software.pms_sellmode
 * feature = oppo.specialversion.exp.sellmode
 */
object IsSellMode : () -> Boolean {
    override operator fun invoke(): Boolean {
        return FeatureCompat.hasOplusFeature("oplus.software.pms_sellmode")
                || FeatureCompat.isFeatureSupport(BaseApp.sApplication, "oppo.specialversion.exp.sellmode")
    }
}
