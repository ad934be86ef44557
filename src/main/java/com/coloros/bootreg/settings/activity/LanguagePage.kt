/*
 * Hosts the language-selection page and its fragment, and also handles a broadcast that can send
 * the device straight to the launcher. On creation it reuses the fragment that Android restores
 * into android.R.id.content, or adds a new LanguagePageFragment, then forwards touch and back
 * events to it. On non-domestic builds initData registers LauncherReceiver once. When one of the
 * two DIRECT_TO_LAUNCHER actions arrives, the receiver marks setup complete, applies the locale
 * from the intent extras, starts the region service and sets killOnDestroy. onDestroy unregisters
 * the receiver and, when that flag is set, kills the process.
 */
package com.coloros.bootreg.settings.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.Window
import androidx.lifecycle.lifecycleScope
import app.complete.BaseLanguageFragment
import app.complete.LanguagePageFragment
import app.locale.SettingUtil
import com.coloros.bootreg.common.base.BaseCompatActivity
import com.coloros.bootreg.common.compat.RomVersionCompat
import com.coloros.bootreg.common.compat.SettingsCompat
import com.coloros.bootreg.common.compat.SystemCompat
import com.coloros.bootreg.common.ext.getStringExt
import com.coloros.bootreg.common.utils.LogUtil
import com.coloros.bootreg.common.utils.PreStartOtherSide
import com.coloros.bootreg.common.utils.StateUtil
import com.coloros.bootreg.common.utils.TrackUtil
import com.oplus.wrapper.app.LocalePicker
import picker.LanguagePicker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

class LanguagePage : BaseCompatActivity() {

    companion object {
        private const val TAG = "LanguagePage"
    }

    /**
     * Inner class so it can pass the activity as a Context and set killOnDestroy; any other action
     * is only logged.
     */
    private inner class LauncherReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            LogUtil.w(TAG, "LauncherReceiver, onReceive action: ${intent.action}")
            if ("com.oppo.setupwizard.DIRECT_TO_LAUNCHER" == intent.action
                || "com.oplus.setupwizard.DIRECT_TO_LAUNCHER" == intent.action
            ) {
                // The setup-complete flag is written before the locale is built from the
                // "language" and "country" extras and applied.
                SettingsCompat.setOppoUserSetupComplete(1)
                val lang = intent.getStringExt("language")
                val country = intent.getStringExt("country")
                // start and end bracket both updateLocale and the region-service start, so the
                // logged cost covers both calls.
                val start = SystemClock.uptimeMillis()
                LogUtil.w(TAG, "LauncherReceiver.onReceive, lang: $lang, country: $country")
                LocalePicker.updateLocale(Locale(lang, country))
                SettingUtil.startSettingsRegionService(this@LanguagePage)
                val end = SystemClock.uptimeMillis()
                LogUtil.d(
                    TAG, "LauncherReceiver.onReceive, updateLocale cost: " + (end - start) + "  ms"
                )
                // This is read in onDestroy, which kills the process on the non-domestic builds
                // that register this receiver.
                killOnDestroy = true
                // Runs last, after killOnDestroy is already true.
                LanguagePicker(this@LanguagePage).commit(true)
            }
        }
    }

    /**
     * Non-null only while registered. initData checks it to avoid registering twice, and onDestroy
     * clears it after unregistering.
     */
    private var launcherReceiver: LauncherReceiver? = null
    /**
     * Stays null if the restored fragment is not a BaseLanguageFragment; touch and back forwarding
     * are then skipped.
     */
    private var contentFragment: BaseLanguageFragment? = null
    private var killOnDestroy = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is added, so this runs ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY)
        LogUtil.d(TAG, "onCreate called, savedInstanceState: ${savedInstanceState?.isEmpty()}")
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager has already restored the fragment, so looking it
        // up avoids adding a second copy.
        val fragment = supportFragmentManager.findFragmentById(android.R.id.content)
        contentFragment = if (fragment == null) {
            LanguagePageFragment().also {
                supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, it)
                    .commit()
            }
        } else {
            fragment as? BaseLanguageFragment
        }
        initData(savedInstanceState)
        TrackUtil.pageViewTrack(this, TrackUtil.SPEND_TIME_ON_LANGUAGE_PAGE)
        // Non-domestic builds pre-start the region side. Domestic builds pre-start backup/restore
        // only when isFrpSumEnabled returns 0.
        if (!SystemCompat.isDomestic()) {
            PreStartOtherSide.preStartRegion(this)
        } else {
            if (SettingsCompat.isFrpSumEnabled() == 0) {
                PreStartOtherSide.preStartBackupRestore(this)
            }
        }
    }

    /**
     * Init data
     *
     * @param savedInstanceState the saved instance state
     */
    private fun initData(savedInstanceState: Bundle?) {
        // initSwitch runs only on a fresh start, not a restored one, and only when no language
        // update is pending.
        if (savedInstanceState == null && !StateUtil.getNeedUpdateLanguage()) {
            LogUtil.d(TAG, "initData called, initSwitch ing...")
            SettingsCompat.initSwitch()
        }

        if (!SystemCompat.isDomestic()) {
            // The receiver is exported but guarded by the permission string, so only senders
            // holding that permission can deliver to it.
            if (!StateUtil.getNeedUpdateLanguage() && launcherReceiver == null) {
                val filter = IntentFilter()
                filter.addAction("com.oppo.setupwizard.DIRECT_TO_LAUNCHER")
                filter.addAction("com.oplus.setupwizard.DIRECT_TO_LAUNCHER")
                launcherReceiver = LauncherReceiver()
                registerReceiver(
                    launcherReceiver, filter, "oppo.permission.OPPO_COMPONENT_SAFE", null,
                    Context.RECEIVER_EXPORTED
                )
            }

            // Runs on every non-domestic initData, whether or not the receiver was registered.
            RomVersionCompat.changeRegionIfNetLock(this)
        }
        sendLauncherBroadcast()
    }

    /**
     * Sends action "com.coloros.bootreg" with period=true. The include-background flag widens
     * which receivers get it. The send runs on the IO dispatcher in lifecycleScope, so it does not
     * run if the activity is destroyed first.
     */
    private fun sendLauncherBroadcast() {
        val bootregIntent = Intent("com.coloros.bootreg")
        bootregIntent.addFlags(com.oplus.wrapper.content.Intent.FLAG_RECEIVER_INCLUDE_BACKGROUND)
        bootregIntent.putExtra("period", true)
        lifecycleScope.launch(Dispatchers.IO) {
            sendBroadcast(bootregIntent)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Each touch goes to the fragment first; the return value still comes from normal
        // dispatch.
        contentFragment?.dispatchTouchForPicker(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onBackPressed() {
        // The fragment records the selection before default back handling finishes the activity.
        contentFragment?.onLanguageSelected()
        super.onBackPressed()
    }

    override val largeScreenNaviCategory: String get() {
        return "com.coloros.bootreg.activity.LanguagePage"
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.d(TAG, "onDestroy called")
        // Unregistering after super.onDestroy still works because the activity Context remains
        // usable here.
        launcherReceiver?.let {
            unregisterReceiver(it)
            launcherReceiver = null
        }
        // The kill needs both the flag set by the receiver and a non-domestic build.
        if (killOnDestroy && !SystemCompat.isDomestic()) {
            android.os.Process.killProcess(android.os.Process.myPid())
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
