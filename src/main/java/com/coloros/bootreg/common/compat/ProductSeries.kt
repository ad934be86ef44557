/*
 * Returns FeatureCompat.getFeatureValue for the commercial product series key, passing an empty
 * string as its last argument.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

internal object ProductSeries : () -> String { override fun invoke(): String = FeatureCompat.getFeatureValue(BaseApp.sApplication, "com.oplus.commercial_product_series", "") }
