/*
 * Callable object returning the list that FeatureCompat.getFeatureListValue gives for the
 * custom-language-list key, freshly on each call.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

internal object CustomLanguageListFeature : () -> List<String> { override fun invoke(): List<String> = FeatureCompat.getFeatureListValue(BaseApp.sApplication, "com.oplus.bootreg.custom_language_list") }
