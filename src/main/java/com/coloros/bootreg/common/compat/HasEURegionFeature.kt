/*
 * Boolean function forwarding the EU region key to FeatureCompat.isFeatureSupport on every call.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

internal object HasEURegionFeature : () -> Boolean { override fun invoke(): Boolean = FeatureCompat.isFeatureSupport(BaseApp.sApplication, "com.oplus.bootreg_region_euex") }
