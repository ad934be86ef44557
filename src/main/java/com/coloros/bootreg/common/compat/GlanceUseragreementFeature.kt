/*
 * Callable object reading the glance agreements key via FeatureCompat.getFeatureValue, passing an
 * empty string last.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

internal object GlanceUseragreementFeature : () -> String { override fun invoke(): String = FeatureCompat.getFeatureValue(BaseApp.sApplication, "com.coloros.bootreg_new_glance_agreements", "") }
