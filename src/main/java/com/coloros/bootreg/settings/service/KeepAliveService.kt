/*
 * Bound service whose onBind only logs and returns null, so a bind request gets no interface to
 * call.
 */
package com.coloros.bootreg.settings.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

import com.coloros.bootreg.common.utils.LogUtil

class KeepAliveService : Service() {

    companion object {
        private const val TAG = "KeepAliveService"
    }


    override fun onBind(intent: Intent): IBinder? {
        LogUtil.d(TAG, "onBind, just for keep alive, do nothing")
        return null
    }
}
