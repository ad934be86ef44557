/*
 * True if FeatureCompat.isFoldableScreen holds; otherwise the result falls back to
 * isFoldingScreenProduct().
 */
package com.coloros.bootreg.common.compat

/** 可折叠屏幕或折叠屏产品
 */
object IsFoldScreen : () -> Boolean {
    override operator fun invoke(): Boolean {
        return FeatureCompat.isFoldableScreen || FeatureCompat.isFoldingScreenProduct()
    }
}
