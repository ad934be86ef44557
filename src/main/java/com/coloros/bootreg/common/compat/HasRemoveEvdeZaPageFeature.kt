/*
 * Callable object asking FeatureCompat.isFeatureSupport about the remove-gesture-nav-page key on
 * every invocation.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

internal object HasRemoveEvdeZaPageFeature : () -> Boolean { override fun invoke(): Boolean = FeatureCompat.isFeatureSupport(BaseApp.sApplication, "com.oplus.bootreg_remove_gesture_nav_page") }
