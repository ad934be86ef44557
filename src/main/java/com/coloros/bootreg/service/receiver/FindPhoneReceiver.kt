/*
 * Shows the lock hint string as a long toast each time this broadcast is delivered and logs every
 * delivery; when the system passes a null context, only the log line is written.
 */
package com.coloros.bootreg.service.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.coloros.bootreg.common.ext.toast
import com.coloros.bootreg.common.utils.LogUtil
import com.coloros.bootreg.res.R

class FindPhoneReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        LogUtil.d(TAG, "onReceive")
        if (context != null) {
            toast(context, R.string.lock_ams_hint, Toast.LENGTH_LONG)
        }
    }

    companion object {
        const val TAG = "FindPhoneReceiver"
    }
}
