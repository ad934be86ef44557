/*
 * Final setup screen that hosts one of two completion fragments. When
 * CommonUtil.isGoogleToCompletePage is true, it locks the status and navigation bars while shown.
 * In that mode it hides both bars from an insets listener and registers a CallStateCallback that
 * adjusts the lock for calls. It reapplies the lock on resume and on pause with different flags,
 * and on destroy it releases the lock and unregisters the callback. Every stop reports the seconds
 * elapsed since StateUtil's start time.
 */
package com.coloros.bootreg.settings.activity

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.view.Window
import androidx.core.view.WindowInsetsCompat
import app.complete.CompletePageFragment
import app.complete.CompletePageFragment2
import com.coloros.bootreg.common.base.BaseCompatActivity
import com.coloros.bootreg.common.compat.PropCompat
import com.coloros.bootreg.common.compat.SystemCompat
import com.coloros.bootreg.common.ext.Otherwise
import com.coloros.bootreg.common.ext.WithData
import com.coloros.bootreg.common.ext.excludeGesture
import com.coloros.bootreg.common.ext.getWindowMetrics
import com.coloros.bootreg.common.ext.setDisableStatusBarAndNvBar
import com.coloros.bootreg.common.ext.setFullScreen
import com.coloros.bootreg.common.utils.CommonUtil
import com.coloros.bootreg.common.utils.LogUtil
import com.coloros.bootreg.common.utils.RouterUtil
import com.coloros.bootreg.common.utils.StateUtil
import com.coloros.bootreg.common.utils.TrackUtil
import com.coloros.bootreg.common.utils.WizardManagerWrapper
import com.coloros.bootreg.res.R
import java.util.HashMap

class CompletePage : BaseCompatActivity() {

    /**
     * Created from the application context on first use; call-state reads and callback
     * registration both go through it.
     */
    private val telephonyManager by lazy {
        applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }

    /**
     * One lazy instance, so onDestroy unregisters the same object that onCreate registered.
     */
    private val telephonyCallback by lazy {
        CallStateCallback(this)
    }

    /**
     * True only when the call state reads idle. Any exception, such as a SecurityException from
     * the call-state read, is logged and yields false.
     */
    private fun getNeedDisableExpand(): Boolean {
        return kotlin.runCatching {
            telephonyManager.callState == TelephonyManager.CALL_STATE_IDLE
        }.onFailure {
            LogUtil.e(TAG, it.message.toString())
        }.getOrDefault(false)
    }

    /**
     * Hides the status bar at once, then hides both bars again on every insets dispatch so bars
     * the system reveals go away. Insets pass through unchanged. Nothing happens when the window
     * has no insets controller.
     */
    private fun hideStatusBarAndNvBar() {
        val insetsController = window.insetsController
        if (insetsController != null) {
            insetsController.hide(WindowInsetsCompat.Type.statusBars())
            window.decorView.setOnApplyWindowInsetsListener { _, insets ->
                LogUtil.d(TAG, "hideStatusBarAndNvBar")
                insetsController.hide(WindowInsetsCompat.Type.statusBars())
                insetsController.hide(WindowInsetsCompat.Type.navigationBars())
                insets
            }
        }
    }

    /**
     * In locked mode, back is only logged and the page stays; super runs otherwise.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        if (CommonUtil.isGoogleToCompletePage(this)) {
            LogUtil.d(TAG, "onBackPressed")
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Conan products swap the exit transition for conan_out_animation; the WithData and
        // Otherwise values are not used.
        if (PropCompat.isConanProduct()) {
            overridePendingTransition(0, R.anim.conan_out_animation)
            WithData(Unit)
        } else {
            Otherwise.INSTANCE
        }

        // Must come before super.onCreate creates the window content.
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY)
        super.onCreate(savedInstanceState)
        if (CommonUtil.isGoogleToCompletePage(this)) {
            // Launches the launcher and finishes before the lock or callback is set up. onDestroy
            // still runs its cleanup, and any unregister exception is logged.
            if (WizardManagerWrapper.isDirectToLauncher) {
                RouterUtil.jumpToLauncher(this)
                finish()
                return
            }
            window.decorView.excludeGesture(getWindowMetrics())
            hideStatusBarAndNvBar()
            // Callbacks run on the main executor. A registration failure is logged and the page
            // continues without call-state updates.
            kotlin.runCatching {
                telephonyManager.registerTelephonyCallback(mainExecutor, telephonyCallback)
            }.onFailure {
                LogUtil.e(TAG, it.message.toString())
            }
        } else {
            setFullScreen()
            window.decorView.excludeGesture(getWindowMetrics())
        }
        // Adds a fragment only when the content container is empty, so a recreated activity keeps
        // its restored fragment instead of stacking a second one. Domestic Conan products get
        // CompletePageFragment2.
        if (supportFragmentManager.findFragmentById(android.R.id.content) == null) {
            val fragment =
                if (SystemCompat.isDomestic() && PropCompat.isConanProduct()) {
                    CompletePageFragment2()
                } else {
                    CompletePageFragment()
                }
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment)
                .commit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lifts the bar lock and stops call-state callbacks; an unregister failure is only logged.
        if (CommonUtil.isGoogleToCompletePage(this)) {
            setDisableStatusBarAndNvBar(false)
            kotlin.runCatching {
                telephonyManager.unregisterTelephonyCallback(telephonyCallback)
            }.onFailure {
                LogUtil.e(TAG, it.message.toString())
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (CommonUtil.isGoogleToCompletePage(this)) {
            // Reapplies the lock with both trailing flags false while the page is not in front.
            setDisableStatusBarAndNvBar(true, false, false)
        }
    }

    override fun onResume() {
        super.onResume()
        if (CommonUtil.isGoogleToCompletePage(this)) {
            // Hide-expand is disabled only while the phone is idle at resume time; a failed read
            // gives false.
            setDisableStatusBarAndNvBar(true, disableHideExpand = getNeedDisableExpand())
        }
    }

    override fun onStop() {
        super.onStop()
        val map: MutableMap<String, String> = HashMap()
        // Example: 95,400 ms since the start time gives status "95s", because integer division
        // drops the remainder.
        map["status"] = ((SystemClock.elapsedRealtime() - StateUtil.getStartTime()) / 1000).toString() + "s"
        TrackUtil.durationTrack(this, TrackUtil.FINISH_BOOT_TIME_ID, map)
    }

    companion object {
        private const val TAG = "CompletePage"
    }
}
