/*
 * Helpers for an Activity or Context during setup that configure immersive and edge-to-edge
 * windows, read bar heights, query SIM, eSIM, network, mobile-data and WLAN state, restrict the
 * status bar, and edit the secure accessibility-services setting. Most helpers take a nullable
 * Context and return false, 0 or an empty result when the context, a system service or a
 * permission is missing, instead of throwing. The window helpers OR system UI flags into the decor
 * view and re-apply them from a visibility listener. adjustGestureMode picks one of three layouts:
 * navigationOptimize, a gesture-mode inset listener, or setNavigationBarMode. setTalkbackState
 * goes through setAccessibilityServiceState and getEnabledServicesFromSettings, which reuses the
 * shared sStringColonSplitter.
 */
package com.coloros.bootreg.common.ext

import android.annotation.SuppressLint
import android.app.Activity
import android.app.StatusBarManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.OplusBaseConfiguration
import android.graphics.Color
import android.graphics.Rect
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.customize.OplusCustomizeConnectivityManager
import android.telephony.OplusOSTelephonyManager
import android.telephony.OplusTelephonyManager
import android.telephony.TelephonyManager
import android.telephony.euicc.EuiccManager
import android.text.TextUtils
import android.util.ArraySet
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager

import androidx.core.content.ContextCompat

import com.coloros.bootreg.common.R
import com.coloros.bootreg.common.base.BaseApp
import com.coloros.bootreg.common.compat.PropCompat
import com.coloros.bootreg.common.compat.RomVersionCompat
import com.coloros.bootreg.common.compat.SettingsCompat
import com.coloros.bootreg.common.compat.SystemCompat
import com.coloros.bootreg.common.helper.LargeScreenHelper
import com.coloros.bootreg.common.listener.LargeScreenNaviListener
import com.coloros.bootreg.common.listener.ListenerManager
import com.coloros.bootreg.common.utils.CommonUtil
import com.coloros.bootreg.common.utils.DisplayUtil
import com.coloros.bootreg.common.utils.LogUtil
import com.coloros.bootreg.common.utils.NavigationSettingUtil
import com.coloros.compatibility.OppoTelephonyManager
import com.oplus.util.OplusTypeCastingHelper
import com.oplus.view.OplusWindowAttributesManager
import com.oplus.view.OplusWindowManager
import com.oplus.wrapper.app.IActivityManager
import com.oplus.wrapper.os.ServiceManager
import com.oplus.wrapper.os.UserHandle
import com.oplus.wrapper.provider.Settings
import com.oplus.wrapper.telephony.SubscriptionManager

import java.lang.reflect.InvocationTargetException

import version.OsVersionUtil

import helper.RecyclerViewHelper

/**
 * Context 相关方法声明
 */

private const val TAG = "ContextExtKt"

/**
 * Flattened package/class name of the screen-reader service. setTalkbackState unflattens it, and
 * isTalkbackEnabled searches for it as a substring of the enabled-services setting.
 */
private const val TALKBACK_COMPONENT_NAME = "com.google.android.marvin.talkback/com.google.android.marvin.talkback.TalkBackService"
/**
 * Short spelling of the same component, with the class relative to the package. isTalkbackEnabled
 * also accepts this spelling, so either form in the setting counts as enabled.
 */
private const val TALKBACK_SHORTCUT_COMPONENT_NAME = "com.google.android.marvin.talkback/.TalkBackService"
/**
 * Separator between entries of the enabled_accessibility_services string. It is used both to split
 * that string and to join it back together.
 */
private const val ENABLED_ACCESSIBILITY_SERVICES_SEPARATOR = ':'
/**
 * Created on first use and then reused. Each call to getEnabledServicesFromSettings resets it with
 * setString before iterating, so no state carries over between calls.
 */
private val sStringColonSplitter by lazy {
    TextUtils.SimpleStringSplitter(
        ENABLED_ACCESSIBILITY_SERVICES_SEPARATOR
    )
}
/**
 * Key of the user setting read by isBarrierColorEnable. Any stored value other than -1 is taken as
 * the mode being on.
 */
private const val PERSIST_SYS_ACCESSFLAG = "access_color_setting"
/**
 * Stored airplane-mode value that means on. isAirplaneModeOn compares against it.
 */
private const val AIRPLANE_MODE_STATE_ON = 1
const val ACCESS_COLOR_STATE_ON = 1
const val ACCESS_COLOR_STATE_OFF = -1
/**
 * Status bar disable bit for the ongoing-call chip. setDisableStatusBarAndNvBar ORs it into its
 * mask alongside the wrapper's named constants.
 */
const val STATUS_BAR_DISABLE_ONGOING_CALL_CHIP = 0x4000000

/**
 * Makes the window draw edge to edge with both bars hidden in sticky immersive mode. The
 * visibility listener re-applies the same combined value whenever the system changes visibility,
 * so bars revealed by a swipe are hidden again.
 */
@SuppressLint("NewApi")
fun Activity.setFullScreen() {
    LogUtil.d(TAG, "setFullScreen")
    this.window?.let { window ->
        val decorView = window.decorView
        decorView?.let { dv ->
            val decorFitsSystemWindows = false
            // With decor fitting off, content lays out under the system bars. The insets listener
            // below then forces the decor view's padding to zero, so nothing pushes the content
            // back in.
            this.window.setDecorFitsSystemWindows(decorFitsSystemWindows)
            // The flags are ORed onto the current value, so bits set elsewhere survive.
            var uiOptions = dv.systemUiVisibility
            uiOptions = uiOptions or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            dv.systemUiVisibility = uiOptions
            dv.setOnSystemUiVisibilityChangeListener {
                dv.systemUiVisibility = uiOptions
            }
            // The insets are returned unchanged for children, but the decor view's own padding is
            // reset to zero on every inset pass.
            dv.setOnApplyWindowInsetsListener { view, insets ->
                view.setPadding(0, 0, 0, 0)
                insets
            }
            // Restricts the back gesture on this window through the window-attributes manager. The
            // mode value is passed as given.
            OplusWindowAttributesManager.setBackGestureRestriction(
                this.window,
                3
            )
        }
    }
}

/**
 * 获取状态栏高度
 */
fun Context.getStatusBarHeight(): Int {
    // getIdentifier returns 0 when the framework dimension does not exist, and that gives a height
    // of 0. Any failure while reading the size is logged and also gives 0.
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    val statusBarHeight = runCatching {
        if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }.onFailure {
        LogUtil.w(TAG, "Context.getStatusBarHeight, failed: ${it.message}")
    }.getOrDefault(0)
    return statusBarHeight
}

// 判断airplane mode是否打开
fun isAirplaneModeOn(context: Context?): Boolean {
    // True only when the stored airplane-mode value equals AIRPLANE_MODE_STATE_ON. Any other
    // value, such as 0, reads as off.
    return SettingsCompat.airplaneModeOn == AIRPLANE_MODE_STATE_ON
}

// 获取当前应用所在设备上是否有mobile data sim卡
fun hasSimCard(context: Context?): Boolean {
    // When CommonUtil.isHardWareVendorMediaTek() reports true, the answer is false without
    // querying any slot. Otherwise the answer is hasIccCard's result.
    return if (!CommonUtil.isHardWareVendorMediaTek()) {
        hasIccCard(context)
    } else {
        false
    }
}

/**
 * 是否相应的Sim卡槽位存在sim卡
 */
fun hasIccCard(context: Context?): Boolean {
    // Checks slot index 0, then slot index 1, so a card in either slot gives true. A null context,
    // or any exception thrown while querying, leaves the result false; the exception is logged.
    var hasCard = false
    runCatching {
        if (context != null) {
            val telephonyManager = OplusOSTelephonyManager.getDefault(context)
            if (telephonyManager.hasIccCardGemini(0)) {
                hasCard = true
            } else if (telephonyManager.hasIccCardGemini(1)) {
                hasCard = true
            }
        }
    }.onFailure { exception ->
        LogUtil.e(TAG, "hasIccCard, got an exception: ${exception.message}")
    }.getOrNull()
    return hasCard
}

/**
 * 判断设备是否存在实体sim卡（卡槽2需eSIM gpio不为1）
 *
 * @param context 传递的context
 * @return 存在返回true，否则返回false
 */
fun hasPhysicalIccCard(context: Context?): Boolean {
    // Slot 0 counts whenever it reports a card. Slot 1 counts only if getESimGpio() is not 1. So
    // with the gpio at 1, a card seen only in slot 1 is not treated as physical, but when the gpio
    // read returns 0 it is.
    var hasCard = false
    if (context != null) {
        val telephonyManager = OplusOSTelephonyManager.getDefault(context)
        if (telephonyManager.hasIccCardGemini(0)) {
            hasCard = true
        } else if (telephonyManager.hasIccCardGemini(1)) {
            if (1 != getESimGpio()) {
                hasCard = true
            }
        }
    }
    return hasCard
}

/**
 * 获取当前设备上的sim卡数量是否是两张
 *
 * @param context 当前应用的Context
 * @return 有两张sim卡，返回true
 */
fun isTwoSim(context: Context?): Boolean {
    try {
        val subscriptionManager: android.telephony.SubscriptionManager
        // A null context makes the safe call yield null, which differs from PERMISSION_GRANTED, so
        // a null context or a missing READ_PHONE_STATE permission both return false.
        if (context?.checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            LogUtil.d(TAG, "isTwoSim, no READ_PHONE_STATE permission")
            return false
        }
        // The soft cast makes a missing subscription service return false instead of throwing.
        subscriptionManager =
            context?.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as? android.telephony.SubscriptionManager
                ?: run {
                    LogUtil.d(TAG, "isTwoSim, no SubscriptionManager")
                    return false
                }
        val subscriptionList = subscriptionManager.activeSubscriptionInfoList
        // Counts active subscriptions, not physical slots. Two or more active entries give true;
        // one entry or a null list gives false. Any throwable on the way is logged and also gives
        // false.
        return !subscriptionList.isNullOrEmpty() && subscriptionList.size >= 2
    } catch (exception: Throwable) {
        LogUtil.e(TAG, "isTwoSim, got an exception: ${exception.message}")
    }
    return false
}

/**
 * 判断当前设备是否存在eSIM卡
 */
@SuppressLint("MissingPermission", "ServiceCast")
fun hasEsimProfile(context: Context?): Boolean {
    // Wraps the platform SubscriptionManager in the wrapper type, which supplies the available
    // subscription list used below. A null context or a missing service returns false.
    val subscriptionManager = (context?.getSystemService(
        Context.TELEPHONY_SUBSCRIPTION_SERVICE
    ) as? android.telephony.SubscriptionManager)?.let { SubscriptionManager(it) } ?: run {
        LogUtil.d(TAG, "hasEsimProfile, no SubscriptionManager")
        return false
    }
    // 获取当前设备已经存在提供的订阅列表
    val allSubs = try {
        subscriptionManager.availableSubscriptionInfoList
    } catch (exception: SecurityException) {
        LogUtil.e(TAG, "hasEsimProfile, e:${exception.message}")
        // 没有权限，直接返回false
        return false
    }
    // An empty or null list is logged as a warning and means no eSIM.
    if (allSubs.isNullOrEmpty()) {
        LogUtil.w(TAG, "hasEsimProfile, empty or null subscription list")
        return false
    }
    // 遍历列表，如果其中的订阅信息是eSim状态，则结果为true
    var hasEsim = false
    // The loop stops at the first entry whose isEmbedded is true. If no entry is embedded, the
    // result stays false.
    for (subinfo in allSubs) {
        if (subinfo.isEmbedded) {
            hasEsim = true
            break
        }
    }
    LogUtil.d(TAG, "hasEsimProfile: $hasEsim")
    return hasEsim
}

/**
 * 是否存在eSIM且卡槽2上激活的订阅为eSIM
 *
 * @return 是返回true；否则返回false
 */
fun isEsimProfileAndActiveSubscription(context: Context?): Boolean {
    // Short-circuits, so the slot query runs only when an embedded profile exists. True needs both
    // an eSIM profile and an embedded active subscription at slot index 1.
    return hasEsimProfile(context) && isSlot2ActiveSubscription(context)
}

/**
 * 判断EuiccManager是否可用且eSIM gpio为1
 */
fun isEuiccManagerEnabled(context: Context?): Boolean {
    // A null context or a missing EUICC service gives false. True needs the platform EuiccManager
    // to report enabled and getESimGpio() to return 1.
    val euiccManager = context?.getSystemService(Context.EUICC_SERVICE) as? EuiccManager ?: return false
    var isEnabled = false
    if (euiccManager.isEnabled) {
        val isGpioOn = getESimGpio() == 1
        LogUtil.d(
            TAG,
            "isEuiccManagerEnabled called, isEnabled = ${euiccManager.isEnabled}, eSimGpio = ${getESimGpio()} "
        )
        if (isGpioOn) {
            isEnabled = true
        }
    }
    return isEnabled
}

/**
 * 获取卡槽2上激活的订阅是否为eSIM
 *
 * @return 是返回true，否则返回false
 */
@SuppressLint("MissingPermission", "ServiceCast")
fun isSlot2ActiveSubscription(context: Context?): Boolean {
    // Slot index 1 is the second slot. No active subscription there, a missing service or a
    // SecurityException all leave the result false. Otherwise the result is the isEmbedded value
    // of that subscription.
    var slot2ActiveSub = false
    val subscriptionManager = context?.getSystemService(
        Context.TELEPHONY_SUBSCRIPTION_SERVICE
    ) as? android.telephony.SubscriptionManager ?: run {
        return false
    }
    try {
        val subscriptionInfo = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(
            1
        )
        subscriptionInfo?.let {
            slot2ActiveSub = it.isEmbedded
        }
    } catch (se: SecurityException) {
        LogUtil.e(TAG, "isSlot2ActiveSubscription e: ${se.message}")
    }
    LogUtil.d(TAG, "isSlot2ActiveSubscription, SLOT 2 embedded: $slot2ActiveSub")
    return slot2ActiveSub
}

/*
 ** 获取底部导航条高度
 */
fun Context.getNavigationBarHeight(): Int {
    // Same lookup as getStatusBarHeight: a missing framework dimension or a failed read yields 0.
    val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
    val barHeight = runCatching {
        if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }.onFailure {
        LogUtil.w(TAG, "Context.getNavigationBarHeight, failed: ${it.message}")
    }.getOrDefault(0)
    return barHeight
}

/**
 * 获取系统eSIM gpio
 *
 * @return 返回eSIM卡的gpio,如果获取失败返回0
 */
fun getESimGpio(): Int {
    // Sends a request with an empty bundle to the telephony manager, built from the application
    // context held by BaseApp. The request codes are passed as given.
    val telephonymanager = OplusTelephonyManager.getInstance(BaseApp.sContext)
    val result: Bundle =
        telephonymanager.requestForTelephonyEvent(
            1,
            6032,
            Bundle())
        ?: return 0
    // A null reply returns 0. Otherwise the gpioStatus int is read, and Bundle.getInt also gives 0
    // when that key is absent. Callers compare the value to 1.
    return result.getInt("gpioStatus")
}

/**
 * Hides only the navigation bar in sticky immersive mode and keeps the status bar. The same flags
 * are re-applied from the visibility listener, so the bar hides again after the system reveals it.
 */
fun Activity.hideNavigationBar() {
    this.window?.let { window ->
        window.decorView?.let { decorView ->
            var uiOptions = decorView.systemUiVisibility
            uiOptions =
                uiOptions or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            uiOptions = uiOptions or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            decorView.systemUiVisibility = uiOptions
            decorView.setOnSystemUiVisibilityChangeListener {
                decorView.systemUiVisibility = uiOptions
            }

        }
    }
}

/**
 * Returns the current window size as a rect anchored at 0,0, dropping any offset in the bounds. A
 * missing window service yields an empty 0 by 0 rect.
 */
@SuppressLint("NewApi")
fun Context.getWindowMetrics() : Rect {
    var metrics = Rect(0,0,0,0)
    val windowManager = getSystemService(Context.WINDOW_SERVICE) as? WindowManager
    if (windowManager == null) {
        return metrics
    }
    val boundsRect = windowManager.currentWindowMetrics.bounds
    metrics = Rect(0, 0, boundsRect.width(), boundsRect.height())
    LogUtil.d(TAG, "getWindowMetrics: " + "x= ${metrics.width()}, y= ${metrics.height()}")
    return metrics
}

/**
 * Sets only layout-stable, layout-fullscreen and sticky flags, with no hide flag, so the
 * navigation bar stays visible while content lays out under the status bar. Because the flags are
 * ORed, a hide flag set earlier is not cleared by this call.
 */
fun Activity.showNavigationBar() {
    this.window?.let { window ->
        window.decorView?.let { decorView ->
            var uiOptions = decorView.systemUiVisibility
            uiOptions =
                uiOptions or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            uiOptions = uiOptions or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            decorView.systemUiVisibility = uiOptions
            window.decorView
                .setOnSystemUiVisibilityChangeListener { this.window.decorView.systemUiVisibility = uiOptions }
        }
    }
}

/**
 * 隐藏导航栏的返回键
 */
fun Activity.setBackButtonVisible() {
    // Passes true for this activity's window only, so other activities' windows keep their own
    // back-button state.
    OplusWindowManager.hideNavigationBarBackButton(this.window, true)
}

/**
 * 获取网络是否已经连接并有效
 */
@SuppressLint("MissingPermission")
fun isConnectNet(context: Context?): Boolean {
    // Reads isAvailable of the active network. A null context, a missing service or no active
    // network all give false.
    val connMgr = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    val isAvailable = connMgr?.activeNetworkInfo?.isAvailable ?: false
    LogUtil.d(TAG, "isConnectNet: $isAvailable")
    return isAvailable
}

/**
 * When SystemCompat.isDomestic() is true, this makes the navigation bar fully transparent with no
 * contrast scrim and hands the window to NavigationSettingUtil.hideNavigation. Otherwise it only
 * installs the inset padding from setNavigationBarMode. Both branches pass statusBarHeight on as
 * the top offset.
 */
fun Activity.navigationOptimize(statusBarHeight: Int) {
    if (SystemCompat.isDomestic()) {
        window?.let {
            it.isNavigationBarContrastEnforced = false  // 设置导航栏不要半透明
            it.navigationBarColor = Color.TRANSPARENT
        }
        NavigationSettingUtil.hideNavigation(
            this.window,
            statusBarHeight
        )
    } else {
        setNavigationBarMode(statusBarHeight)
    }
}

/**
 * Recomputes the decor view padding on each inset dispatch: statusBarHeight on top and the
 * navigation-bar inset at the bottom. For example, 80 and a 48 px bar give padding 0, 80, 0, 48.
 * The insets are returned untouched so children still receive them.
 */
fun Activity.setNavigationBarMode(statusBarHeight: Int) {
    window?.decorView?.run {
        setOnApplyWindowInsetsListener { view, insets ->
            val padding = insets.getInsets(WindowInsets.Type.navigationBars())
            view.setPadding(0, statusBarHeight, 0, padding.bottom)
            insets

        }
    }
}

//DeviceContext
fun Context?.getDeviceContext(): Context? {
    // Always goes through applicationContext, so the result is the application's device-protected
    // storage context, never an activity's. A null receiver gives null.
    return if (this != null) {
        this.applicationContext.createDeviceProtectedStorageContext()
    } else {
        null
    }
}

// The same device context in the property and the plain-call forms that callers use.
val Context?.deviceContext: Context?
    @JvmName("deviceContext") get() = getDeviceContext()

/**
 * The JVM name keeps this apart from the extension getDeviceContext, which also compiles to a
 * static method taking one Context.
 */
@JvmName("getDeviceContextOf")
fun getDeviceContext(context: Context?): Context? = context.getDeviceContext()

/**
 * 设置talkback打开或关闭
 */
fun setTalkbackState(context: Context?, enable: Boolean) {
    // Adds or removes the unflattened component in the secure enabled-services list through
    // setAccessibilityServiceState. A SecurityException from that path is logged, and the setting
    // is left as it was. A null context only logs.
    if (context != null) {
        ComponentName.unflattenFromString(
            TALKBACK_COMPONENT_NAME
        )?.let {
            try {
                context.setAccessibilityServiceState(
                    context, it,
                    enable
                )
            } catch (e: SecurityException) {
                LogUtil.e(TAG, "setSelectToTalkback SecurityException: ${e.message}")
            }
        }
    } else {
        LogUtil.e(TAG, "setSelectToTalkback CONTEXT IS NULL")
    }
}


/**
 * 更新系统配置中的 mAccessibleChanged 值
 * @param value 写入 mAccessibleChanged 的值
 */
fun setColorMode(value : Int) {
    // Builds an otherwise empty Configuration and sets only the extra mAccessibleChanged field
    // through the type cast. It then sends this configuration to the activity manager service,
    // looked up by name. Any exception is logged and swallowed.
    LogUtil.d(TAG, "setColorMode value: $value")
    try {
        val configuration = Configuration()
        val obt = OplusTypeCastingHelper.typeCasting(OplusBaseConfiguration::class.java, configuration)
        obt.mOplusExtraConfiguration.mAccessibleChanged = value
        val activityManager = IActivityManager.Stub.asInterface(ServiceManager.getService("activity"))
        activityManager.updateConfiguration(configuration)
    } catch (e: Exception) {
        LogUtil.w(TAG, "setColorMode ERROR: ${e.message}")
    }
}

/**
 * 返回是否开启了暗黑模式［色彩黑化］，true：是开启了暗黑模式
 */
fun isBarrierColorEnable(context: Context?): Boolean {
    // Reads PERSIST_SYS_ACCESSFLAG for the calling user with -1 as the default. An unset key reads
    // as off, and any other stored value, even 0, reads as on.
    var isDarkModeOpen = false
    try {
        val flag = SettingsCompat.getNativeUserSetting(
            PERSIST_SYS_ACCESSFLAG,
            -1,
            UserHandle.myUserId()
        )
        if (flag != -1) {
            isDarkModeOpen = true
        }
    } catch (e: Exception) {
        LogUtil.w("", "isBarrierColorEnable ERROR: ${e.message}")
    }
    return isDarkModeOpen
}

/**
 * 获取mobile data开关状态，true：开启，false：关闭
 */
fun getMobileDataEnable(context: Context?): Boolean {
    // In airplane mode the answer is false without asking telephony. Otherwise it is the
    // data-enabled flag from the wrapper around the platform TelephonyManager.
    val deviceMobileDataStatus: Boolean = if (isAirplaneModeOn(context)) {
        false
    } else {
        val phoneMgr = context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        com.oplus.wrapper.telephony.TelephonyManager(phoneMgr).dataEnabled
    }
    LogUtil.w(TAG, "getMobileDataEnable: $deviceMobileDataStatus")
    return deviceMobileDataStatus
}

/**
 * 设置mobile data开关，true：开启，false：关闭
 */
fun setMobileDataEnable(context: Context?, enableMobileData: Boolean) {
    // Does nothing in airplane mode. Otherwise it writes the device setting first, as 1 or 0, then
    // asks the telephony layer to change data, so both hold the requested state.
    if (!isAirplaneModeOn(context)) {
        SettingsCompat.setDeviceMobileDataEnable(if (enableMobileData) 1 else 0)
        OppoTelephonyManager.setDataEnabled(context, enableMobileData)
    }
}

/**
 * 返回WLAN是否被强制禁用
 * @return true，已禁用；false，未禁用
 */
fun isWiFiDisable(context: Context?): Boolean {
    var isWiFiDisable = false
    try {
        // Calls isWlanForceDisabled by reflection on the customize connectivity manager. A
        // non-Boolean result, a missing method or a failed invoke leaves the answer false; the
        // error is logged.
        val mObject = OplusCustomizeConnectivityManager.getInstance(context)
        val result = mObject.javaClass.getMethod("isWlanForceDisabled").invoke(mObject)
        if (result is Boolean) {
            isWiFiDisable = result
        }
    } catch (exception: IllegalAccessException) {
        LogUtil.e(TAG, "isWiFiDisable ERROR: ${exception.message}")
    } catch (exception: IllegalArgumentException) {
        LogUtil.e(TAG, "isWiFiDisable ERROR: ${exception.message}")
    } catch (exception: InvocationTargetException) {
        LogUtil.e(TAG, "isWiFiDisable ERROR: ${exception.message}")
    } catch (exception: NoSuchMethodException) {
        LogUtil.e(TAG, "isWiFiDisable ERROR: ${exception.message}")
    }
    LogUtil.d(TAG, "isWiFiDisable: $isWiFiDisable")
    return isWiFiDisable
}

// Receiver forms of the helpers above, as most callers (activities among them) use them.
@JvmName("hasSimCardExt") fun Context?.hasSimCard(): Boolean = hasSimCard(this)
/**
 * Without a distinct JVM name, each receiver form here would compile to the same static signature,
 * one Context parameter, as the top-level function it forwards to.
 */
@JvmName("hasIccCardExt") fun Context?.hasIccCard(): Boolean = hasIccCard(this)
@JvmName("hasEsimProfileExt") fun Context?.hasEsimProfile(): Boolean = hasEsimProfile(this)
@JvmName("isEsimProfileAndActiveSubscriptionExt")
fun Context?.isEsimProfileAndActiveSubscription(): Boolean = isEsimProfileAndActiveSubscription(this)
@JvmName("isEuiccManagerEnabledExt") fun Context?.isEuiccManagerEnabled(): Boolean = isEuiccManagerEnabled(this)
@JvmName("isSlot2ActiveSubscriptionExt")
fun Context?.isSlot2ActiveSubscription(): Boolean = isSlot2ActiveSubscription(this)
@JvmName("isConnectNetExt") fun Context?.isConnectNet(): Boolean = isConnectNet(this)
@JvmName("getMobileDataEnableExt") fun Context?.getMobileDataEnable(): Boolean = getMobileDataEnable(this)
@JvmName("setMobileDataEnableExt")
fun Context?.setMobileDataEnable(enableMobileData: Boolean) = setMobileDataEnable(this, enableMobileData)
@JvmName("isWiFiDisableExt") fun Context?.isWiFiDisable(): Boolean = isWiFiDisable(this)

/**
 * 根据当前系统状态及手势模式调整全面屏显示方式
 */
fun Activity.adjustGestureMode(statusBarHeightTemp: Boolean) {
    // The flag chooses whether the top padding used below is the real status-bar height or 0.
    val statusBarHeight = if (statusBarHeightTemp) {
        getStatusBarHeight()
    } else {
        0
    }

    LogUtil.d(TAG, "adjustGestureMode, statusBarHeight:$statusBarHeight")

    // On OS 14 and later, while user setup is incomplete (the setting reads 0), navigationOptimize
    // handles the bars. Otherwise gesture mode hides the bar with a fixed bottom padding, and
    // other modes fall back to setNavigationBarMode.
    if (RomVersionCompat.isThanVersionOS14() && (SettingsCompat.getUserSetupComplete() == 0)) {
        navigationOptimize(statusBarHeight)
    } else {
        if (RomVersionCompat.isGestureMod()) {
            //可以显示状态栏，隐藏导航条
            window?.let {
                it.setDecorFitsSystemWindows(false)
                it.isNavigationBarContrastEnforced = false  // 设置导航栏不要半透明
                it.navigationBarColor = Color.TRANSPARENT
            }
            window?.let {
                val decorView = it.decorView
                // Hides the navigation bar through the insets controller. The listener then pads
                // the top by statusBarHeight and the bottom by 16 dp in pixels, whatever the real
                // insets are.
                decorView?.windowInsetsController?.hide(WindowInsets.Type.navigationBars())
                decorView?.setOnApplyWindowInsetsListener { view, windowInsets ->
                    view.setPadding(0, statusBarHeight, 0, DisplayUtil.dp2px(view.context, 16f))
                    windowInsets
                }
            }
        } else {
            setNavigationBarMode(statusBarHeight)
        }
    }
}

/**
 * 获取系统Talback的打开或关闭状态，true：打开，false：关闭
 */
fun isTalkbackEnabled(context: Context?): Boolean {
    var talkbackEnable = false
    // A null context gives false. The screen reader counts as on only when the accessibility
    // switch reads 1 and the enabled-services string contains either spelling of its component.
    // This is a substring match, not a parse of the list.
    val resolver = context?.contentResolver ?: return false
    val enabled: Int = SettingsCompat.getAccessibilityEnabled()
    if (enabled == 1) {
        val enabledServicesSetting = SettingsCompat.getEnabledAccessibilityServices()
        if (!TextUtils.isEmpty(enabledServicesSetting)) {
            if (enabledServicesSetting?.contains(TALKBACK_COMPONENT_NAME) == true ||
                enabledServicesSetting?.contains(TALKBACK_SHORTCUT_COMPONENT_NAME) == true
            ) {
                talkbackEnable = true
            }
        }
    }
    return talkbackEnable
}

/**
 * 判断设备是否显示导航栏
 * @param context 当前应用Context
 */
fun checkDeviceHasNavigationBar(context: Context?): Boolean {
    var isShow = false
    // The property is read with "0" as its default. "1" means hardware keys and no bar, and "0"
    // means a bar. The framework config_showNavigationBar value is consulted only for any other
    // property value.
    val prop = PropCompat.getPropertiesCompat("qemu.hw.mainkeys", "0")
    when {
        prop == "1" -> {
            isShow = false
        }
        prop == "0" -> {
            isShow = true
        }
        context != null -> {
            // 读取系统是否显示导航栏的配置
            val id: Int =
                context.resources.getIdentifier("config_showNavigationBar", "bool", "android")
            // If the framework boolean is absent, the result stays false.
            if (id > 0) {
                isShow = context.resources.getBoolean(id)
            }
        }
    }

    return isShow
}

/**
 * When enabled is true, this builds one mask from system info, clock, notification icons, the
 * ongoing-call chip, recents and home, and adds back and expand unless their flags are false. When
 * enabled is false, it sends DISABLE_NONE to lift every restriction. Each call replaces the
 * previous mask, and failures are logged.
 */
@SuppressLint("MissingPermission", "WrongConstant")
fun Context.setDisableStatusBarAndNvBar(enabled: Boolean,
                                        disableHideBack: Boolean = true,
                                        disableHideExpand: Boolean = true) {
    runCatching {
        val statusBarService = getSystemService("statusbar") as StatusBarManager
        if (enabled) {
            var b = com.oplus.wrapper.app.StatusBarManager.DISABLE_SYSTEM_INFO or
                    com.oplus.wrapper.app.StatusBarManager.DISABLE_CLOCK or
                    com.oplus.wrapper.app.StatusBarManager.DISABLE_NOTIFICATION_ICONS or
                    STATUS_BAR_DISABLE_ONGOING_CALL_CHIP or
                    com.oplus.wrapper.app.StatusBarManager.DISABLE_RECENT or
                    com.oplus.wrapper.app.StatusBarManager.DISABLE_HOME
            if (disableHideBack) {
                b = b or com.oplus.wrapper.app.StatusBarManager.DISABLE_BACK
            }
            if (disableHideExpand) {
                b = b or com.oplus.wrapper.app.StatusBarManager.DISABLE_EXPAND
            }
            com.oplus.wrapper.app.StatusBarManager(statusBarService).disable(b)
        } else {
            com.oplus.wrapper.app.StatusBarManager(statusBarService)
                .disable(com.oplus.wrapper.app.StatusBarManager.DISABLE_NONE)
        }
    }.onFailure {
        LogUtil.d(TAG, "setDisableStatusBarAndNvBar catch an error ${it.message}")
    }
}

/**
 * 禁用/解禁状态栏
 * @param enabled true：禁用
 * false：解禁
 */
@SuppressLint("MissingPermission", "WrongConstant")
fun Context.setDisabledForSetup(enabled: Boolean) {
    // Forwards the flag to the wrapper's setup-mode status-bar restriction. Only a
    // SecurityException is caught here.
    try {
        val statusBarService = getSystemService("statusbar") as StatusBarManager
        com.oplus.wrapper.app.StatusBarManager(statusBarService).setDisabledForSetup(enabled)
    } catch (e: SecurityException) {
        LogUtil.d(TAG, "setDisabledForSetup catch an error ${e.message}")
    }
}

/**
 * 获取指定包名应用的版本号
 */
fun Context?.getVersionCode(packageName: String): Int {
    // longVersionCode is narrowed to Int, so only its low 32 bits survive. A null receiver or an
    // unknown package returns 0.
    var versionCode = 0
    val packageManager = this?.packageManager ?: return versionCode
    try {
        versionCode = packageManager.getPackageInfo(packageName, 0).longVersionCode.toInt()
    } catch (e: PackageManager.NameNotFoundException) {
        LogUtil.e("", "getVersionCode ERROR: ${e.message} ")
    }
    return versionCode
}

/**
 * 大屏模式下通知监听页面已创建
 */
fun Context.onCreateForLargeScreenPage(page: String) {
    // Only in large-screen mode, and only when the listener registered as LargeScreenListener is a
    // LargeScreenNaviListener, is onCreate told the page name. Otherwise nothing happens.
    if (LargeScreenHelper.isSupportLargeScreenMode()) {
        (ListenerManager.sInstance.getListener(
            "LargeScreenListener"
        ) as? LargeScreenNaviListener)?.onCreate(page)
    }
}

/**
 * Parses the per-user enabled_accessibility_services string into component names. An unset setting
 * gives an empty set, and entries that fail to unflatten are skipped. ArraySet drops duplicates,
 * so "a/.S:bad:a/.S" yields one element.
 */
@Suppress("SameParameterValue")
fun getEnabledServicesFromSettings(
    context : Context,
    userId : Int = UserHandle.myUserId()
) : ArraySet<ComponentName> {
    val enabledServicesSetting = Settings.Secure.getStringForUser(
        context.contentResolver,
        "enabled_accessibility_services",
        userId
    )
    if (enabledServicesSetting == null) {
        return ArraySet()
    }

    val enabledServices = ArraySet<ComponentName>()
    val colonSplitter = sStringColonSplitter
    colonSplitter.setString(enabledServicesSetting)
    while (colonSplitter.hasNext()) {
        val componentNameString = colonSplitter.next()
        val enabledService = ComponentName.unflattenFromString(componentNameString)
        if (enabledService != null) {
            enabledServices.add(enabledService)
        }
    }
    return enabledServices
}


/**
 * A read-modify-write of the secure setting: load the current set, add or remove toggledService,
 * and write the set back joined by colons. Adding an already listed service, or removing an absent
 * one, leaves the set unchanged but still rewrites the setting.
 */
@Suppress("SameParameterValue")
fun Context.setAccessibilityServiceState(
    context: Context,
    toggledService: ComponentName,
    enabled: Boolean,
    userId: Int = UserHandle.myUserId()
) {
    var enabledServices = getEnabledServicesFromSettings(context, userId)
    if (enabledServices.isEmpty()) {
        enabledServices = ArraySet(1)
    }

    if (enabled) {
        enabledServices.add(toggledService)

    } else {
        enabledServices.remove(toggledService)
    }

    val enabledServicesBuilder = StringBuilder()
    for (enabledService in enabledServices) {
        enabledServicesBuilder.append(enabledService.flattenToString())
        enabledServicesBuilder.append(ENABLED_ACCESSIBILITY_SERVICES_SEPARATOR)
    }
    // Drops the trailing separator left by the loop, so "p/p.A:q/q.B:" becomes "p/p.A:q/q.B". An
    // empty set writes an empty string, which turns every service off.
    val enabledServicesBuilderLength = enabledServicesBuilder.length
    if (enabledServicesBuilderLength > 0) {
        enabledServicesBuilder.deleteCharAt(enabledServicesBuilderLength - 1)
    }
    Settings.Secure.putStringForUser(
        context.contentResolver,
        "enabled_accessibility_services", enabledServicesBuilder.toString(), userId
    )
}

/**
 * navigationBarColor only takes effect with the system-bar-backgrounds flag set. The color comes
 * from the common background_color resource.
 */
fun Activity.setNavigationBarColor() {
    window?.let {
        it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        it.navigationBarColor = ContextCompat.getColor(this, R.color.background_color)
    }
}

fun Activity.setStatusBarTransparentAndBlackFont() {
    window?.let {
        val decorView = it.decorView
        // Assigns rather than ORs, so every earlier visibility flag is cleared before the
        // light-bar bits are recomputed below.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        it.statusBarColor = Color.TRANSPARENT
        var currentVisibility = decorView.systemUiVisibility
        // 系统版本码>=6或为0时，根据显示模式设置状态栏字体颜色
        val osVersionCode = OsVersionUtil.getOsVersionCode()
        if (osVersionCode >= 6 || osVersionCode == 0) {
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // In night mode, both light-bar bits are cleared so the bar icons are light. Otherwise
            // only the light-status bit is set, giving dark status icons and leaving the
            // navigation bar's bit as it was.
            currentVisibility = if (RecyclerViewHelper.isNightMode(this)) {
                currentVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv() and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            } else {
                currentVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            decorView.systemUiVisibility = currentVisibility
        }
    }
}
