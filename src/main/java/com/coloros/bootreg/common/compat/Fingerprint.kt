/*
 * Callable object checking a second fingerprint key through FeatureCompat.hasSystemFeature on each
 * call.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

internal object Fingerprint : () -> Boolean { override fun invoke(): Boolean = FeatureCompat.hasSystemFeature(BaseApp.sApplication, "oppo.fingerprint.support") }
