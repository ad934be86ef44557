/*
 * String callable that reads the glance privacy-policy key through FeatureCompat.getFeatureValue
 * with an empty-string last argument.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

internal object GlancePrivacyPolicyFeature : () -> String { override fun invoke(): String = FeatureCompat.getFeatureValue(BaseApp.sApplication, "com.coloros.bootreg_new_glance_privacy_policy", "") }
