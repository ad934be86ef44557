/*
 * Reports palm print support through FeatureCompat.hasOplusFeature, using only the feature key.
 */
package com.coloros.bootreg.common.compat

/**
 * 掌纹支持
 * feature = oplus.software.palmprint
 */
object IsSupportPalmPrint : () -> Boolean {
    override operator fun invoke(): Boolean {
        return FeatureCompat.hasOplusFeature("oplus.software.palmprint")
    }
}
