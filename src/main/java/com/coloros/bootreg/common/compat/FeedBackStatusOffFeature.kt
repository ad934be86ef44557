/*
 * Boolean function reporting FeatureCompat.isFeatureSupport for the feed-back-status-off key,
 * using BaseApp.sApplication as context.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

internal object FeedBackStatusOffFeature : () -> Boolean { override fun invoke(): Boolean = FeatureCompat.isFeatureSupport(BaseApp.sApplication, "com.oplus.bootreg.feed_back_status_off") }
