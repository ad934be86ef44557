/*
 * Callable object that returns FeatureCompat.isFeatureSupport for the time zone check parameters
 * key on each invocation.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

internal object NeedTimeZoneCheckParametersFeature : () -> Boolean {
    override fun invoke(): Boolean = FeatureCompat.isFeatureSupport(BaseApp.sApplication,
        "com.oplus.bootreg.need_time_zone_check_parameters"
    )
}
