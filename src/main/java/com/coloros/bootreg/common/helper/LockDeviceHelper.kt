/*
 * Holds the package and component allowlists used while the device is locked, watches app switches
 * for a fixed set of monitored packages, and reports the lock state to callers. Instances come
 * through the companion, which is given the private constructor as a Context-taking factory. start
 * registers one AppSwitchCallback through the app switch wrapper and records the result in
 * started. destroy undoes that only when the flag is set, so the two pair up and either may be
 * repeated. isLockDevice does not depend on that registration and answers through a callback on
 * the main dispatcher.
 */
package com.coloros.bootreg.common.helper

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent

import com.coloros.bootreg.common.base.BaseApp
import com.coloros.bootreg.common.compat.AppSwitchCompat
import com.coloros.bootreg.common.compat.FindPhoneCompat
import com.coloros.bootreg.common.compat.SystemCompat
import com.coloros.bootreg.common.model.SystemUserMode
import com.coloros.bootreg.common.utils.LogUtil
import com.coloros.bootreg.common.utils.SingletonHolderSingleArg

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LockDeviceHelper private constructor(val context: Context) {
    /**
     * Because the constructor is private, code outside the class can reach an instance only
     * through this companion's SingletonHolderSingleArg base.
     */
    companion object : SingletonHolderSingleArg<LockDeviceHelper, Context>(::LockDeviceHelper) {
        private const val TAG = "LockDeviceHelper"

        private const val ACTION_LOCK_DEVICE_PAGE = "com.coloros.bootreg.activity.lockdevicepage"

        /**
         * The first fifteen entries of DEVICE_MONITOR_PACKAGES repeat this list in the same order.
         */
        private val DEVICE_SUPPORT_PACKAGES = arrayOf(
            "com.coloros.bootreg",
            "com.coloros.findmyphone",
            "com.android.phone",
            "com.coloros.wirelesssettings",
            "com.oplus.wirelesssettings",
            "com.android.permissioncontroller",
            "com.android.systemui",
            "com.heytap.cloud",
            "com.oppo.usercenter",
            "com.heytap.usercenter",
            "com.heytap.vip",
            "com.oplus.vip",
            "com.oplus.upgradeguide",
            "com.oplus.sos",
            "com.android.incallui"
        )

        /**
         * Passed to registerAppSwitchCallback in start. It holds the fifteen support packages plus
         * six more, among them the platform settings app and two launchers.
         */
        private val DEVICE_MONITOR_PACKAGES = arrayOf(
            "com.coloros.bootreg",
            "com.coloros.findmyphone",
            "com.android.phone",
            "com.coloros.wirelesssettings",
            "com.oplus.wirelesssettings",
            "com.android.permissioncontroller",
            "com.android.systemui",
            "com.heytap.cloud",
            "com.oppo.usercenter",
            "com.heytap.usercenter",
            "com.heytap.vip",
            "com.oplus.vip",
            "com.oplus.upgradeguide",
            "com.oplus.sos",
            "com.android.incallui",
            "com.google.android.marvin.talkback",
            "com.android.settings",
            "com.heytap.browser",
            "com.sohu.inputmethod.sogouoem",
            "com.oppo.launcher",
            "com.android.launcher"
        )

        private val DEVICE_SUPPORT_AMS_LOCK_WHITE_PACKAGE = arrayOf(
            "com.coloros.bootreg",
            "com.coloros.findmyphone",
            "com.oplus.wirelesssettings",
            "com.android.phone",
            "com.android.permissioncontroller",
            "com.oplus.sos",
            "com.android.incallui"
        )

        private val DEVICE_SUPPORT_AMS_LOCK_WHITE_COMPONENT = arrayOf(
            "com.android.incallui/com.android.incallui.OplusInCallActivity",
            "com.android.settings/com.oplus.settings.OplusSettingsActivity\$ToggleScreenMagnificationSettingsActivity",
            "com.google.android.marvin.talkback/com.google.android.accessibility.talkback.training.TrainingActivity",
            "com.google.android.marvin.talkback/com.google.android.accessibility.talkback.trainingcommon.TrainingActivity",
            "com.google.android.marvin.talkback/com.google.android.accessibility.talkback.permission.PermissionRequestActivity",
            "com.oplus.secondaryhome/com.oplus.secondaryhome.cardcontainer.ui.home.HomeActivity",
            "com.android.stk/com.android.stk.StkDialogActivity",
        )

        /**
         * Flattens the seven lock packages and seven component names into one comma-separated
         * string, with the packages first. For example, packages a,b and component p/q.A give
         * "a,b,p/q.A". The explicit "," between the two joins is needed because each joinToString
         * puts separators only between its own items.
         */
        val DEVICE_SUPPORT_AMS_LOCK_WHITE =
            (DEVICE_SUPPORT_AMS_LOCK_WHITE_PACKAGE.joinToString(separator = ",") + ","
                    + DEVICE_SUPPORT_AMS_LOCK_WHITE_COMPONENT.joinToString(separator = ","))

        /**
         * Thirteen packages for the call lock. This is not a superset of
         * DEVICE_SUPPORT_AMS_LOCK_WHITE_PACKAGE, because one package from that list is absent
         * here.
         */
        private val DEVICE_SUPPORT_AMS_CALL_LOCK_WHITE_PACKAGE = arrayOf(
            "com.coloros.bootreg",
            "com.android.phone",
            "com.oplus.wirelesssettings",
            "com.android.permissioncontroller",
            "com.oplus.sos",
            "com.android.incallui",
            "com.google.android.gms",
            "com.google.android.apps.restore",
            "com.google.android.gms.ui",
            "com.google.android.apps.setupwizard.searchselector",
            "com.google.android.setupwizard",
            "com.oplus.safecenter",
            "com.google.android.euicc"
        )

        /**
         * Array plus builds a new fourteen-entry array: the seven lock components, followed by
         * seven settings password and region picker screens. Some of these screens are listed
         * twice, once in the short ".password" form and once fully qualified.
         */
        private val DEVICE_SUPPORT_AMS_CALL_LOCK_WHITE_COMPONENT = DEVICE_SUPPORT_AMS_LOCK_WHITE_COMPONENT + arrayOf(
            "com.android.settings/.password.ConfirmLockPassword",
            "com.android.settings/.password.ConfirmLockPattern",
            "com.android.settings/.password.ConfirmDeviceCredentialActivity",
            "com.android.settings/com.oplus.settings.wizard.WizardRegionPicker",
            "com.android.settings/com.android.settings.password.ConfirmDeviceCredentialActivity",
            "com.android.settings/com.android.settings.password.ConfirmLockPassword",
            "com.android.settings/com.android.settings.password.ConfirmLockPattern",
        )

        /**
         * Built the same way as DEVICE_SUPPORT_AMS_LOCK_WHITE, giving the thirteen packages and
         * then the fourteen components in one string.
         */
        val DEVICE_SUPPORT_CALL_LOCK_WHITE_LIST =
            (DEVICE_SUPPORT_AMS_CALL_LOCK_WHITE_PACKAGE.joinToString(separator = ",") + ","
                    + DEVICE_SUPPORT_AMS_CALL_LOCK_WHITE_COMPONENT.joinToString(separator = ","))
    }

    /**
     * Created on first use from the application context, so the wrapper never receives the Context
     * passed to the constructor. destroy touches it only after a successful start, so calling
     * destroy alone never creates it.
     */
    private val mAppSwitchManager: AppSwitchCompat by lazy {
        AppSwitchCompat(context.applicationContext)
    }

    /**
     * Takes the Boolean returned by registerAppSwitchCallback. A failed registration therefore
     * leaves it false, and the next start tries again.
     */
    private var started = false

    fun destroy() {
        LogUtil.d(TAG, "destroy called, started: $started this: ${hashCode()}")
        // Guarding on started means a destroy without a prior successful start, or a second
        // destroy, does not call unregister.
        if (started) {
            started = false
            mAppSwitchManager.unregisterAppSwitchCallback()
        }
    }

    fun isLockDevice(callback: (Boolean) -> Unit) {
        // On any user mode other than SystemUserMode the method returns without invoking callback,
        // so callers must not wait for an answer.
        if (SystemCompat.userMode !is SystemUserMode) {
            return
        }

        // Main.immediate runs the block at once when the caller is already on the main thread, and
        // otherwise posts it there. Either way callback runs on the main thread, and each call
        // creates its own scope.
        CoroutineScope(Dispatchers.Main.immediate).launch {
            val findPhoneLockState = FindPhoneCompat.getFindPhoneLockState(context)
            callback(FindPhoneCompat.isPhoneLockedOn(findPhoneLockState))
        }
    }

    /**
     * Registers the app switch callback once and returns whether it is registered.
     */
    fun start(): Boolean {
        LogUtil.d(TAG, "start called, started: $started, this: ${hashCode()}")
        // Once registration has succeeded, later calls skip it and return true again. Each
        // successful registration passes a new AppSwitchCallback instance.
        if (!started) {
            started = mAppSwitchManager.registerAppSwitchCallback(
                DEVICE_MONITOR_PACKAGES,
                AppSwitchCallback()
            )
        }

        LogUtil.d(TAG, "start, return started: $started")
        return started
    }

    private fun isLockedPackage(packageName: String, callingPackage: String, forceLocked: Boolean): Boolean {
        if (DEVICE_SUPPORT_PACKAGES.contains(packageName)) {
            return false
        }

        if (forceLocked) {
            return true
        }

        return if ("com.coloros.bootreg" != callingPackage) {
            true
        } else
            ("com.android.settings" != packageName && "com.google.android.marvin.talkback" != packageName)
    }

    private fun startLockDevicePage() {
        LogUtil.d(TAG, "startLockDevicePage")
        val intent = Intent(ACTION_LOCK_DEVICE_PAGE)
        intent.setPackage(BaseApp.sApplication.packageName)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        try {
            BaseApp.sApplication.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            LogUtil.e(TAG, "startLockDevicePage Activity not Found： $e")
        }
    }

    private inner class AppSwitchCallback : AppSwitchCompat.IAppSwitchCallback {
        /**
         * The callback's only effect is a debug log line naming the next package and the target.
         */
        override fun onAppExit(nextPackageName: String?, targetName: String?, flag: Boolean) {
            LogUtil.d(TAG, "AppSwitchCallback.onAppExit called, nextPackageName: $nextPackageName, targetName: $targetName")
        }
    }
}
