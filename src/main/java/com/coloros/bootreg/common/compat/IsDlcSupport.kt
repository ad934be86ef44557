/*
 * Returns the flag documented as the DLC marker, whose key is com.oplus.bootreg_disable_hyperlink,
 * through FeatureCompat.isFeatureSupport.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

/**
 * DLC标志
 * feature = com.oplus.bootreg_disable_hyperlink
 */
object IsDlcSupport : () -> Boolean {
    override operator fun invoke(): Boolean {
        return FeatureCompat.isFeatureSupport(BaseApp.sApplication, "com.oplus.bootreg_disable_hyperlink")
    }
}
