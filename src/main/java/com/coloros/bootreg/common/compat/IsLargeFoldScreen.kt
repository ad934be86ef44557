/*
 * True for a foldable screen. Otherwise it is true only for a folding product that is not also a
 * flip device.
 */
package com.coloros.bootreg.common.compat

/** 可折叠屏幕，或非翻转设备的折叠屏产品
 */
object IsLargeFoldScreen: () -> Boolean {
    override operator fun invoke(): Boolean {
        return FeatureCompat.isFoldableScreen ||
                (FeatureCompat.isFoldingScreenProduct() && !FeatureCompat.isFlipDevice())
    }
}
