/*
 * Reports the foldable-screen settings flag through FeatureCompat.isFeatureSupport with the
 * application context, queried again on each invocation.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

/**
 * is foldable device
 * feature = com.android.settings.foldable_screen
 */
object IsFoldableScreen : () -> Boolean {
    override operator fun invoke(): Boolean {
        return FeatureCompat.isFeatureSupport(BaseApp.sApplication, "com.android.settings.foldable_screen")
    }
}
