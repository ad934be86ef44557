/*
 * Zero-argument Boolean function that asks FeatureCompat.isFeatureSupport about the
 * complete-animation key on every call.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

internal object CompleteAnimationFeature : () -> Boolean { override fun invoke(): Boolean = FeatureCompat.isFeatureSupport(BaseApp.sApplication, "com.oplus.bootreg.complete_animation") }
