/*
 * Reports whether the skip-account-and-cloud-service flag is on. It is a callable object that asks
 * FeatureCompat.isFeatureSupport with the application context on every call.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

/**
 * 跳过账户&云服务
 * feature = com.oplus.bootreg.skip_account_cloud_service
 */
object HasSkipAccountCloudService : () -> Boolean {
    override operator fun invoke(): Boolean {
        return FeatureCompat.isFeatureSupport(
            BaseApp.sApplication, "com.oplus.bootreg.skip_account_cloud_service"
        )
    }
}
