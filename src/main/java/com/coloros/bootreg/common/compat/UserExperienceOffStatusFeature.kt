/*
 * Callable object that returns FeatureCompat.isFeatureSupport for the user experience default-off
 * key, queried again on each call.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

internal object UserExperienceOffStatusFeature : () -> Boolean {
    override fun invoke(): Boolean = FeatureCompat.isFeatureSupport(
        BaseApp.sApplication,
        "com.oplus.bootreg.user_experience_default_status_off"
    )
}
