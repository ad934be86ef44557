/*
 * Callable object that returns FeatureCompat.isFeatureSupport for the skip_region_selection key on
 * the application context.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

internal object SkipRegionFeature : () -> Boolean {
    override fun invoke(): Boolean = FeatureCompat.isFeatureSupport(BaseApp.sApplication,
        "com.oplus.bootreg.skip_region_selection"
    )
}
