/*
 * Callable object asking FeatureCompat.isFeatureSupport about the other-pictorial-support key,
 * using BaseApp.sApplication.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

internal object HasOtherPictorialSupport : () -> Boolean { override fun invoke(): Boolean = FeatureCompat.isFeatureSupport(BaseApp.sApplication, "com.coloros.bootreg.other_pictorial_support") }
