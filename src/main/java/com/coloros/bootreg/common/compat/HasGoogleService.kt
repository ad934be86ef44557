/*
 * Callable object checking a services key through FeatureCompat.hasSystemFeature with
 * BaseApp.sApplication.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

internal object HasGoogleService : () -> Boolean { override fun invoke(): Boolean = FeatureCompat.hasSystemFeature(BaseApp.sApplication, "cn.google.services") }
