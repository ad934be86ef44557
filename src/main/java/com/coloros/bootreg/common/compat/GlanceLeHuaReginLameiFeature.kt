/*
 * Returns FeatureCompat.getFeatureValue for the lehua region key, passing an empty string as its
 * last argument.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

internal object GlanceLeHuaReginLameiFeature : () -> String { override fun invoke(): String = FeatureCompat.getFeatureValue(BaseApp.sApplication, "com.oplus.bootreg_lehua_region_support", "") }
