/*
 * Collects the device checks and actions used during setup. The checks cover biometrics, the lock
 * screen, find-phone and call locks, SIM and operator locks, and which optional setup pages should
 * appear. The actions write settings, component states and broadcasts when setup finishes. Many
 * checks read flags through the compat helpers and query the package manager, answering false or
 * -1 when a context is missing or a system call throws. Telephony work goes through numbered
 * events on the telephony manager or through a slot 0 radio manager, one of which is cached
 * lazily. The lazy flags are computed once and keep that value for the life of the process.
 */
package com.coloros.bootreg.common.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.hardware.face.OplusFaceManager
import android.hardware.fingerprint.FingerprintManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.DeadSystemException
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.os.customize.OplusCustomizeRestrictionManager
import android.telephony.OplusTelephonyManager
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.window.embedding.SplitController

import com.coloros.bootreg.common.R
import com.coloros.bootreg.common.base.BaseApp
import com.coloros.bootreg.common.compat.FeatureCompat
import com.coloros.bootreg.common.compat.FindPhoneCompat
import com.coloros.bootreg.common.compat.PropCompat
import com.coloros.bootreg.common.compat.RomVersionCompat
import com.coloros.bootreg.common.compat.SettingsCompat
import com.coloros.bootreg.common.compat.SystemCompat
import com.coloros.bootreg.common.ext.Otherwise
import com.coloros.bootreg.common.ext.WithData
import com.coloros.bootreg.common.ext.getVersionCode
import com.coloros.bootreg.common.ext.hasIccCard
import com.coloros.bootreg.common.ext.isConnectNet
import com.coloros.bootreg.common.ext.setDisabledForSetup
import com.coloros.bootreg.common.model.AppInfo
import com.coloros.bootreg.common.model.GuestUserMode
import com.coloros.bootreg.common.model.MultiSystemUserMode
import com.coloros.bootreg.common.model.SystemUserMode
import com.coloros.bootreg.common.model.toJson
import com.oplus.os.OplusLockPatternUtils
import com.oplus.telephony.RadioManager
import com.oplus.wrapper.app.IActivityManager
import com.oplus.wrapper.os.ServiceManager
import com.oplus.wrapper.os.UserHandle

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.nio.charset.StandardCharsets
import java.text.DecimalFormat
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

import kotlin.math.log10
import kotlin.math.pow
import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

import androidx.core.widget.TextViewCompat

object CommonUtil {
    private const val TAG = "CommonUtil"
    /**
     * One base serves both the logarithm that picks the unit and the divisor, so 1536 bytes reads
     * as 1.5 KB.
     */
    private const val KB = 1024.0
    /**
     * Unicode left-to-right mark put before a formatted size, so the digits and the unit keep
     * their order inside right-to-left text.
     */
    private const val TEXT_SHOW_FORCE_LTR = "\u200E"
    /**
     * Unit names are indexed by the number of 1024 steps, from index 0 for bytes up to index 4.
     */
    private val SIZE_TYPE = arrayOf("B", "KB", "MB", "GB", "TB")
    /**
     * Pause in milliseconds after the card power-down request in openEsimGpio; POWER_UP_SLEEP_TIME
     * follows each of the two power-up requests, so that sequence blocks about 600 ms.
     */
    private const val POWER_DOWN_SLEEP_TIME = 200L
    private const val POWER_UP_SLEEP_TIME = 200L
    /**
     * Longest wait in milliseconds for the radio to answer getChannelLockSupportStatus; if no
     * answer arrives in time, the status normally stays at -1.
     */
    private const val CHANNEL_LOCK_WAIT_TIME = 1000L

    /**
     * Gap in milliseconds between two ticks of countDownByFlow.
     */
    private const val DELAY_INTERVAL = 1000L

    /**
     * device has added fingerprint
     */
    @SuppressLint("MissingPermission")
    @JvmStatic
    fun containFingerprint(context: Context): Boolean {
        // Stays false unless the manager call succeeds; a missing service, a failed cast or any
        // other exception is logged and leaves it false.
        var supportFinger = false
        // Checked first, so the fingerprint service is never queried when neither fingerprint
        // feature flag is set.
        if (!supportFingerprint()) {
            return false
        }
        try {
            supportFinger =
                (context.getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager).hasEnrolledFingerprints()

        } catch (e: Exception) {
            LogUtil.e(TAG, "containFingerprint: Exception: ${e.message}")
        }
        return supportFinger
    }

    @JvmStatic
    fun containFace(context: Context?): Boolean {
        if (!supportFace(context)) {
            return false
        }
        // Unlike the fingerprint and palm checks, this call is not wrapped, so an exception from
        // the face manager reaches the caller.
        return OplusFaceManager(context).hasEnrolledTemplates()
    }

    @JvmStatic
    fun containPalmPrint(context: Context?): Boolean {
        if (!supportPalmPrint()) {
            LogUtil.d(TAG, "containPalmPrint is not support palm print ")
            return false
        }

        // Uses the same manager class as the face check; any exception is logged and counts as no
        // palms enrolled.
        return kotlin.runCatching {
            val oplusFaceManager = OplusFaceManager(context)
            oplusFaceManager.hasEnrolledPalms()
        }.onFailure {
            LogUtil.e(TAG, "hasEnrolledPalms exception with: ${it.message}")
        }.getOrDefault(false)
    }

    @JvmStatic
    fun supportFingerprint(): Boolean {
        // Either the stock flag or the vendor flag is enough.
        return FeatureCompat.androidFingerprint || FeatureCompat.fingerprint
    }

    @JvmStatic
    fun supportFace(context: Context?): Boolean {
        var ret = false
        if (context == null) {
            return false
        }
        // A device that supports the motor feature reports no face support at all, whatever else
        // it has.
        if (!FeatureCompat.isSupportMotor()) {
            // On the P brand, for the system user only, an installed face unlock package alone
            // counts as support, and the platform feature is not consulted.
            if (RomVersionCompat.isPBrand()
                && SystemCompat.userMode is SystemUserMode
                && isApkInstalled(context, "com.oneplus.faceunlock")
            ) {
                return true
            }
            // Otherwise the platform face biometrics feature decides.
            ret = context.packageManager.hasSystemFeature("android.hardware.biometrics.face")
        }
        return ret
    }

    @JvmStatic
    fun supportPalmPrint(): Boolean {
        // Both the R brand and the palm print feature flag are required.
        return RomVersionCompat.isRBrand() && FeatureCompat.isSupportPalmPrint()
    }

    @JvmStatic
    fun isLockDevice(context: Context?): Boolean {
        // Only the system user is checked; every other user mode is reported as not locked.
        if (SystemCompat.userMode !is SystemUserMode) {
            return false
        }

        // A null context ends the check as not locked; otherwise the lock state is fetched
        // synchronously and interpreted by isPhoneLockedOn.
        val phoneLockState = (context?.contentResolver ?: return false).let {
            FindPhoneCompat.syncfetchFindPhoneLockState(it)
        }

        return FindPhoneCompat.isPhoneLockedOn(phoneLockState)
    }

    @JvmStatic
    fun isCallLockDevice(context: Context?): Boolean {
        // Same gate and flow as isLockDevice, but reads the call lock state instead of the
        // find-phone lock state.
        if (SystemCompat.userMode !is SystemUserMode) {
            return false
        }

        val phoneLockState = (context?.contentResolver ?: return false).let {
            FindPhoneCompat.syncFetchFindCallLockState(it)
        }

        return FindPhoneCompat.isPhoneLockedOn(phoneLockState)
    }

    @JvmStatic
    fun containLockScreen(): Boolean {
        val mLockPatternUtils = OplusLockPatternUtils()
        // An insecure keyguard means no lock screen, whatever quality is stored.
        if (!mLockPatternUtils.isSecure(UserHandle.myUserId())) {
            return false
        }
        // Pattern (SOMETHING), PIN and password qualities count as a lock screen; any other
        // quality, such as unspecified or biometric-only, falls through to false.
        when (mLockPatternUtils.getKeyguardStoredPasswordQuality(UserHandle.myUserId())) {
            DevicePolicyManager.PASSWORD_QUALITY_SOMETHING,
            DevicePolicyManager.PASSWORD_QUALITY_NUMERIC,
            DevicePolicyManager.PASSWORD_QUALITY_NUMERIC_COMPLEX,
            DevicePolicyManager.PASSWORD_QUALITY_ALPHABETIC,
            DevicePolicyManager.PASSWORD_QUALITY_ALPHANUMERIC,
            DevicePolicyManager.PASSWORD_QUALITY_COMPLEX,
            -> {
                return true
            }
        }
        return false
    }

    /**
     * device support to add fingerprint or face, but not add in System
     */
    @JvmStatic
    fun canAddFingerOrFace(context: Context): Boolean {
        // True when setup still has something to offer: no secure lock screen yet, or a supported
        // biometric with nothing enrolled. Example: with a lock screen set, face enrolled, and
        // fingerprint supported but empty, the third term gives true. Later terms run only while
        // the earlier ones are false.
        return !containLockScreen()
                || (!containFace(context) && supportFace(context))
                || (!containFingerprint(context) && supportFingerprint())
                || (!containPalmPrint(context) && supportPalmPrint())
    }

    /**
     * note: The name of this method takes effect with three negative words(cannot add(no-> add),again(again), not(not))
     */
    @JvmStatic
    fun cannotAddFingerOrFaceAgain(context: Context): Boolean {
        // True only when a secure lock screen exists and every supported biometric already has an
        // enrollment.
        return !canAddFingerOrFace(context)
    }

    @SuppressLint("WrongConstant")
    @JvmStatic
    fun clickFunctionDomestic(context: Context) {
        LogUtil.d(
            TAG,
            "clickFunctionDomestic, composedBootMode is ${SystemCompat.composedBootMode.value}"
        )
        // Runs before the OTA branch, so the shortcut flag is cleared on both fresh and OTA
        // completion.
        if (PropCompat.isShortcutProduct()) {
            SpRepository.isShortcutNeedShow = false
        }
        // A fresh setup resets the login and assist flags, re-arms the wallet guide and sends the
        // time-power broadcast to the phone package; an OTA completion skips all of this.
        if (!SystemCompat.isOTA()) {
            RouterUtil.sendStatisticsBroadcast(context)
            with(SpRepository) {
                isLogin = false
                isAssistFinish = false
                isWalletGuideShow = true
                val timeIntent = Intent("oplus.intent.action.bootreg.TIME_POWER")
                timeIntent.setPackage("com.android.phone")
                context.sendBroadcast(handleSetupCompleteIntent(timeIntent))
            }
        }

        // GMS is enabled and the setup-disabled state is cleared before the display is set up and
        // the provisioning settings are written.
        GmsUtil.setGmsEnabledState(context = context, enable = true)

        context.sendBroadcast(handleSetupCompleteIntent(Intent("com.coloros.bootreg")))
        context.setDisabledForSetup(false)
        DisplayUtil.setDisplaySize()
        DisplayUtil.initWizardDisplay()

        // The three settings are written in order, so a SecurityException on one leaves the later
        // ones unwritten; the find-phone state is initialized on both the success path and the
        // failure path.
        try {
            with(SettingsCompat) {
                setDeviceProvisioned(1)
                setUserSetupComplete(1)
                setInstallNonMarketApps(1)
            }
            FindPhoneCompat.initAmsFindPhoneState()
        } catch (e: SecurityException) {
            FindPhoneCompat.initAmsFindPhoneState()
            LogUtil.d(TAG, "clickFunctionDomestic set complete value catch an error: ${e.message}")
        }
    }

    @SuppressLint("WrongConstant")
    @JvmStatic
    fun clickFunctionExport(context: Context) {
        LogUtil.d(TAG, "clickFunctionExport called.")
        // If sending the first statistics action throws, the same extras go out on the alternative
        // action name; a failure in that second send is not caught.
        try {
            context.sendBroadcast(Intent("oplus.intent.action.ACTIVATE_STATISTICS").apply {
                addFlags(com.oplus.wrapper.content.Intent.FLAG_RECEIVER_INCLUDE_BACKGROUND)
                putExtra("isActivateStatistics", SettingsCompat.isOplusCtaUserEcperienceOpen())
            })
        } catch (e: Exception) {
            context.sendBroadcast(Intent("oppo.intent.action.ACTIVATE_STATISTICS").apply {
                addFlags(com.oplus.wrapper.content.Intent.FLAG_RECEIVER_INCLUDE_BACKGROUND)
                putExtra("isActivateStatistics", SettingsCompat.isOplusCtaUserEcperienceOpen())
            })
        }
        // Built inline with the same extras and background flag that handleSetupCompleteIntent
        // adds.
        context.sendBroadcast(Intent("com.coloros.bootreg").apply {
            putExtra("period", false)
            putExtra("ota", SystemCompat.isOTA())
            putExtra(
                "oplus_customize_cta_auto_update_virus",
                SettingsCompat.isOplusCtaAutoUpdateVirusOpen()
            )
            addFlags(com.oplus.wrapper.content.Intent.FLAG_RECEIVER_INCLUDE_BACKGROUND)
        })
        // Unlike the domestic path, these writes are not guarded, and a fourth completion setting
        // is written.
        with(SettingsCompat) {
            setDeviceProvisioned(1)
            setUserSetupComplete(1)
            setInstallNonMarketApps(1)
            setOppoUserSetupComplete(1)
        }

        FindPhoneCompat.initAMSFindLockedState()
        // The stored call lock state is reset to 0 after the AMS lock state has been initialized.
        SpRepository.callLockState = 0;
        DisplayUtil.initWizardDisplay()
        // Export completion ends by choosing the default pictorial setting.
        setDefaultPictorial()
    }

    @JvmStatic
    private fun isFeatureDisablePictorial(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        return kotlin.runCatching {
            // Both methods are looked up by reflection, so a manager lacking either one falls into
            // onFailure and yields false.
            val customizeRestrictionManagerClass = OplusCustomizeRestrictionManager::class.java
            val getInstanceMethod =
                customizeRestrictionManagerClass.getDeclaredMethod("getInstance", Context::class.java)
            val customizeRestrictionManager = getInstanceMethod.invoke(null, context)

            val isChangePictorialDisabledMethod = customizeRestrictionManagerClass.getDeclaredMethod(
                "isChangePictorialDisabled", ComponentName::class.java
            )

            // The query passes this class's own component name; a null or non-Boolean answer also
            // reads as false.
            val pictorialStatus = isChangePictorialDisabledMethod.invoke(
                customizeRestrictionManager, ComponentName("com.coloros.bootreg", "com.coloros.bootreg.common.utils.CommonUtil")
            ) as? Boolean ?: false

            return@runCatching pictorialStatus
        }.onFailure {
            LogUtil.w(TAG, "isFeatureDisablePictorial ERROR: ${it.message}")
        }.getOrDefault(false).also {
            LogUtil.d(TAG, "isFeatureDisablePictorial: $it")
        }
    }

    @JvmStatic
    fun closeAndDisablePictorial(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        // The base value comes from isChangeWallpaperDisabled with a null component, read
        // reflectively; any failure gives false.
        return runCatching {
            // 1. 获取 OplusCustomizeRestrictionManager 实例
            OplusCustomizeRestrictionManager.getInstance(context).let { manager ->
                // 2. 使用反射调用 isChangeWallpaperDisabled(null)
                manager.javaClass.getMethod("isChangeWallpaperDisabled", ComponentName::class.java).invoke(manager, null) as? Boolean ?: false
            }
        }.onFailure {
            LogUtil.d(TAG, "closeAndDisablePictorial ERROR: ${it.message}")
        }.getOrDefault(false).let {
            when {
                // On 11.3 and later, the pictorial feature flag or the restriction check can also
                // turn the result on; older versions keep only the wallpaper result. Example:
                // wallpaper false and isDisablePictorial true on 11.3 gives true.
                RomVersionCompat.isAtLeastVersion_11_3() -> {
                    it || FeatureCompat.isDisablePictorial() || isFeatureDisablePictorial(context)
                }

                else -> {
                    it
                }
            }
        }.also {
            LogUtil.d(TAG, "closeAndDisablePictorial: $it")
        }
    }

    @JvmStatic
    fun needDisablePictorial(): Boolean {
        // Any one of the four conditions is enough; setDefaultPictorial uses this to force the
        // pictorial setting to 0.
        return PropCompat.isCustomTheme() || FeatureCompat.needClosePictorial || isClaroOperator() || FeatureCompat.needDisableHeyTapPictorial
    }

    /**
     * get operator type , only support sim1 card
     */
    @JvmStatic
    private fun getOperatorType(context: Context): Int {
        // Three sources are tried in order: the radio channel property, then the channel lock
        // status asked from the radio, then the simlock telephony event. A positive value means an
        // operator lock; the first two give -1 when the radio has no lock info.
        return if (PropCompat.radioChannelSupportStatus > 0) {
            radioManagerSlot0(context).carrierLockInfo?.operator.also {
                LogUtil.d(TAG, "getOperatorType lockInfo:$it")
            } ?: -1
        } else if (getChannelLockSupportStatus(context) > 0) {
            radioManagerSlot0(context).carrierLockInfo?.operator.also {
                LogUtil.d(TAG, "getOperatorType lockInfo:$it")
            } ?: -1
        } else {
            getSimlockOperator(context).also {
                LogUtil.d(TAG, "getOperatorType getSimlockOperator:$it")
            }
        }
    }

    @JvmStatic
    private fun getChannelLockSupportStatus(context: Context): Int {
        var status = -1
        // The radio answers on the handler thread; the status is read only once it has answered.
        val answered = CountDownLatch(1)
        // The dedicated thread gives the handler its own looper, so the answer can be handled
        // while the calling thread waits on the latch.
        val handlerThread = HandlerThread("channel")
        handlerThread.start()
        return runCatching {
            val handler = object : Handler(handlerThread.looper) {
                override fun handleMessage(msg: Message) {
                    status = msg.data.getInt("keyInt")
                    answered.countDown()
                }
            }
            // The request is sent from an IO coroutine; if sending throws, the status becomes -1
            // and the latch is released at once instead of after the timeout.
            CoroutineScope(Dispatchers.IO).launch {
                kotlin.runCatching {
                    RadioManager.createForSlotId(context, 0).getChannelLockSupportStatus(handler.obtainMessage())
                }.onFailure {
                    LogUtil.i(TAG, "IO getChannelLockSupportStatus Exception ${it.message}")
                    status = -1
                    answered.countDown()
                }
            }
            // Returns after the answer or after the timeout; the await result is not checked, so a
            // timeout returns whatever status holds, normally the initial -1.
            answered.await(CHANNEL_LOCK_WAIT_TIME, TimeUnit.MILLISECONDS)
            LogUtil.d(TAG, "getChannelLockSupportStatus getOperatorType:$status")
            status
        }.onFailure {
            LogUtil.i(TAG, "getChannelLockSupportStatus Exception ${it.message}")
        }.also {
            // Runs after both success and failure, stopping the thread once its pending messages
            // are handled.
            handlerThread.quitSafely()
        }.getOrNull() ?: -1
    }

    @JvmStatic
    fun isOperatorLocked(context: Context): Boolean {
        val operatorType = getOperatorType(context)
        val eSimType = PropCompat.eSimSupportType
        LogUtil.d(TAG, "operatorType: $operatorType  eSimType:$eSimType")
        // Example: operator 3 with eSim type 2 gives true; the same operator with eSim type 0
        // gives false, and so does any operator of 0 or below.
        return operatorType > 0 && (eSimType == 1 || eSimType == 2)
    }

    @JvmStatic
    fun openEsimGpio(): Boolean {
        // The order is card power off, eSIM GPIO high, card power on, each followed by a pause; an
        // interrupted sleep is logged and the next step still runs.
        val uimPowerDown = setUimPower(0)
// sleep 200ms
        try {
            Thread.sleep(POWER_DOWN_SLEEP_TIME)
        } catch (e: InterruptedException) {
            LogUtil.e(TAG, "openEsimGpio DOWN SLEEP ERROR: ${e.message}")
        }
        val esimGpioUp = setEsimGpio(1)
        try {
            Thread.sleep(POWER_UP_SLEEP_TIME)
        } catch (e: InterruptedException) {
            LogUtil.e(TAG, "openEsimGpio UP ESIM SLEEP ERROR: ${e.message}")
        }
        val uimPowerUp = setUimPower(1)
        try {
            Thread.sleep(POWER_UP_SLEEP_TIME)
        } catch (e: InterruptedException) {
            LogUtil.e(TAG, "openEsimGpio UP UI SLEEP ERROR: ${e.message}")
        }
        // setUimPower and setEsimGpio return true once their request returns, so this is true
        // whenever no exception escapes.
        return uimPowerDown && esimGpioUp && uimPowerUp
    }

    @SuppressLint("MissingPermission")
    @JvmStatic
    private fun setUimPower(status: Int): Boolean {
        val data = Bundle()
        data.putInt("uimStatus", status)
        // Sends event 6034 on id 1 through the application context held by BaseApp; the bundle it
        // returns is discarded.
        OplusTelephonyManager.getInstance(BaseApp.sContext)
            .requestForTelephonyEvent(1, 6034, data)
        return true
    }

    @JvmStatic
    private fun setEsimGpio(status: Int): Boolean {
        val data = Bundle()
        data.putInt("gpioStatus", status)
        // Same request path as setUimPower, with event 6033 and the gpioStatus key.
        OplusTelephonyManager.getInstance(BaseApp.sContext)
            .requestForTelephonyEvent(1, 6033, data)
        return true
    }

    @JvmStatic
    fun isESimSlot(slotId: Int): Boolean {
        // Only slot 1 is treated as the eSIM slot; slot 0 and every other id are not.
        return 1 == slotId
    }

    @JvmStatic
    fun writeTxtToFile(dest: File, content: String) {
        // Overwrites dest with the UTF-8 bytes; use closes the stream even when write fails, and
        // errors are only logged, so callers get no failure signal.
        runCatching {
            FileOutputStream(dest).use { fileOutputStream ->
                fileOutputStream.write(content.toByteArray(StandardCharsets.UTF_8))
                fileOutputStream.flush()
            }
        }.onFailure {
            LogUtil.d(TAG, "writeTxtToFile IOException ${it.message}")
        }
    }

    @JvmStatic
    fun registerSubSysUp(handler: Handler, eventId: Int) {
        runCatching {
            // Uses the cached slot 0 radio manager bound to the application, creating it on the
            // first call; registration errors are only logged.
            radioManagerSlot0.registerSubsysServiceUpNotification(
                handler,
                eventId
            )
        }.onFailure {
            LogUtil.e(TAG, "registerSubSysUp Exception ${it.message}")
        }
    }

    @SuppressLint("MissingPermission")
    @JvmStatic
    fun getESimGpioByPhoneId(phoneId: Int): Int {
        // Event 6032 with an empty bundle; a null answer and a missing gpioStatus key both give 0.
        val data = OplusTelephonyManager.getInstance(BaseApp.sContext)
            .requestForTelephonyEvent(phoneId, 6032, Bundle())
        return data?.getInt("gpioStatus") ?: 0
    }

    @JvmStatic
    private fun requestForTelephonyEvent(
        subId: Int,
        eventId: Int,
        context: Context?,
        bundle: Bundle?
    ): Bundle? {
        // Any exception from the telephony call becomes null, which getSimlockOperator relies on.
        return runCatching {
            OplusTelephonyManager.getInstance(context).requestForTelephonyEvent(
                subId,
                eventId,
                bundle
            )
        }.onFailure {
            LogUtil.e(TAG, "requestForTelephonyEvent exception eventId$eventId: ${it.message}")
        }.getOrNull()
    }

    @JvmStatic
    private fun radioManagerSlot0(context: Context): RadioManager {
        // Creates a new manager bound to the given context on every call, unlike the cached
        // property below.
        return RadioManager.createForSlotId(context, 0)
    }

    /**
     * Created once, on first use, from BaseApp.sApplication, and kept for the rest of the process.
     */
    private val radioManagerSlot0 by lazy {
        RadioManager.createForSlotId(BaseApp.sApplication, 0)
    }

    @JvmStatic
    fun disableWelcomeComponent(context: Context) {
        val packageManager = context.packageManager
        val welcomeComponentName = ComponentName(context, "com.coloros.bootreg.activity.WelcomePage")
        try {
            // DONT_KILL_APP keeps this process alive while one of its own activities is disabled;
            // either caught failure is logged, and the keep-alive service is disabled afterwards
            // in every case.
            packageManager.setComponentEnabledSetting(
                welcomeComponentName,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP,
            )
        } catch (e: IllegalArgumentException) {
            LogUtil.w(TAG, "disableWelcomeComponent, e1: ${e.message}")
        } catch (e: SecurityException) {
            LogUtil.w(TAG, "disableWelcomeComponent, e2: ${e.message}")
        }

        disableKeepAliveServiceComponent(context)
    }

    /**
     * Disables the KeepAliveService component
     */
    @JvmStatic
    fun disableKeepAliveServiceComponent(context: Context?) {
        if (context == null) {
            return
        }
        runCatching {
            // Any exception, including an unknown component, is logged and ignored.
            ComponentName(context, "com.coloros.bootreg.settings.service.KeepAliveService").let { serviceComponentName ->
                context.packageManager.setComponentEnabledSetting(
                    serviceComponentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP
                )
            }
        }.onFailure {
            LogUtil.e(TAG, "disableKeepAliveServiceComponent, got an exception: ${it.message}")
        }
    }

    @JvmStatic
    fun isWelcomeComponentDisabled(context: Context): Boolean {
        val packageManager = context.packageManager
        val welcomeComponentName = ComponentName(context, "com.coloros.bootreg.activity.WelcomePage")
        return try {
            // Only the explicit DISABLED state counts; DEFAULT, ENABLED and an unknown component
            // all give false.
            packageManager.getComponentEnabledSetting(welcomeComponentName).also {
                LogUtil.d(TAG, "isWelcomeComponentDisabled, current: $it")
            } == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
        } catch (e: IllegalArgumentException) {
            LogUtil.w(TAG, "isWelcomeComponentDisabled, e: ${e.message}")
            false
        }
    }

    @JvmStatic
    private fun getSimlockOperator(context: Context): Int {
        var result = -1
        // Event 6008 on id 0. A null bundle leaves -1, while a bundle without a result key gives
        // 0, the Bundle.getInt default.
        requestForTelephonyEvent(0, 6008, context, null)?.runCatching {
            result = getInt("result")
        }?.onFailure {
            LogUtil.e(TAG, "getSimlockOperator exception${it.message}")
        }
        return result
    }

    /**
     * Same event as getSimlockOperator, but on id 1 and not wrapped, so a telephony exception
     * reaches the caller; only a positive result counts.
     */
    @JvmStatic
    fun isSimLockMachine(): Boolean
        = OplusTelephonyManager.getInstance(
            BaseApp.sContext
        ).requestForTelephonyEvent(1, 6008, Bundle())?.getInt("result")?.let {
            it > 0
        } ?: false

    @JvmStatic
    fun hasAnimationsIntoLauncher(context: Context?): Boolean {
        // Gates run in order (system user, no COTA update, no TMO support); only after all of them
        // pass do the OS property and the exit action string decide.
        if (SystemCompat.userMode !is SystemUserMode) {
            return false
        }

        if (RomVersionCompat.isCotaHasUpdate()) {
            return false
        }
        if (TmoUtil.isSupportTmo()) {
            return false
        }
        return PropCompat.isOOS && CommonUtil.hasExitToAction(context)
    }

    @JvmStatic
    private fun hasExitToAction(context: Context?): Boolean {
        // A null context makes the comparison fail, so the result is false.
        val exitAction = context?.getString(R.string.exit_to_action_in_initial_setup).orEmpty()
        LogUtil.d(TAG, "exitAction string is $exitAction")
        return TextUtils.equals("com.coloros.bootreg/oplus.intent.action.CompletePageAlias", exitAction)
    }

    @JvmStatic
    fun isGoogleToCompletePage(context: Context?): Boolean {
        // The same test that ends hasAnimationsIntoLauncher, without its user, COTA and TMO gates.
        return PropCompat.isOOS && CommonUtil.hasExitToAction(context)
    }

    @JvmStatic
    fun readableFileSize(size: Long?): String {
        // Null and non-positive sizes both give 0 B, without the left-to-right mark.
        if (size == null) return "0 ${SIZE_TYPE[0]}"
        return if (size <= 0) "0 ${SIZE_TYPE[0]}" else {
            // avoid showing a trailing .0
            val digitGroups = (log10(size.toDouble()) / log10(KB)).toInt()
            // Divides by 1024 raised to that step count and keeps at most one decimal: 1536 gives
            // 1.5 KB, 5,000,000 gives 4.8 MB, and 1000 stays 1,000 B.
            val fileSize = "${DecimalFormat("#,##0.#").format(
                size / KB.pow(digitGroups)
            )} ${SIZE_TYPE[digitGroups]}"
            TEXT_SHOW_FORCE_LTR + fileSize
        }
    }

    @JvmStatic
    fun hasInstallOmoji(context: Context?): Boolean {
        return isApkInstalled(context, "com.oplus.omoji")
    }

    @JvmStatic
    fun isApkInstalled(context: Context?, packageName: String?): Boolean {
        if (context == null || packageName.isNullOrEmpty()) {
            return false
        }
        return try {
            // An installed package makes getApplicationInfo succeed whether or not it is enabled;
            // only NameNotFoundException is caught.
            context.packageManager.getApplicationInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            LogUtil.d(TAG, "isApkInstalled error occurred with ${e.message}")
            false
        }
    }

    @JvmStatic
    fun processShowDialog(alertDialog: AlertDialog) {
        // A dialog without a window is not shown at all.
        val window = alertDialog.window ?: return
        // The window cannot take focus while show runs and is made focusable again right after, so
        // focus can move to it only once it is already displayed.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        alertDialog.show()
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    @JvmStatic
    fun getBootGuidePkgInfo(context: Context): String {
        // Reports only this package name and its version code, with the first two fields left
        // blank; a null JSON result is replaced.
        return (
            AppInfo(
                "",
                "",
                "com.coloros.bootreg",
                context.getVersionCode("com.coloros.bootreg"),
            )
        ).toJson() ?: ""
    }

    @JvmStatic
    fun isRtl(): Boolean {
        // Follows the current default locale, so the answer changes when the user switches
        // language.
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
    }

    @JvmStatic
    fun isRtlLocale(locate: Locale?): Boolean {
        // A null locale counts as left-to-right.
        locate ?: return false
        return TextUtils.getLayoutDirectionFromLocale(locate) == View.LAYOUT_DIRECTION_RTL
    }

    /**
     * Enable or disable a package explicitly
     */
    @JvmStatic
    fun enablePackage(context: Context, setEnable: Boolean, pkg: String) {
        if (pkg.isEmpty()) {
            LogUtil.w(TAG, "enablePackage INVALID package: $pkg")
            return
        }
        val pm = context.packageManager
        val packageInfo = try {
            pm.getPackageInfo(pkg, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            LogUtil.w(TAG, "enablePackage  package: $pkg, ERROR: ${e.message}")
            return
        }
        // Null when the package info carries no application info; null never equals setEnable, so
        // the state is then written.
        val packageEnable = packageInfo.applicationInfo?.enabled

        LogUtil.d(
            TAG,
            "enablePackage pkg = $pkg  pkg.packageEnable = $packageEnable  setEnable = $setEnable"
        )

        // Only if the preset enable status and system settings enable status are different, 
        // call PackageManager.setApplicationEnabledSetting and cause package stop
        if (setEnable != packageEnable) {
            val newState = if (setEnable) PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            else PackageManager.COMPONENT_ENABLED_STATE_DISABLED

            try {
                // Flags 0 lets the system stop the package; only DeadSystemException is caught, so
                // other failures reach the caller.
                pm.setApplicationEnabledSetting(
                    pkg, newState,
                    0
                )
            } catch (e: DeadSystemException) {
                LogUtil.w(TAG, "enablePackage when enable,  package: $pkg, ERROR: ${e.message}")
            }
        }
    }

    /**
     * Checks if the package is installed;
     * if [ignoreFrozen] is true, the package must also be a system app
     *
     * @return Returns true if the package exists, false otherwise.
     */
    @JvmStatic
    fun isPackageExist(context: Context, packageName: String?, ignoreFrozen: Boolean = false): Boolean {
        if (packageName.isNullOrEmpty()) return false
        return try {
            // GET_GIDS only adds group ids to the info. With ignoreFrozen, a package without
            // FLAG_SYSTEM or without application info reads as absent.
            val packageInfo = context.packageManager.getPackageInfo(packageName, PackageManager.GET_GIDS)
            LogUtil.d(TAG, "package-$packageName exists: ${packageInfo != null}")
            if (ignoreFrozen) packageInfo?.applicationInfo?.let {
                it.flags and ApplicationInfo.FLAG_SYSTEM != 0
            } ?: false
            else packageInfo != null
        } catch (e: PackageManager.NameNotFoundException) {
            LogUtil.w(TAG, "isPackageExist ERROR: ${e.message}")
            false
        }
    }

    @JvmStatic
    fun isServiceIntentExist(context: Context, packageName: String, action: String): Boolean {
        if (TextUtils.isEmpty(action)) {
            return false
        }
        LogUtil.d(TAG, "isServiceIntentExist action : $action packageName : $packageName")
        val intent = Intent(action)
        val packageManager: PackageManager = context.packageManager
        // MATCH_ALL includes disabled and non-default services; the result is true only when one
        // of them belongs to packageName.
        val apps: List<ResolveInfo> =
            packageManager.queryIntentServices(intent, PackageManager.MATCH_ALL)
        if (apps.isEmpty()) {
            return false
        }
        for (resolveInfo in apps) {
            val serviceName = resolveInfo?.serviceInfo?.packageName
            if (resolveInfo?.serviceInfo != null && TextUtils.equals(
                    serviceName,
                    packageName
                )
            ) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun isActivityIntentExist(context: Context, packageName: String?, action: String?, flags: Int = PackageManager.MATCH_ALL): Boolean {
        if (action.isNullOrEmpty()) {
            return false
        }
        LogUtil.d(TAG, "isIntentExist packageName:$packageName, action: $action")
        val intent = Intent(action)
        val packageManager: PackageManager = context.packageManager
        // The default flags are MATCH_ALL, and callers may narrow them.
        val apps: List<ResolveInfo> = packageManager.queryIntentActivities(intent, flags)
        if (apps.isEmpty()) {
            return false
        }
        // Without a package name, any activity resolving the action is enough.
        if (packageName.isNullOrEmpty()) {
            return true
        }
        return apps.any { packageName == it.activityInfo.packageName }
    }

    @JvmStatic
    fun isActivityComponentExist(context: Context?, packageName: String?, className: String?): Boolean {
        if (packageName.isNullOrEmpty()) {
            return false
        }
        if (className.isNullOrEmpty()) {
            return false
        }
        context ?: return false
        val intent = Intent()
        intent.setClassName(packageName, className)
        // Resolving the explicit class with flags 0 succeeds only for a declared activity that the
        // package manager will return.
        val resolveInfo: ResolveInfo? = context.packageManager.resolveActivity(intent, 0)
        if (resolveInfo != null) {
            return true
        }
        return false
    }

    /**
     * Whether to need show pictorial approach page
     */
    @JvmStatic
    fun isPersonalitySupport(context: Context): Boolean {
        // 自定义主题版本不展示个性化theme引导页
        if (PropCompat.isCustomTheme()) {
            return false
        }
        // Null when the theme store package is not installed, which ends the check as unsupported.
        val packageName = getThemeStorePackage(context)
        if (packageName.isNullOrEmpty()) {
            LogUtil.w(TAG, "isPersonalitySupport  getThemeStorePackage INVALID")
            return false
        }
        // The installed package must also offer an activity for the boot-up wallpaper action.
        if (!isActivityIntentExist(context, packageName, "com.heytap.themestore.action.BOOT_UP_WALLPAPER")) {
            LogUtil.d(TAG, "isPersonalitySupport isIntentExist == false")
            return false
        }
        return true
    }

    private fun getThemeStorePackage(context: Context): String? {
        return if (isPackageExist(context, "com.heytap.themestore")) {
            "com.heytap.themestore"
        } else {
            null
        }
    }

    /**
     * Whether the speech assist page is supported
     */
    @JvmStatic
    fun isSpeechAssistSupportDomestic(): Boolean {
        // Example: zh-Hans on the system user with assist unfinished, on a phone, gives true even
        // without smartmic or voice wakeup; a tablet needs one of those two flags.
        val result = isSimplifiedChinese()
            && SystemCompat.userMode is SystemUserMode
            && !SpRepository.isAssistFinish
            && (FeatureCompat.isSmartmicSupport()
                || FeatureCompat.voiceWakeupSupport || !SystemCompat.isTablet())
        LogUtil.d(TAG, "isSpeechAssistSupport: $result ")
        return result
    }

    /**
     * Whether web search (favorite) need show
     */
    @JvmStatic
    fun isSupportGlobalSearch(context: Context): Boolean {
        // Needs the search package to handle the web access action, a device that is not a tablet,
        // and the preference not hidden.
        return isActivityIntentExist(
            context, "com.oppo.quicksearchbox",
            "com.oppo.quicksearchbox.action.ACCESS_WEB"
        )
                && !SystemCompat.isTablet() && !FeatureCompat.hideGlobalSearchPreference
    }

    /**
     * Whether realme builds support personal search
     */
    @JvmStatic
    fun isSupportPersonalSearch(): Boolean {
        // Fails on any one of these: not the R brand, a tablet, DLC support, product series G, or
        // the branch feature disabled.
        if (!RomVersionCompat.isRBrand() || SystemCompat.isTablet() || FeatureCompat.isDlcSupport
            || FeatureCompat.getProductSeries == "G" || FeatureCompat.isDisableBranchFeature()
        ) {
            return false
        }

        return true
    }

    /**
     * Whether to need show wallet guide page
     */
    @JvmStatic
    fun isWalletGuidePageSupported(context: Context): Boolean {
        // Applies only to the O brand with a zh language; every other device gets false.
        if (RomVersionCompat.isOBrand() && "zh" == Locale.getDefault().language) {
            // Skipped when phone clone asked to skip pay, when isWalletGuideShow is false, or when
            // the user is not logged in.
            if (SpRepository.isSkipHeytapPayForPhoneClone || !SpRepository.isWalletGuideShow || !getLoginStatus()) {
                return false
            }
            if (!isActivityIntentExist(context, "com.finshell.wallet", "com.finshell.wallet.ACTION.PROCESS_SYS_GUIDE_PAY")) {
                return false
            }
            // Network connectivity is checked last, after the preference and intent checks.
            return isConnectNet(context)
        }
        return false
    }

    @JvmStatic
    fun getLoginStatus(): Boolean = SpRepository.isLogin

    /**
     * Whether to need show new wallet guide page
     */
    @JvmStatic
    fun isNewWalletGuidePageSupported(context: Context): Boolean {
        // Same preference and login gates as isWalletGuidePageSupported, but with no brand or
        // language gate and a different wallet action.
        if (SpRepository.isSkipHeytapPayForPhoneClone || !SpRepository.isWalletGuideShow || !getLoginStatus()) {
            return false
        }
        // wallet need show welcome guide
        if (!isActivityIntentExist(context, "com.finshell.wallet", "com.finshell.wallet.ACTION.PROCESS_BOOT_GUIDE_OPPOPAY")) {
            return false
        }
        return isConnectNet(context)
    }

    @JvmStatic
    fun initGuideVideoView(context: Context?, guideLayout: FrameLayout?) {
        // Only for a screen size of 1440, the layout height becomes four thirds of itself, raised
        // to the next even number. Example: height 600 gives 800; 601 gives 801 by integer
        // division, then 802. The width is left as it is.
        if (guideLayout != null && DisplayUtil.initScreenSize(context) == 1440) {
            val videoLayout = guideLayout.layoutParams
            var width = videoLayout.height * 4 / 3
            videoLayout.height = width
            if (width % 2 != 0) {
                width++
                videoLayout.height = width
            }
            guideLayout.layoutParams = videoLayout
        }
    }

    @JvmStatic
    fun isClaroOperator(): Boolean {
        // Exact, case-sensitive comparison with the operator property.
        return "CLARO" == PropCompat.OPERATOR_PROP
    }

    /**
     * Whether a supported pictorial package is installed <br></br>
     * true: installed <br></br>
     * false: not installed <br></br>
     */
    @JvmStatic
    fun isInstallPictorialPackage(context: Context): Boolean {
        // The first listed package that is a system app, or is the pictorial package named below,
        // returns true; a package that is not installed is logged and skipped.
        for (pkg in Constants.INSTANCE.getSUPPORT_PICTORIAL_LIST()) {
            val packageInfo = try {
                context.packageManager.getPackageInfo(pkg, PackageManager.GET_CONFIGURATIONS)
            } catch (e: PackageManager.NameNotFoundException) {
                LogUtil.e(TAG, "isInstallPictorialPackage Error: ${e.message}")
                continue
            }

            val hasInstall = packageInfo.applicationInfo?.let {
                it.flags and ApplicationInfo.FLAG_SYSTEM == ApplicationInfo.FLAG_SYSTEM
                        || packageInfo.packageName == "com.heytap.pictorial"
            } ?: return false

            if (hasInstall) {
                return true
            }
        }
        return false
    }

    /**
     * Install Other Lockscreen <br></br>
     * true: installed <br></br>
     * false: not installed <br></br>
     */
    @JvmStatic
    fun isInstallOtherLockScreen(context: Context): Boolean {
        // Once any supported pictorial package is installed, the result is true when the supported
        // list itself contains either named package, ignoring case.
        if (isInstallPictorialPackage(context)) {
            for (bootPkgName in Constants.INSTANCE.getSUPPORT_PICTORIAL_LIST()) {
                if ("com.haokan.pictorial".equals(bootPkgName, ignoreCase = true)
                    || "com.heytap.pictorial".equals(bootPkgName, ignoreCase = true)
                ) {
                    return true
                }
            }
        }
        return false
    }

    @JvmStatic
    fun setDefaultPictorial() {
        // Checks run in this order, and the first one that matches returns.
        if (RomVersionCompat.isRBrand()) {
            LogUtil.d(TAG, "setDefaultPictorial, is realme version, return")
            return
        }
        if (SystemCompat.isDomestic()) {
            LogUtil.d(TAG, "setDefaultPictorial, domestic device doesn't need to set pictorial value, return")
            return
        }
        if (RomVersionCompat.isPBrand()) {
            LogUtil.d(TAG, "setDefaultPictorial, OnePlus brand, set heytap pictorial value to 0, return")
            SettingsCompat.setOplusCtaPictorialApply(0)
            return
        }
        if (CommonUtil.needDisablePictorial()) {
            LogUtil.d(TAG, "setDefaultPictorial, need disable pictorial, set heytap pictorial value to 0, return")
            SettingsCompat.setOplusCtaPictorialApply(0)
            return
        }

        // -1 is the default returned when the setting is absent; any stored value, 0 or 1, is kept
        // unchanged.
        if (SettingsCompat.getSystemSetting(BaseApp.sApplication, "oplus_customize_pictorial_apply", -1) != -1) {
            LogUtil.d(TAG, "setDefaultPictorial, heytap pictorial value has been set before, return")
            return
        }
        LogUtil.d(TAG, "setDefaultPictorial, set heytap pictorial value to 1")
        // Reached only on the first run of a non-domestic device that is not the R or P brand and
        // does not need the pictorial disabled.
        SettingsCompat.setOplusCtaPictorialApply(1)
    }

    @JvmStatic
    private fun isSupportBiometricDetail(context: Context): Boolean {
        return isActivityIntentExist(context, "com.android.settings", "oplus.intent.action.settings.BIOMETRIC_NOTICE_STATEMENT")
    }

    fun isSupportBiometric(): Boolean = _isSupportBiometric
    /**
     * Resolved on the first call with the application context and kept for the process, so a later
     * change to the settings package is not seen.
     */
    private val _isSupportBiometric: Boolean by lazy {
        isSupportBiometricDetail(BaseApp.sApplication)
    }

    @JvmStatic
    fun isEnterMobileDataPage(context: Context?): Boolean {
        // The page is considered only when the mobile data page feature is on or the version check
        // passes, and then only when a SIM card is present.
        return if (FeatureCompat.supportMobileDataPageFeature ||
            RomVersionCompat.isVodafoneOrEUVersion()
        ) {
            val hasIccCard = hasIccCard(context)
            LogUtil.d(TAG, "isEnterMobileDataPage: $hasIccCard")
            hasIccCard
        } else false
    }

    /**
     * Write text to URI
     *
     * @param resolver    resolver
     * @param text      text
     * @param destinationUri uri
     */
    @JvmStatic
    fun write(resolver: ContentResolver, text: String, destinationUri: Uri?) {
        // A null URI writes nothing; the stream is closed in finally, and a failing close is only
        // logged.
        var out: OutputStream? = null
        try {
            out = destinationUri?.let { resolver.openOutputStream(it) }
            out?.write(text.toByteArray(StandardCharsets.UTF_8))
        } catch (e: FileNotFoundException) {
            LogUtil.e(TAG, "fileNotFoundException: ${e.message}")
        } catch (e: IOException) {
            LogUtil.e(TAG, "IOException: ${e.message}")
        } finally {
            try {
                out?.run {
                    close()
                }
            } catch (e: IOException) {
                LogUtil.d(TAG, "IOException2:${e.message}")
            }
        }
    }

    @JvmStatic
    fun handleActivityResult(result: OnActivityResult, resultCode: Int) {
        LogUtil.d(TAG, "handleActivityResult called, resultCode $resultCode")
        // 10001 maps to skip and 10002 to na; any other code, for example 5, is logged and also
        // treated as skip.
        when (resultCode) {
            Activity.RESULT_OK -> result.ok()
            Activity.RESULT_CANCELED -> result.cancel()
            10001 -> result.skip()
            10002 -> result.na()
            else -> {
                LogUtil.w(TAG, "handleActivityResult, unavailable resultCode")
                result.skip()
            }
        }
    }

    @JvmStatic
    fun needToJumpToCotaExport(): Boolean {
        // Needs the OS version check, a pending COTA update not yet recorded in preferences, and
        // either a brand other than P or an EU version.
        return RomVersionCompat.isAboveOS1501() && RomVersionCompat.isCotaHasUpdate()  && !SpRepository.cotaUpdated
                && (!RomVersionCompat.isPBrand() || RomVersionCompat.isEUVersion())
    }

    @JvmStatic
    fun startSellMode(context: Context?) {
        if (context == null) {
            LogUtil.w(TAG, "startSellMode, param error, return")
            return
        }

        // Runs only in sell mode; the service is started in a fixed package with this app's name
        // as calling_name, and a failure to start is only logged.
        if (!FeatureCompat.isSellMode()) {
            LogUtil.w(TAG, "startSellMode, not in sell mode, return")
            return
        }

        kotlin.runCatching {
            val intent = Intent("com.oppo.daydreamvideo.ColorAppServicesManagerClient").apply {
                setPackage("com.oppo.daydreamvideo")
                putExtra("calling_name", "com.coloros.bootreg")
            }
            context.startService(intent)
            LogUtil.d(TAG, "startSellMode success")
        }.onFailure {
            LogUtil.e(TAG, "startSellMode got an exception: ${it.message}")
        }
    }

    @JvmStatic
    fun switchUserNow(context: Context?, userId: Int) {
        // The context is only checked for null; the switch goes straight through the activity
        // manager binder, and its exceptions are not caught.
        if (context != null) {
            IActivityManager.Stub.asInterface(ServiceManager.getService(Context.ACTIVITY_SERVICE)).switchUser(userId)
        }
    }

    /**
     * Check if current language is Chinese Simplified
     */
    fun isSimplifiedChinese(): Boolean {
        val locale = Locale.getDefault()
        val language = locale.language
        val script = locale.script
        val country = locale.country
        LogUtil.d(
            TAG,
            "isSimplifiedChinese language: $language, country: $country, script: $script"
        )

        // Examples: zh-Hans-TW gives true, zh-TW and zh-Hant give false, and zh with no script
        // needs country CN, SG or MY.
        return when (language) {
            "zh" -> {
                when {
                    "Hans".equals(script, ignoreCase = true) -> true
                    TextUtils.isEmpty(script) -> {
                    //  only "CN" "SG" "MY" conflict with zh-Hans; result expected to be true
                        "CN".equals(country, ignoreCase = true)
                                || "SG".equals(country, ignoreCase = true)
                                || "MY".equals(country, ignoreCase = true)
                    }
                    else -> false
                }
            }
            else -> false
        }
    }

    @JvmStatic
    fun isHardWareVendorMediaTek(): Boolean = _isHardWareVendorMediaTek
    private val _isHardWareVendorMediaTek: Boolean by lazy {
        // matches must cover the whole string, and the digits may be absent: mt6789 and mt match,
        // MT6789 does not. The result is computed once per process.
        Regex("mt[0-9]*").matches(Build.HARDWARE)
    }

    @JvmStatic
    fun isInMagicWindow(activity: Activity?): Boolean {
        // A null activity is never embedded.
        return if (null == activity)
            false
        else
            SplitController.getInstance().isActivityEmbedded(activity)
    }

    /**
     * androidx.window 1.0.0 has no isActivityEmbedded: the activity is embedded when it stands in
     * one of the splits that the controller reports for it, which it does at once on registering.
     */
    private fun SplitController.isActivityEmbedded(activity: Activity): Boolean {
        var embedded = false
        val listener = androidx.core.util.Consumer<List<androidx.window.embedding.SplitInfo>> { splits ->
            embedded = splits.any { it.contains(activity) }
        }
        // Runnable::run calls the listener on this thread; if no callback arrives before the
        // listener is removed, false is returned.
        addSplitListener(activity, Runnable::run, listener)
        removeSplitListener(listener)
        return embedded
    }

    @JvmStatic
    fun setNavModeIfNeed(needSet: Boolean = false, defaultValue: Int = 0) {
        // With needSet, the given value is written to both settings and preferences. Otherwise the
        // setting is filled only while it is still -1 and the user is neither multi-system nor
        // guest, and preferences are left alone. Example: needSet false, stored -1, system user
        // and defaultValue 0 writes 0.
        val ret = if (needSet) {
            SettingsCompat.setCurrentNavModel(defaultValue)
            SpRepository.navMode = defaultValue
            WithData(Unit)
        } else Otherwise.INSTANCE
        when (ret) {
            is Otherwise -> {
                if (SettingsCompat.getCurrentNavModel() == -1
                    && SystemCompat.userMode !is MultiSystemUserMode
                    && SystemCompat.userMode !is GuestUserMode
                ) {
                    SettingsCompat.setCurrentNavModel(defaultValue)
                }
            }
            is WithData -> ret.data
        }
    }

    @JvmStatic
    fun setParaSpacing(textView: TextView?, spacingRatio: Float) {
        if (textView != null) {
            // Example: a line height of 40 px with ratio 1.2 becomes 48 px; a null view is
            // ignored.
            TextViewCompat.setLineHeight(textView, (textView.lineHeight * spacingRatio).roundToInt())
        }
    }

    @JvmStatic
    fun isFunctionAvailable(): Boolean = RomVersionCompat.isAtLeastOBrandVersion_11_3()

    /**
     * Fold mode 1 counts as open; every other value counts as closed.
     */
    @JvmStatic
    fun isFoldOpen(): Boolean = SettingsCompat.getFoldMode() == 1

    @SuppressLint("WrongConstant")
    fun handleSetupCompleteIntent(intent: Intent) = intent.apply {
        addFlags(com.oplus.wrapper.content.Intent.FLAG_RECEIVER_INCLUDE_BACKGROUND)
        putExtra("period", false)
        putExtra("ota", SystemCompat.isOTA())
        putExtra("oplus_customize_cta_auto_update_virus", SettingsCompat.isOplusCtaAutoUpdateVirusOpen())
    }

    @SuppressLint("WrongConstant")
    @JvmStatic
    fun sendNetworkBroadcast(context: Context?) {
        LogUtil.d(TAG, "sendNetworkBroadcast called")
        // Sent only while connected, and only to receivers holding the component-safe permission;
        // otherwise nothing is sent.
        if (isConnectNet(context)) {
            WithData(context?.let {
                LogUtil.d(TAG, "sendNetworkBroadcast, network connect, broadcast will be sent soon")
                val intent = Intent("com.oplus.bootreg.action.network")
                intent.addFlags(com.oplus.wrapper.content.Intent.FLAG_RECEIVER_INCLUDE_BACKGROUND)
                it.sendBroadcast(intent, "oplus.permission.OPLUS_COMPONENT_SAFE")
            })
        } else {
            Otherwise.INSTANCE
        }
    }

    @JvmStatic
    fun isExportMarketEnable(context: Context?): Boolean {
        // A missing market package gives false, while a null context yields null info and so true.
        val appInfo = try {
            context?.packageManager?.getApplicationInfo(
                "com.heytap.market",
                PackageManager.GET_META_DATA
            )
        } catch (e: PackageManager.NameNotFoundException) {
            LogUtil.e(TAG, "NameNotFoundException error:${e.message}")
            return false
        }
        // Without metadata or without the key the answer is true; only a stored false disables the
        // page.
        return runCatching {
            var hasExportMarket: Boolean? = null
            appInfo?.metaData?.let {
                hasExportMarket = it.getBoolean("appmarket_ooberecommendpage_enabled", true)
            }
            hasExportMarket.also {
                LogUtil.d(TAG, "isExportMarketEnable hasExportMarket:$it")
            } ?: true
        }.onFailure {
            LogUtil.e(TAG, "getExportMarket error:${it.message}")
        }.getOrDefault(true)
    }

    @JvmStatic
    fun hasPictorialSupport(context: Context?): Boolean {
        // Pictorial support values 0 to 4 count as supported; any other value, such as -1, does
        // not. The context is not read.
        return when (SettingsCompat.getPictorialSupport()) {
            0, 1, 2, 3, 4 -> true
            /**
             * no support pictorial feature
             */
            else -> false
        }
    }

    @JvmStatic
    fun getFrpIsActive() = runCatching {
        // Read only on API 34 and later; older releases and any exception give -1.
        val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            SettingsCompat.getFrpMode()
        } else {
            LogUtil.d(TAG, "getFrpIsActive false")
            -1
        }
        LogUtil.d(TAG, "getFrpIsActive : $result")
        result
    }.onFailure {
        LogUtil.e(TAG, "getFrpIsActive: ${it.message}")
    }.getOrDefault(-1)

    @JvmStatic
    fun getCallLockStatus(context: Context): Int {
        // Calls the lock provider method; a null bundle, a missing status key and an exception all
        // give -1.
        return runCatching {
            parseResult(
                context.contentResolver.call(
                    FindPhoneCompat.LOCK_PROVIDER_URI,
                    "get_call_olock_status_from_rpmb",
                    null,
                    null
                )
            )
        }.onFailure {
            LogUtil.e(TAG, "getCallLockStatus: ${it.message}")
        }.getOrDefault(-1)
    }

    @JvmStatic
    private fun parseResult(result: Bundle?): Int {
        if (result == null) {
            return -1
        }
        return if (result.containsKey("status")) {
            LogUtil.d(TAG, "parseResult :${result.getInt("status", -1)}")
            result.getInt("status", -1)
        } else {
            -1
        }
    }

    private fun getFingerprintCountOld(context: Context): Int {
        // Counts the rows returned for the _id column; a null cursor gives 0, and use closes the
        // cursor.
        val fingerDataUri = Uri.parse("content://com.coloros.fingerprint/fingerprints")
        val cursor =
            context.contentResolver.query(fingerDataUri, arrayOf("_id"), null, null, null)
        cursor?.use {
            return it.count
        }
        return 0
    }

    private fun getFingerprintCount(context: Context): Int {
        // Same counting as getFingerprintCountOld, against the settings fingerprint provider.
        val fingerDataUri =
            Uri.parse("content://oplus.provider.settings.FingerprintProvider/fingerprints")
        val cursor =
            context.contentResolver.query(fingerDataUri, arrayOf("_id"), null, null, null)
        cursor?.use {
            return it.count
        }
        return 0
    }

    @JvmStatic
    fun countDownByFlow(
        max: Int,
        scope: CoroutineScope,
        onTick: (Int) -> Unit,
        onFinish: (() -> Unit)? = null
    ): Job {
        // Emits max down to 0, with a one-second delay between values and none after 0, so max 3
        // gives 3, 2, 1, 0 over about three seconds. A negative max emits nothing.
        return flow {
            for (i in max downTo 0) {
                emit(i)
                if (i != 0) delay(DELAY_INTERVAL)
            }
        }.flowOn(Dispatchers.Main).catch {
            LogUtil.d(TAG, "countDownByFlow $it")
        }.onEach {
            onTick(it)
        }.onCompletion { e ->
            if (e == null) {
                onFinish?.invoke()
            }
        }.launchIn(scope)
    }
}
