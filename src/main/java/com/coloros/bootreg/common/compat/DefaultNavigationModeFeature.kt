/*
 * Int-returning callable reading the default-navigation-mode key via
 * FeatureCompat.getFeatureValue, passing -1 as its last argument.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

internal object DefaultNavigationModeFeature : () -> Int { override fun invoke(): Int = FeatureCompat.getFeatureValue(BaseApp.sApplication, "com.oplus.bootreg.custom_default_navigation_mode", -1) }
