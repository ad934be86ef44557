/*
 * Boolean function forwarding the default-close-pictorial key to FeatureCompat.isFeatureSupport
 * with the application from BaseApp.sApplication.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

internal object DefaultClosePictorialFeature : () -> Boolean { override fun invoke(): Boolean = FeatureCompat.isFeatureSupport(BaseApp.sApplication, "com.oplus.bootreg.default_close_pictorial") }
