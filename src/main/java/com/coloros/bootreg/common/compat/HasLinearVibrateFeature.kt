/*
 * Boolean callable querying FeatureCompat.hasOplusFeature for the linear-vibrator key, without a
 * context argument.
 */
package com.coloros.bootreg.common.compat

internal object HasLinearVibrateFeature : () -> Boolean { override fun invoke(): Boolean = FeatureCompat.hasOplusFeature("oplus.software.vibrator_lmvibrator") }
