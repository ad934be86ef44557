/*
 * Returns FeatureCompat.getFeatureValue for the default-language key, passing an empty string as
 * its last argument.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

internal object DefaultLanguageFeature : () -> String { override fun invoke(): String = FeatureCompat.getFeatureValue(BaseApp.sApplication, "com.oplus.bootreg.default_language", "") }
