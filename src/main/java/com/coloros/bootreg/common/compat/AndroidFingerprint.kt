/*
 * Callable object reporting, through FeatureCompat.hasSystemFeature on BaseApp.sApplication,
 * whether the fingerprint system feature key is present.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

internal object AndroidFingerprint : () -> Boolean { override fun invoke(): Boolean = FeatureCompat.hasSystemFeature(BaseApp.sApplication, "android.hardware.fingerprint") }
