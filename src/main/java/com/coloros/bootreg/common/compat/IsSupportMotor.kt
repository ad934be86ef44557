/*
 * Reports motor support through FeatureCompat.hasOplusFeature, using only the feature key.
 */
package com.coloros.bootreg.common.compat

/**
 * Motor标志
 * feature = oplus.software.motor_support
 */
object IsSupportMotor : () -> Boolean {
    override operator fun invoke(): Boolean {
        return FeatureCompat.hasOplusFeature("oplus.software.motor_support")
    }
}
