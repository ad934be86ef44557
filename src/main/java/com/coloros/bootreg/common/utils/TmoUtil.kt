/*
 * Decides during setup whether the SIM cards in slots 0 and 1 belong to one of three carrier
 * groups, and routes the flow accordingly. isSupportTmo clears the cached state and checks device
 * features. The SIM scan maps each ready slot's operator code and GID1 to a group code and sets a
 * flag for each group found. handleTmoResult weighs those flags against the device's carrier
 * features and either opens the reboot page or starts the restore service and runs the callback.
 * launchTMO rescans, enables the carrier app, sends start broadcasts and opens the carrier setup
 * screen for a result.
 */
package com.coloros.bootreg.common.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager

import androidx.fragment.app.Fragment

import com.oplus.content.OplusFeatureConfigManager

object TmoUtil {

    private const val TAG = "OperatorUtil"
    const val PACKAGE_RESTORE = "com.oneplus.backuprestore"
    const val PACKAGE_RESTORE_SERVICE = "com.oneplus.backuprestore.service.ShowNoticeService"
    private const val FEATURE_UST_DEVICE: String = "oplus.software.carrier.ust_device"
    private const val FEATURE_C427_DEVICE: String = "oplus.software.carrier.c427_device"
    private const val FEATURE_C303_DEVICE: String = "oplus.software.carrier.c303_device"
    private const val USKU_GID1_LENGTH = 4
    private const val GID_VALUE_FOR_TMO = 1
    private const val GID_VALUE_FOR_METRO = 3
    private const val GID_VALUE_FOR_ASSURANCE = 5
    /**
     * Group code of the SIM scanned most recently. It is only logged; the flags below drive every
     * decision.
     */
    private var carrierParamCodeVal = -1
    /**
     * Set by the SIM scan and cleared only in isSupportTmo, so the flags pile up across slots and
     * calls. checkIfNeedReboot, handleTmoResult, launchTMO and enabledTMOSimApps read them.
     */
    private var isTMOSimPresentInDeviceAnySimSlot = false
    private var isMetroSimPresentInDeviceAnySimSlot = false
    private var isAssuranceSimPresentInDeviceAnySimSlot = false
    /**
     * Passed to startActivityForResult by launchTMO so the fragment can tell which result belongs
     * to the carrier setup screen.
     */
    const val REQUEST_CODE_FOR_TMO = 5

    /**
     * Resets the cached SIM detection state and reports whether the device supports TMO.
     */
    @JvmStatic
    fun isSupportTmo(): Boolean {
        // Clears the results of any earlier scan so that a new setup pass starts with no SIM
        // detected. Otherwise the flags last as long as the object.
        carrierParamCodeVal = -1
        isTMOSimPresentInDeviceAnySimSlot = false
        isMetroSimPresentInDeviceAnySimSlot = false
        isAssuranceSimPresentInDeviceAnySimSlot = false
        return isOpFeatureUSKUDevice() || isOpFeatureUnifiedDevice()
    }

    @JvmStatic
    private fun isOpFeatureUnifiedDevice(): Boolean {
        val isOPFeatureUSKUDevice: Boolean = OplusFeatureConfigManager.getInstance()
                .hasFeature("oplus.software.carrier.ust_unify_device")
        LogUtil.d(TAG, "isOpFeatureUnifiedDevice, isOPFeatureUSKUDevice = $isOPFeatureUSKUDevice")
        return isOPFeatureUSKUDevice
    }

    @JvmStatic
    private fun isOpFeatureUSKUDevice(): Boolean {
        val isDeviceSupportedTmoReBoot: Boolean = OplusFeatureConfigManager.getInstance()
                .hasFeature("oplus.software.carrier.ust_usku_device")
        LogUtil.d(TAG, "isOpFeatureUSKUDevice, isDeviceSupportedTmoReBoot = " +
                "$isDeviceSupportedTmoReBoot")
        return isDeviceSupportedTmoReBoot
    }

    @SuppressLint("MissingPermission")
    @JvmStatic
    private fun isTmoOrMetroOrAssuranceSimCheck(telephonyManager: TelephonyManager): Boolean {
        val simCardCode: String = telephonyManager.simOperator
        var simCardGid: String? = null
        try {
            simCardGid = telephonyManager.groupIdLevel1
        } catch (e: SecurityException) {
            LogUtil.e(TAG, "isTmoOrMetroOrAssuranceSimCheck, get gid failed: ${e.message}")
        }
        // If reading GID1 threw a SecurityException, the GID stays null, which on a USKU device
        // yields -1.
        carrierParamCodeVal = numericToParamCode(simCardCode, simCardGid)
        LogUtil.d(TAG, "isTmoOrMetroOrAssuranceSimCheck, carrierParamCodeVal = " +
                "$carrierParamCodeVal")
        // Codes other than 1, 3 and 5, such as 2 or -1, set no flag. The return value ORs all
        // three flags, not just this SIM's, so once slot 0 matches, the check for slot 1 also
        // reports true.
        when (carrierParamCodeVal) {
            GID_VALUE_FOR_TMO ->
                isTMOSimPresentInDeviceAnySimSlot = true
            GID_VALUE_FOR_METRO ->
                isMetroSimPresentInDeviceAnySimSlot = true
            GID_VALUE_FOR_ASSURANCE ->
                isAssuranceSimPresentInDeviceAnySimSlot = true
        }
        return (isTMOSimPresentInDeviceAnySimSlot || isAssuranceSimPresentInDeviceAnySimSlot ||
                isMetroSimPresentInDeviceAnySimSlot)
    }

    @JvmStatic
    private fun enabledTMOSimApps(activity: Activity) {
        if (isTMOSimPresentInDeviceAnySimSlot) {
            LogUtil.d(TAG, "enabledTMOSimApps, TMO Sim present in device enable TMO")

            // Enables the package without killing it. A missing package or a denied permission is
            // only logged, and the state read below is logged to show whether the change took
            // effect.
            try {
                val mPackageManager: PackageManager = activity.packageManager
                val tmoApp = "com.tmobile.echolocate"
                mPackageManager.setApplicationEnabledSetting(tmoApp,
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP)
            } catch (e: IllegalArgumentException) {
                LogUtil.e(TAG, "enabledTMOSimApps, EXCEPTION IN ENABLING TMO APPS: ${e.message}")
            } catch (e: SecurityException) {
                LogUtil.e(TAG, "enabledTMOSimApps. EXCEPTION IN ENABLING TMO APPS: ${e.message}")
            }

            var applicationInfo: ApplicationInfo? = null
            try {
                val tmoApp = "com.tmobile.echolocate"
                applicationInfo = activity.packageManager.getApplicationInfo(
                        tmoApp, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                LogUtil.e(TAG, "enabledTMOSimApps, EXCEPTION IN GET TMO APPS STATE: ${e.message}")
            }
            // Logs false when the package info could not be read.
            LogUtil.e(TAG, "enabledTMOSimApps, is TMO App enable: " +
                    "${applicationInfo?.enabled ?: false}")
        }
    }

    @JvmStatic
    private fun isDeviceHaveTmoOrMetroOrAssuranceSim(context: Context): Boolean {
        // Only slots 0 and 1 are checked. A slot that is not ready gives null and counts as false.
        val telManager1: TelephonyManager? = checkSimSlotsState(context, 0)
        val telManager2: TelephonyManager? = checkSimSlotsState(context, 1)
        val isSim1TmoMetroOrAssurance: Boolean = if (telManager1 != null)
            isTmoOrMetroOrAssuranceSimCheck(telManager1) else false
        // Both slots are always scanned, so flags from each get recorded even when slot 0 already
        // matched.
        val isSim2TmoMetroOrAssurance: Boolean = if (telManager2 != null)
            isTmoOrMetroOrAssuranceSimCheck(telManager2) else false
        LogUtil.d(TAG, "isDeviceHaveTmoOrMetroOrAssuranceSim, sim 0 = $isSim1TmoMetroOrAssurance, " +
                "sim 1 = $isSim2TmoMetroOrAssurance")
        return isSim1TmoMetroOrAssurance || isSim2TmoMetroOrAssurance
    }

    @SuppressLint("MissingPermission")
    @JvmStatic
    private fun checkSimSlotsState(context: Context, slotNumber: Int): TelephonyManager? {
        val telManager: TelephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE)
                as TelephonyManager
        val simState: Int = telManager.getSimState(slotNumber)
        if (simState == TelephonyManager.SIM_STATE_READY) {
            // Binds the manager to the slot's active subscription so that simOperator and GID1
            // come from that SIM. If the subscription can't be read, the default manager is
            // returned instead.
            val subId: Int? = try {
                context.getSystemService(SubscriptionManager::class.java)
                        ?.getActiveSubscriptionInfoForSimSlotIndex(slotNumber)?.subscriptionId
            } catch (e: SecurityException) {
                LogUtil.e(TAG, "checkSimSlotsState, get subscription failed: ${e.message}")
                null
            }
            if (subId != null) {
                return telManager.createForSubscriptionId(subId)
            }
            return telManager
        }
        LogUtil.d(TAG, "checkSimSlotsState, sim state = $simState")
        return null
    }

    @JvmStatic
    private fun checkIfNeedReboot(): Boolean {
        val isUstMode = OplusFeatureConfigManager.getInstance()
                .hasFeature(FEATURE_UST_DEVICE)
        val isMetroMode = OplusFeatureConfigManager.getInstance()
                .hasFeature(FEATURE_C427_DEVICE)
        val isAssuranceMode = OplusFeatureConfigManager.getInstance()
                .hasFeature(FEATURE_C303_DEVICE)
        LogUtil.d(TAG, "isUstMode = $isUstMode ; isMetroMode = $isMetroMode ; " +
                "isAssuranceMode = $isAssuranceMode")

        LogUtil.d(TAG, "isTMOSimPresentInDeviceAnySimSlot = $isTMOSimPresentInDeviceAnySimSlot ;" +
                " isMetroSimPresentInDeviceAnySimSlot = $isMetroSimPresentInDeviceAnySimSlot ; " +
                "isAssuranceSimPresentInDeviceAnySimSlot = " +
                isAssuranceSimPresentInDeviceAnySimSlot)

        // A reboot is needed when no carrier-mode feature is on, or when a detected SIM's group
        // lacks its matching feature. Example: with only a TMO SIM and the ust feature on, the
        // start value is false and no rule sets it, so the result is false. If a Metro SIM is
        // present with c427 off, the result is true.
        var retValue = !isUstMode && !isMetroMode && !isAssuranceMode

        if (isTMOSimPresentInDeviceAnySimSlot && !isUstMode) {
            retValue = true
        }
        if (isMetroSimPresentInDeviceAnySimSlot && !isMetroMode) {
            retValue = true
        }
        if (isAssuranceSimPresentInDeviceAnySimSlot && !isAssuranceMode) {
            retValue = true
        }
        LogUtil.d(TAG, "checkIfNeedReboot, simcard match dynamic feature : retValue = $retValue")
        return retValue
    }

    @JvmStatic
    private fun numericToParamCode(simCardCode: String, simCardGid: String?): Int {
        // Turns the operator code plus GID1 into a group code: 1 for TMO, 3 for Metro, 5 for
        // Assurance, 2 for the two separate codes below, and -1 otherwise.
        when (simCardCode) {
            "00101", "310160",
            "310200", "310210",
            "310220", "310230",
            "310240", "310250",
            "310260", "310270",
            "310310", "310490",
            "310660", "310800",
            "311490" -> {
                // On a USKU device the GID decides. The first four characters of GID1 are matched;
                // for example, operator 310260 with GID1 544D0001 gives 544D and so 1. A null
                // GID1, one shorter than four characters, or operator 310310 gives -1. This branch
                // always returns.
                if (isOpFeatureUSKUDevice()) {
                    var gid: String = ""
                    if (simCardCode == "310310") {
                        gid = ""
                    } else if (!simCardGid.isNullOrEmpty() && simCardGid.length >= USKU_GID1_LENGTH) {
                        gid = simCardGid.substring(0, USKU_GID1_LENGTH)
                    }
                    gid.let {
                        return when (it) {
                            "544D" -> GID_VALUE_FOR_TMO
                            "1A53" -> GID_VALUE_FOR_ASSURANCE
                            "6D38" -> GID_VALUE_FOR_METRO
                            else -> -1
                        }
                    }
                }
                // Reached only on devices without the USKU feature. Every listed code except 00101
                // then maps to the TMO group.
                return if (simCardCode == "00101") -1 else GID_VALUE_FOR_TMO
            }
            "310120" -> return 2
            "312530" -> return 2
            else -> return -1
        }
    }

    @JvmStatic
    fun handleTmoResult(act: Activity, block: () -> Unit) {
        // Cached flags short-circuit the check, so the slots are rescanned only when no group has
        // been detected since the last reset.
        val hasCarrierSim = isTMOSimPresentInDeviceAnySimSlot || isAssuranceSimPresentInDeviceAnySimSlot ||
                isMetroSimPresentInDeviceAnySimSlot || isDeviceHaveTmoOrMetroOrAssuranceSim(act)
        // The reboot page is shown only on USKU devices that have a carrier SIM whose feature
        // doesn't match. The callback does not run on this path.
        if (isOpFeatureUSKUDevice() && hasCarrierSim && checkIfNeedReboot()) {
            LogUtil.d(TAG, "handleTmoResult, Go to reboot page")
            RouterUtil.jumpToTmoRebootPage(act)
            return
        }
        // Otherwise the restore package's notice service is started in the foreground, and only
        // after that does the callback run.
        val serviceIntent = Intent()
        serviceIntent.setComponent(ComponentName(PACKAGE_RESTORE, PACKAGE_RESTORE_SERVICE))
        act.startForegroundService(serviceIntent)
        LogUtil.d(TAG, "handleTmoResult, startService success")
        block()
    }

    @JvmStatic
    fun launchTMO(act: Activity, fragment: Fragment, block: () -> Unit) {
        // The return value is ignored; the call is made to set the group flags used below.
        isDeviceHaveTmoOrMetroOrAssuranceSim(act)
        if (isTMOSimPresentInDeviceAnySimSlot == true) {
            enabledTMOSimApps(act)
        }
        var packageName = "com.sprint.w.installer"
        var serviceName = "com.sprint.w.installer.receiver.LaunchListener"
        // Each broadcast goes only to the named receiver class, and only when its package is
        // installed. The permission argument limits delivery to receivers that hold that
        // permission.
        if (CommonUtil.isApkInstalled(act, packageName)) {
            var intent: Intent =
                    Intent("com.sprint.intent.action.SW_START").setClassName(packageName, serviceName)
            act.sendBroadcast(intent, "com.sprint.permission.RECEIVE_SW_START")
            LogUtil.d(TAG, "launchTMO, MCM broadcast sent SUCCESS")
        }

        packageName = "com.tmobile.dm.cm"
        serviceName = "com.sprint.ce.updater.receiver.BrandingReceiver"
        if (CommonUtil.isApkInstalled(act, packageName)) {
            var intent: Intent = Intent("com.tmobile.intent.action.SW_START").setClassName(packageName, serviceName)
            act.sendBroadcast(intent, "com.tmobile.permission.RECEIVE_SW_START")
            LogUtil.d(TAG, "launchTMO, CM broadcast sent SUCCESS")
        }
        var mIntent = Intent("com.tmobile.OOBE")
        mIntent.component = ComponentName("com.tmobile.echolocate",
                "com.tmobile.echolocate.ui.OOBEActivity")
        mIntent.putExtra("forbidBackKey", true)
        // On success the result comes back later to the fragment with REQUEST_CODE_FOR_TMO, and
        // block is not called here. block runs at once only when the activity cannot be found.
        try {
            fragment.startActivityForResult(mIntent, REQUEST_CODE_FOR_TMO)
            LogUtil.d(TAG, "launchTMO, start T-mobile success")
        } catch (e: ActivityNotFoundException) {
            LogUtil.w(TAG, "launchTMO ERROR：${e.message}")
             block()
        }
    }
}
