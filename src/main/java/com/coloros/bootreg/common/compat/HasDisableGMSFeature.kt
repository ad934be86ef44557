/*
 * Boolean callable querying FeatureCompat.hasOplusFeature by key alone, with no application
 * context passed.
 */
package com.coloros.bootreg.common.compat

internal object HasDisableGMSFeature : () -> Boolean { override fun invoke(): Boolean = FeatureCompat.hasOplusFeature("oplus.software.disable_cn_gms") }
