/*
 * String-returning callable reading the glance region key via FeatureCompat.getFeatureValue with
 * an empty-string last argument.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

internal object GlanceGlanceReginLameiFeature : () -> String { override fun invoke(): String = FeatureCompat.getFeatureValue(BaseApp.sApplication, "com.oplus.bootreg_glance_region_support", "") }
