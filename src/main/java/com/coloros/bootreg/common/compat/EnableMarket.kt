/*
 * Int callable reading a disable-market key through FeatureCompat.getFeatureValue, passing -1 as
 * its last argument.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

internal object EnableMarket : () -> Int { override fun invoke(): Int = FeatureCompat.getFeatureValue(BaseApp.sApplication, "ro.oplus.disable_market_bootregpage", -1) }
