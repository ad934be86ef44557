/*
 * Reads the launcher intelligent-search disable flag through FeatureCompat.getFeatureValue. It
 * passes false as the third argument, matching the note that the feature is not disabled by
 * default.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

/**
 * 默认不禁用
 * feature = com.android.launcher.disable_intelligentSearchService
 */
object IsDisableBranchFeature : () -> Boolean {
    override operator fun invoke(): Boolean {
        return FeatureCompat.getFeatureValue(
            BaseApp.sApplication,
            "com.android.launcher.disable_intelligentSearchService",
            false
        )
    }
}
