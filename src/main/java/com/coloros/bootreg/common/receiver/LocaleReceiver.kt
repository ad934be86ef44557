package com.coloros.bootreg.common.receiver

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.coloros.bootreg.common.utils.LogUtil

/**
 * Follows system locale changes while the page that owns it is alive. The page refreshes its own
 * texts in onConfigurationChanged; this records the change, made elsewhere (for example by the
 * region picker), in the log.
 */
class LocaleReceiver(activity: Activity) : PageReceiver(activity, Intent.ACTION_LOCALE_CHANGED, TAG) {

    companion object {
        private const val TAG = "LocaleReceiver"
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (Intent.ACTION_LOCALE_CHANGED == intent.action) {
            val locales = context.resources.configuration.locales
            LogUtil.d(TAG, "onReceive, locale changed to: ${if (locales.isEmpty) "" else locales[0]}")
        }
    }
}
