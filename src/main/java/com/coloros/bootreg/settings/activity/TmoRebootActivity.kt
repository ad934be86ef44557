/*
 * Final setup screen for a reboot. Its title shrinks until it fits in two lines, and the back key
 * is disabled. Tapping the start button writes "suw_reboot_for_tmo"=1 to system settings. It then
 * finishes the setup wizard by one of three paths, and reboots the device 100 ms later from
 * lifecycleScope.
 */
package com.coloros.bootreg.settings.activity

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.coloros.bootreg.common.base.BaseCompatActivity
import com.coloros.bootreg.common.utils.CommonUtil
import com.coloros.bootreg.common.utils.LogUtil
import com.coloros.bootreg.common.utils.RouterUtil
import com.coloros.bootreg.common.utils.WizardManagerWrapper
import com.coloros.bootreg.res.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TmoRebootActivity : BaseCompatActivity(), View.OnClickListener {

    companion object {
        private const val TAG = "RebootActivity"
    }

    private var startButton: TextView? = null

    private var titleView: TextView? = null

    private var appContext: Context? = null

    /**
     * Title size in sp, set to 40 in onCreate and lowered by the pre-draw listener.
     */
    private var titleTextSize = 0

    /**
     * Before each draw, while the title has more than two lines, the size drops by 4 and is
     * applied: 40 becomes 36, then 32, then 28. When the next step gives 24, below 28, the
     * listener removes itself and caps maxLines at 2, so the text stays at 28 sp. With two or
     * fewer lines, or a null view, it removes itself at once. It always returns true so the frame
     * is drawn.
     */
    private val preDrawListener = object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            val lineCount = titleView?.lineCount
            lineCount?.takeIf {
                it > 2
            }?.let {
                LogUtil.d(TAG, "OnPreDrawListener, title line > 2 and line = $it")
                titleTextSize -= 4
                if (titleTextSize < 28) {
                    LogUtil.d(
                        TAG,
                        "OnPreDrawListener, title line > 2 and textSize min < 28 = $titleTextSize"
                    )
                    titleView?.viewTreeObserver?.removeOnPreDrawListener(this)
                    titleView!!.maxLines = 2
                } else {
                    titleView!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize.toFloat())
                }
            } ?: run {
                titleView?.viewTreeObserver?.removeOnPreDrawListener(this)
            }
            return true
        }

    }


    /**
     * Starts a foreground service in another package by explicit component name.
     */
    private fun startShowNoticeService() {
        val intent = Intent()
        val cn =
            ComponentName("com.oneplus.backuprestore", "com.oneplus.backuprestore.service.ShowNoticeService")
        intent.component = cn
        startForegroundService(intent)
        LogUtil.d(TAG, "sendBroadcastToOnePlusSwitch, startService !!!!")
    }

    private fun setRebootFlagForLauncher() {
        // The read-back only logs the stored value; a missing setting is caught and logged.
        Settings.System.putInt(contentResolver, "suw_reboot_for_tmo", 1)
        try {
            val rebootFlag = Settings.System.getInt(contentResolver, "suw_reboot_for_tmo")
            LogUtil.d(TAG, "setFlagForLauncher, SUW_REBOOT_FOR_TMO--> $rebootFlag")
        } catch (e: Settings.SettingNotFoundException) {
            LogUtil.d(TAG, "setFlagForLauncher, reboot flag not set " + e.message)
        }
    }

    /**
     * Launches in the given scope, suspends for delay ms and then runs block. Cancelling the scope
     * before then skips block.
     */
    private fun launchDelayed(scope: CoroutineScope, delay: Long, block: suspend () -> Unit) =
        scope.launch {
            delay(delay)
            block()
        }

    private fun finishSetupWizard() {
        LogUtil.d(TAG, "finishSuw start.")
        // clickFunctionExport runs only when isGoogleToCompletePage is false.
        if (!CommonUtil.isGoogleToCompletePage(this)) CommonUtil.clickFunctionExport(this)
        CommonUtil.disableWelcomeComponent(this)
        LogUtil.d(
            TAG,
            "finishSuw, startedFromWizardManager: ${WizardManagerWrapper.startedFromWizardManager}"
        )

        // Google path: notice service, then launcher. Wizard-manager path: resume with code 301,
        // then notice service. Otherwise: notice service, then launcher.
        if (CommonUtil.isGoogleToCompletePage(this)) {
            startShowNoticeService()
            RouterUtil.jumpToLauncher(this)
        } else {
            if (WizardManagerWrapper.startedFromWizardManager) {
                try {
                    // A failed stack check is only logged; resuming still proceeds.
                    if (!WizardManagerWrapper.checkValidWizardStack("google_post_setup")) {
                        LogUtil.w(TAG, "finishSuw, suspend point warning!")
                    }
                    WizardManagerWrapper.resumeNextActionWithCode(this, 301)
                    startShowNoticeService()
                } catch (e: Throwable) {
                    LogUtil.w(TAG, "finishSuw starActivity ERROR1: ${e.message}")
                    startShowNoticeService()
                    RouterUtil.jumpToLauncher(this)
                }

            } else {
                startShowNoticeService()
                RouterUtil.jumpToLauncher(this)
            }
        }
        LogUtil.d(TAG, "finishSuw end.")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reboot_layout)
        LogUtil.d(TAG, "onCreate, Entered the RebootActivity page")
        appContext = this
        startButton = findViewById(R.id.start_bt)
        if (startButton != null) {
            startButton!!.setOnClickListener(this)
        }
        titleView = findViewById(R.id.tv_reboot_title)
        // Initial size for the shrink loop, set before the listener is added.
        titleTextSize = 40
        titleView?.viewTreeObserver?.addOnPreDrawListener(preDrawListener)
    }

    /**
     * Does not call super, so back presses do nothing.
     */
    override fun onBackPressed() {
        LogUtil.d(TAG, "onBackPressed, disable back key")
    }

    @SuppressLint("MissingPermission")
    override fun onClick(view: View) {
        if (view.id == R.id.start_bt) {
            // The flag is written and the wizard finished before the delayed reboot. If the
            // activity is destroyed within 100 ms, lifecycleScope cancels the reboot.
            setRebootFlagForLauncher()
            finishSetupWizard()
            launchDelayed(lifecycleScope, 100) {
                LogUtil.d(TAG, "device has got required carrier sim reboot")
                val pm = applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
                // Passing null reboots without a reason string.
                pm.reboot(null)
            }
        }
    }
}
