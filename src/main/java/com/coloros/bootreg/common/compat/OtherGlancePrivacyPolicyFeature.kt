/*
 * Callable object that returns the String FeatureCompat.getFeatureValue gives for the glan privacy
 * policy server key, with an empty fallback.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

internal object OtherGlancePrivacyPolicyFeature : () -> String {
    override fun invoke(): String = FeatureCompat.getFeatureValue(
        BaseApp.sApplication,
        "com.coloros.bootreg_glan_privacy_policy_network_server_url", ""
    )
}
