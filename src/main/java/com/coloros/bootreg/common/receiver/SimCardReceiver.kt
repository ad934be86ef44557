package com.coloros.bootreg.common.receiver

import android.app.Activity
import android.content.Context
import android.content.Intent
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
class SimCardReceiver(activity: Activity) : PageReceiver(activity, ACTION_SIM_STATE_CHANGED, TAG) {

    companion object {
        private const val TAG = "SimCardReceiver"
        private const val ACTION_SIM_STATE_CHANGED = "android.intent.action.SIM_STATE_CHANGED"
        private const val EXTRA_SIM_STATE = "ss"
        private const val SIM_STATE_LOADED = "LOADED"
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
