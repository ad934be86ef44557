/*
 * String callable reading the operator-mark key via FeatureCompat.getFeatureValue, passing a fixed
 * non-empty string last.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

internal object OperatorFeature : () -> String { override fun invoke(): String = FeatureCompat.getFeatureValue(BaseApp.sApplication, "com.oplus.bootreg.operator_mark", "oppo") }
