package com.coloros.bootreg.common.receiver

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.coloros.bootreg.common.utils.LogUtil

/**
 * Follows system locale changes while the page that owns it is alive. The page refreshes its own
 * texts in onConfigurationChanged; this records the change, made elsewhere (for example by the
 * region picker), in the log.
 */
class LocaleReceiver(private val activity: Activity) : BroadcastReceiver(), LifecycleEventObserver {

    companion object {
        private const val TAG = "LocaleReceiver"
    }

    private var registered = false

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> register()
            Lifecycle.Event.ON_DESTROY -> unregister()
            else -> {}
        }
    }

    private fun register() {
        if (registered) {
            return
        }
        kotlin.runCatching {
            activity.registerReceiver(this, IntentFilter(Intent.ACTION_LOCALE_CHANGED), Context.RECEIVER_EXPORTED)
            registered = true
        }.onFailure {
            LogUtil.e(TAG, "register, got an exception: ${it.message}")
        }
    }

    private fun unregister() {
        if (!registered) {
            return
        }
        kotlin.runCatching {
            activity.unregisterReceiver(this)
        }.onFailure {
            LogUtil.e(TAG, "unregister, got an exception: ${it.message}")
        }
        registered = false
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (Intent.ACTION_LOCALE_CHANGED == intent.action) {
            val locales = context.resources.configuration.locales
            LogUtil.d(TAG, "onReceive, locale changed to: ${if (locales.isEmpty) "" else locales[0]}")
        }
    }
}
