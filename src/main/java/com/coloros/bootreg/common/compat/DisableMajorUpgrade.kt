/*
 * Boolean function asking FeatureCompat.isFeatureSupport about the disable-major-upgrade key on
 * each call.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

internal object DisableMajorUpgrade : () -> Boolean { override fun invoke(): Boolean = FeatureCompat.isFeatureSupport(BaseApp.sApplication, "com.oplus.bootreg.disable_major_upgrade") }
