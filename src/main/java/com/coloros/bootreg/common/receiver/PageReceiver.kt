/*
 * Registers a receiver for one action only while its page lives, driven by the page's lifecycle:
 * ON_CREATE registers, ON_DESTROY unregisters, and other events are ignored. A flag keeps a
 * repeated event from registering twice or unregistering a receiver that is not registered.
 * Failures are logged, never thrown, and subclasses supply onReceive.
 */
package com.coloros.bootreg.common.receiver

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.coloros.bootreg.common.utils.LogUtil

/**
 * A receiver registered for the action while the page that owns it is alive: from its ON_CREATE
 * to its ON_DESTROY.
 */
abstract class PageReceiver(
    private val activity: Activity,
    private val action: String,
    private val tag: String
) : BroadcastReceiver(), LifecycleEventObserver {

    /**
     * Set only once registerReceiver returns.
     */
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
            // RECEIVER_EXPORTED lets broadcasts sent by other apps reach this receiver.
            activity.registerReceiver(this, IntentFilter(action), Context.RECEIVER_EXPORTED)
            registered = true
        }.onFailure {
            LogUtil.e(tag, "register, got an exception: ${it.message}")
        }
    }

    private fun unregister() {
        if (!registered) {
            return
        }
        kotlin.runCatching {
            activity.unregisterReceiver(this)
        }.onFailure {
            LogUtil.e(tag, "unregister, got an exception: ${it.message}")
        }
        // Cleared even when unregistering fails, so a later ON_CREATE can register again.
        registered = false
    }
}
