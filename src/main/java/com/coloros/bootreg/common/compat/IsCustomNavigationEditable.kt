/*
 * Reads whether the navigation mode may be edited through FeatureCompat.getFeatureValue. It passes
 * true as the third argument, in line with the documented editable default.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

/**
 * 导航方式是否可编辑，默认可编辑
 * feature = com.oplus.bootreg.navigation_mode_can_edit
 */
object IsCustomNavigationEditable : () -> Boolean {
    override operator fun invoke(): Boolean {
        return FeatureCompat.getFeatureValue(BaseApp.sApplication, "com.oplus.bootreg.navigation_mode_can_edit", true)
    }
}
