/*
 * Reports the smartmic system feature through FeatureCompat.hasSystemFeature with the application
 * context.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

/**
 * feature = oppo.ovs.smartmic.support
 */
object IsSmartmicSupport : () -> Boolean {
    override operator fun invoke(): Boolean {
        return FeatureCompat.hasSystemFeature(BaseApp.sApplication, "oppo.ovs.smartmic.support")
    }
}
