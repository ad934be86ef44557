/*
 * Callable object that reports FeatureCompat.isFeatureSupport for the OTA night update default-off
 * key and is rechecked on every invocation.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

internal object OtaNightUpdateOffStatusFeature : () -> Boolean {
    override fun invoke(): Boolean = FeatureCompat.isFeatureSupport(
        BaseApp.sApplication,
        "com.oplus.bootreg.ota_night_update_default_status_off"
    )
}
