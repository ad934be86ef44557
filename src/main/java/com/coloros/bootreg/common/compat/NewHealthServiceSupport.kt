/*
 * Wraps FeatureCompat.hasSystemFeature, not isFeatureSupport, so that the health service name can
 * be checked through the application context.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

/**
 * @Desc  aosp feature 新健康服务支持
 */
internal object NewHealthServiceSupport : () -> Boolean {
    override fun invoke(): Boolean {
        return FeatureCompat.hasSystemFeature(BaseApp.sApplication, "oppo.nw.health.service.support")
    }

}
