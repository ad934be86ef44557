package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

/**
 * @return whether is basic os
 *
 * feature = com.oplus.bootreg.basic_os_func
 */
object IsBasicOs : () -> Boolean {
    /**
     * A single check that returns whatever isFeatureSupport reports for basic_os_func.
     */
    override operator fun invoke(): Boolean {
        return FeatureCompat.isFeatureSupport(BaseApp.sApplication, "com.oplus.bootreg.basic_os_func")
    }
}
