/*
 * Forwards app-switch events to one stored callback, picking the mechanism from
 * OplusAppSwitchManager.APP_SWITCH_VERSION. When the version is above zero, an observer registered
 * with OplusAppSwitchManager for a package list reports exits. Otherwise a broadcast receiver for
 * two actions reports them, reading the next package from an intent extra.
 * registerAppSwitchCallback sets up one of these listeners and then stores the callback.
 * unregisterAppSwitchCallback takes the same version branch to release it and clears the callback,
 * which both inner listeners read on each event.
 */
package com.coloros.bootreg.common.compat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.coloros.bootreg.common.ext.getStringExt
import com.coloros.bootreg.common.utils.LogUtil
import com.oplus.app.OplusAppEnterInfo
import com.oplus.app.OplusAppExitInfo
import com.oplus.app.OplusAppSwitchConfig
import com.oplus.app.OplusAppSwitchManager

/**
 * 应用切换的兼容类
 * @property mApplicationContext Application上下文
 * @property mAppSwitchReceiver 监听[ROM_APP_CHANGE]意图的接收器
 */
class AppSwitchCompat(context: Context) {
    private val mApplicationContext = context.applicationContext
    private var mAppSwitchReceiver: AppSwitchReceiver? = null
    private var mAppSwitchObserver: AppSwitchObserver? = null
    private var mAppSwitchCallback: IAppSwitchCallback? = null

    companion object {
        private const val TAG = "AppSwitchCompat"
        private const val ROM_APP_CHANGE = "oppo.intent.action.ROM_APP_CHANGE"
        private const val INTENT_OPPO_APP_SWITCH = "oppo.intent.action.APP_SWITCH"
    }

    interface IAppSwitchCallback {
        /**
         * Called when switching from app to another app.
         *
         * @param nextPkgName pkgName of app to switch
         * @param targetName target name of the switch, if known
         * @param canLazyconfig optional flag, false by default
         */
        fun onAppExit(nextPkgName: String?, targetName: String?, canLazyconfig: Boolean = false)
    }

    /**
     * Returns false without storing the callback when the newer API is present but ss is null or
     * empty. Otherwise it returns the observer registration result, or true for the broadcast
     * path.
     */
    fun registerAppSwitchCallback(ss: Array<String>? = null, callback: IAppSwitchCallback): Boolean {
        val ret = if (OplusAppSwitchManager.APP_SWITCH_VERSION > 0) {
            if (ss.isNullOrEmpty()) {
                LogUtil.e(TAG, "registerAppSwitchCallback PACKAGE LIST MUST NOT BE NULL on NEW VERSION")
                return false
            }
            mAppSwitchObserver = AppSwitchObserver()
            OplusAppSwitchManager.getInstance().registerAppSwitchObserver(mApplicationContext, mAppSwitchObserver, OplusAppSwitchConfig().apply {
                // The package list goes in under config type 2.
                addAppConfig(2, ss.toList())
            })
        } else {
            mAppSwitchReceiver = AppSwitchReceiver()
            val filter = IntentFilter().apply {
                addAction(ROM_APP_CHANGE)
                addAction(INTENT_OPPO_APP_SWITCH)
            }
            // Only senders holding the named permission can deliver these broadcasts.
            // RECEIVER_EXPORTED lets broadcasts from other apps reach the receiver.
            mApplicationContext.registerReceiver(mAppSwitchReceiver, filter, "oppo.permission.OPPO_COMPONENT_SAFE", null, Context.RECEIVER_EXPORTED)
            true
        }
        // Events delivered before this assignment find a null callback and are ignored.
        mAppSwitchCallback = callback
        return ret
    }

    fun unregisterAppSwitchCallback() {
        if (OplusAppSwitchManager.APP_SWITCH_VERSION > 0) {
            // Any exception from unregistering is swallowed, so the field is still cleared below.
            mAppSwitchObserver?.let { runCatching {
                OplusAppSwitchManager.getInstance().unregisterAppSwitchObserver(mApplicationContext, it)
            } }
            mAppSwitchObserver = null
        } else {
            // Guarded by the field, so a second call or a call without registering does nothing
            // here.
            mAppSwitchReceiver?.let { mApplicationContext.unregisterReceiver(it) }
            mAppSwitchReceiver = null
        }
        mAppSwitchCallback = null
    }

    inner class AppSwitchObserver : OplusAppSwitchManager.OnAppSwitchObserver {
        override fun onAppEnter(info: OplusAppEnterInfo) {
            // Enter events are only logged and are never forwarded to the callback.
            val pkgName = info.launchedFromPackage ?: return
            LogUtil.d(TAG, "AppSwitchObserver.onAppEnter called, launchedFromPackage: $pkgName, targetName: ${info.targetName}")
        }

        override fun onAppExit(info: OplusAppExitInfo) {
            // Exits without a resuming package are dropped.
            val pkgName = info.resumingPackageName ?: return
            LogUtil.d(TAG, "AppSwitchObserver.onAppExit called, nextPkgName: $pkgName, targetName: ${info.targetName}")
            mAppSwitchCallback?.onAppExit(pkgName, info.targetName, false)
        }

        override fun onActivityEnter(info: OplusAppEnterInfo) {

        }

        override fun onActivityExit(info: OplusAppExitInfo) {

        }

    }

    /**
     * 监听应用切换的广播接收器
     */
    inner class AppSwitchReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action ?: return
            // Matches either action, ignoring case.
            if (action.equals(ROM_APP_CHANGE, true) || action.equals(INTENT_OPPO_APP_SWITCH, true)) {
                val nextPkgName = intent.getStringExt("next_app_pkgname")
                LogUtil.d(TAG, "AppSwitchReceiver.onReceive: nextPkgName: $nextPkgName")
                // Broadcasts carry no target name, so null is passed. nextPkgName may also be null
                // if the extra is absent.
                mAppSwitchCallback?.onAppExit(nextPkgName, null, false)
            }
        }
    }
}
