/*
 * Decides whether the OTA update settings entry should be hidden by querying
 * FeatureCompat.isFeatureSupport. The object keeps no result, so each call queries again.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

/**
 * 隐藏OTA更新设置项
 * feature = com.oplus.bootreg.hide_ota_update_preference
 */
object HideOtaUpdatePreference : () -> Boolean {
    override operator fun invoke(): Boolean {
        return FeatureCompat.isFeatureSupport(
            BaseApp.sApplication, "com.oplus.bootreg.hide_ota_update_preference"
        )
    }
}
