/*
 * Boolean function asking FeatureCompat.isFeatureSupport about the
 * hide-disable-user-experience-plan key on each invocation.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

internal object HasHideUserExperiencePlan : () -> Boolean { override fun invoke(): Boolean = FeatureCompat.isFeatureSupport(BaseApp.sApplication, "com.oplus.bootreg.hide_disable_user_experience_plan") }
