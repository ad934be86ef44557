package com.coloros.bootreg.common.receiver

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.coloros.bootreg.common.utils.CommonUtil
import com.coloros.bootreg.common.utils.LogUtil
import com.coloros.bootreg.common.utils.StateUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Follows SIM changes while the page that owns it is alive. A SIM that finishes loading can change
 * whether the phone is operator locked, so the contract-phone flag that routes to the warm tips is
 * checked again.
 */
class SimCardReceiver(private val activity: Activity) : BroadcastReceiver(), LifecycleEventObserver {

    companion object {
        private const val TAG = "SimCardReceiver"
        private const val ACTION_SIM_STATE_CHANGED = "android.intent.action.SIM_STATE_CHANGED"
        private const val EXTRA_SIM_STATE = "ss"
        private const val SIM_STATE_LOADED = "LOADED"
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
            activity.registerReceiver(this, IntentFilter(ACTION_SIM_STATE_CHANGED), Context.RECEIVER_EXPORTED)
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
        if (ACTION_SIM_STATE_CHANGED != intent.action) {
            return
        }
        val simState = intent.getStringExtra(EXTRA_SIM_STATE)
        LogUtil.d(TAG, "onReceive, sim state: $simState")
        if (SIM_STATE_LOADED == simState) {
            val appContext = context.applicationContext
            CoroutineScope(Dispatchers.IO).launch {
                kotlin.runCatching {
                    StateUtil.setJumpToContractWarmTip(CommonUtil.isOperatorLocked(appContext))
                }.onFailure {
                    LogUtil.e(TAG, "isOperatorLocked: ${it.message}")
                }
            }
        }
    }
}
