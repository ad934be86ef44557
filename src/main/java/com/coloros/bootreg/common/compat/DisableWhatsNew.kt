/*
 * Callable object forwarding the disable-whats-new key to FeatureCompat.isFeatureSupport on every
 * invocation.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

internal object DisableWhatsNew : () -> Boolean { override fun invoke(): Boolean = FeatureCompat.isFeatureSupport(BaseApp.sApplication, "com.oplus.bootreg.disable_whats_new") }
