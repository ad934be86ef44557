/*
 * Passes call state changes to CompletePage's status and navigation bar lock. Idle reapplies the
 * full lock, and ringing reapplies it with disableHideExpand set to false.
 */
package com.coloros.bootreg.settings.activity

import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import com.coloros.bootreg.common.ext.setDisableStatusBarAndNvBar
import com.coloros.bootreg.common.utils.LogUtil

/**
 * Holds the page it was built for; CompletePage registers and unregisters this object with
 * TelephonyManager.
 */
class CallStateCallback constructor(private val page: CompletePage) : TelephonyCallback(),
    TelephonyCallback.CallStateListener {
    override fun onCallStateChanged(state: Int) {
        when (state) {
            TelephonyManager.CALL_STATE_IDLE, -> {
                LogUtil.d(
                    TAG,
                    "call state idle"
                )
                page.setDisableStatusBarAndNvBar(true)
            }
            TelephonyManager.CALL_STATE_RINGING -> {
                LogUtil.d(
                    TAG,
                    "call state ringing"
                )
                page.setDisableStatusBarAndNvBar(true, disableHideExpand = false)
            }
            else -> {}
        }
    }

    companion object {
        private const val TAG = "CompletePage"
    }
}
