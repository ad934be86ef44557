/*
 * Callable object reporting FeatureCompat.isFeatureSupport for the ID region key on every call.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

internal object HasIDRegionFeature : () -> Boolean { override fun invoke(): Boolean = FeatureCompat.isFeatureSupport(BaseApp.sApplication, "com.oplus.bootreg_region_id") }
