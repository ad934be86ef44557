/*
 * Reports the MDM support flag through FeatureCompat.isFeatureSupport with the application
 * context, looked up again on every invocation.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

/**
 * feature = com.oplus.bootreg.mdm_support
 */
object MdmSupport : () -> Boolean {
    override operator fun invoke(): Boolean {
        return FeatureCompat.isFeatureSupport(
            BaseApp.sApplication,
            "com.oplus.bootreg.mdm_support"
        )
    }
}
