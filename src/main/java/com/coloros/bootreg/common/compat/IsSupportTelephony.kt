/*
 * Reports telephony support through FeatureCompat.hasSystemFeature with the standard Android
 * telephony hardware feature key.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

/**
 * 是否支持电话功能
 * feature = android.hardware.telephony
 */
object IsSupportTelephony : () -> Boolean {
    override operator fun invoke(): Boolean {
        return FeatureCompat.hasSystemFeature(BaseApp.sApplication, "android.hardware.telephony")
    }
}
