/*
 * String callable reading a systemui other-pictorial-support key via FeatureCompat.getFeatureValue
 * with an empty-string last argument.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

internal object HasOtherPictorialSupportOp : () -> String { override fun invoke(): String = FeatureCompat.getFeatureValue(BaseApp.sApplication, "com.android.systemui.other_pictorial_support", "") }
