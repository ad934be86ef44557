/*
 * Reports the fold hardware-type flag through FeatureCompat.hasOplusFeature, which needs no
 * context.
 */
package com.coloros.bootreg.common.compat

/**
 * is foldable device
 * feature = oplus.hardware.type.fold
 */
object IsFoldingScreenProduct : () -> Boolean {
    override operator fun invoke(): Boolean {
        return FeatureCompat.hasOplusFeature("oplus.hardware.type.fold")
    }
}
