/*
 * Reacts to the user-unlocked broadcast by sending a new broadcast with action
 * "com.coloros.bootreg" and a "period" extra set to true. The send runs in a coroutine on the
 * Default dispatcher. Other actions and a null context do nothing, and any Throwable raised while
 * handling is logged, not rethrown.
 */
package com.coloros.bootreg.settings.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.coloros.bootreg.common.utils.LogUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UnlockReceiver : BroadcastReceiver() {
    companion object {
        private const val TAG = "UnlockReceiver"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        LogUtil.d(TAG, "onReceive")
        try {
            if (context != null) {
                val intentAction = intent?.action
                when (intentAction) {
                    Intent.ACTION_USER_UNLOCKED -> {
                        LogUtil.d(TAG, "ACTION_USER_UNLOCKED")

                        val periodIntent = Intent("com.coloros.bootreg")
                        // Lets receivers that are not running in the foreground also receive this
                        // broadcast.
                        periodIntent.addFlags(com.oplus.wrapper.content.Intent.FLAG_RECEIVER_INCLUDE_BACKGROUND)
                        periodIntent.putExtra("period", true)
                        CoroutineScope(Dispatchers.Default).launch {
                            context.sendBroadcast(periodIntent)
                        }
                    }
                    else -> {
                    }
                }
            }
        } catch (e: Throwable) {
            LogUtil.e(TAG, "onReceive error: ${e.message}")
        }
    }
}
