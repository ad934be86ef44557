/*
 * Reports whether operator versions are distinguished by asking FeatureCompat.isFeatureSupport
 * with the application context on each call.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

/**
 * 是否区分运营商版本
 * feature = com.oplus.bootreg.distinguish_operators_version
 */
object IsOperatorsVersion : () -> Boolean {
    override operator fun invoke(): Boolean {
        return FeatureCompat.isFeatureSupport(
            BaseApp.sApplication, "com.oplus.bootreg.distinguish_operators_version"
        )
    }
}
