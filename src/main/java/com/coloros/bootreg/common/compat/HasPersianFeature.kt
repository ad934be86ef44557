/*
 * Boolean function forwarding the Persian support key to FeatureCompat.isFeatureSupport on each
 * call.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

internal object HasPersianFeature : () -> Boolean { override fun invoke(): Boolean = FeatureCompat.isFeatureSupport(BaseApp.sApplication, "com.oplus.bootreg_support_persian") }
