/*
 * Boolean callable checking the secure-element key through FeatureCompat.hasSystemFeature on each
 * call.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

internal object HasSecurityChip : () -> Boolean { override fun invoke(): Boolean = FeatureCompat.hasSystemFeature(BaseApp.sApplication, "com.oplus.hardware.secure_element.ese2") }
