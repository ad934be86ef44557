/*
 * Holds process-wide device and user state for the boot flow and answers feature checks against
 * it. initFlavors, initBootMode and initUserMode fill the mutable fields. The lazy support flags
 * read userMode the first time they are accessed, so initUserMode has to run before isSupportWsn
 * or isSupportWarmTips is first used, or the flags stay fixed on the default SystemUserMode.
 * isDomestic and isTablet throw until initFlavors has run. The other helpers query the package
 * manager, activity manager and UI mode service on demand and do not touch the shared state.
 */
package com.coloros.bootreg.common.compat

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.OplusActivityManager
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.RemoteException
import android.os.UserManager
import android.text.TextUtils
import com.coloros.bootreg.common.base.BaseApp
import com.coloros.bootreg.common.model.BootMode
import com.coloros.bootreg.common.model.ChildUserMode
import com.coloros.bootreg.common.model.GuestUserMode
import com.coloros.bootreg.common.model.MultiSystemUserMode
import com.coloros.bootreg.common.model.OTestBootMode
import com.coloros.bootreg.common.model.RepairModeBootMode
import com.coloros.bootreg.common.model.SellModeBootMode
import com.coloros.bootreg.common.model.SystemUserMode
import com.coloros.bootreg.common.model.UserMode
import com.coloros.bootreg.common.utils.CommonUtil
import com.coloros.bootreg.common.utils.LogUtil
import com.oplus.multiuser.OplusMultiUserManager
import com.oplus.wrapper.os.SystemProperties
import com.oplus.wrapper.os.UserHandle
import kotlin.properties.Delegates

/**
 * Compat wrapper for system APIs.
 */
object SystemCompat {
    private const val TAG = "SystemCompat"

    fun isSupportWsn(): Boolean = _isSupportWsn
    /**
     * Computed on the first call of isSupportWsn and then fixed for the process, so
     * BaseApp.sApplication must be set by then.
     */
    private val _isSupportWsn: Boolean by lazy {
        supportWhatsNew(BaseApp.sApplication)
    }

    /**
     * True only on folding-screen products while userMode is SystemUserMode. It is evaluated once,
     * so a later change of userMode does not change it.
     */
    val isSupportWarmTips: Boolean by lazy {
        supportWarmTips()
    }

    fun isSupportAppMarket(): Boolean = _isSupportAppMarket
    private val _isSupportAppMarket: Boolean by lazy {
        supportAppMarket(BaseApp.sApplication)
    }

    private const val LOW_BATTERY = 20
    private const val SERVICE_MODE_ID = 888
    var wsnIntent: Intent? = null

    // for boot mode
    var composedBootMode = BootMode(0)

    /**
     * Stays SystemUserMode until initUserMode replaces it.
     */
    var userMode: UserMode = SystemUserMode.INSTANCE

    /**
     * Delegates.notNull makes any read before initFlavors throw IllegalStateException instead of
     * returning false.
     */
    private var _isDomestic: Boolean by Delegates.notNull()

    private var _isTablet: Boolean by Delegates.notNull()

    fun isDomestic(): Boolean =
        _isDomestic

    fun isTablet(): Boolean =
        _isTablet

    /**
     * True when either the simplified-flow flag or the what's-new flag is in composedBootMode. The
     * flags added by initBootMode do not affect this result.
     */
    @JvmStatic
    fun isOTA(): Boolean =
        composedBootMode.contains(BootMode.BOOT_MODE_SIMPLIFIED_FLOW) || composedBootMode.contains(BootMode.BOOT_MODE_WHATS_NEW)

    fun initFlavors(region: String, product: String) {
        LogUtil.d(TAG, "initFlavors, region: $region, product: $product")
        // TextUtils.equals is an exact, case-sensitive match: only "domestic" sets true, and any
        // other region sets false. The same rule applies to product and "tablet".
        _isDomestic = TextUtils.equals(region, "domestic")
        _isTablet = TextUtils.equals(product, "tablet")
    }

    /**
     * Adds flags to the current composedBootMode instead of resetting it, and reassigns the field
     * with each plus result. The three checks are independent, so several flags can end up set
     * together.
     */
    fun initBootMode() {
        val isOtest: Boolean = SystemProperties.getBoolean("oplus.autotest.skipguide", false)
        if (isOtest) {
            composedBootMode = composedBootMode.plus(OTestBootMode())
        }

        val currentUserId: Int = UserHandle.myUserId()
        // Only a user id equal to SERVICE_MODE_ID adds the repair-mode flag.
        if (currentUserId == SERVICE_MODE_ID) {
            composedBootMode = composedBootMode.plus(RepairModeBootMode())
        }
        if (FeatureCompat.isSellMode()) {
            composedBootMode = composedBootMode.plus(SellModeBootMode())
        }
        LogUtil.d(TAG, "initBootMode, composedBootMode: ${composedBootMode.value}")
    }

    /**
     * init user mode from the current user
     */
    fun initUserMode(context: Context?) {
        val u: android.os.UserManager? = context?.getSystemService(Context.USER_SERVICE) as? android.os.UserManager
        val oplusUserManager = com.oplus.wrapper.os.UserManager(u)
        // Chosen in this order: system user, then multi-system user id, then guest, and every
        // other user falls back to ChildUserMode. With a null context u is null, so the
        // system-user test is false and the later branches decide.
        userMode = if (u?.isSystemUser == true) {
            SystemUserMode.INSTANCE
        } else {
            val multiUserManager: OplusMultiUserManager = OplusMultiUserManager.getInstance()
            if (multiUserManager.isMultiSystemUserId(getUserId())) {
                MultiSystemUserMode.INSTANCE
            } else {
                if (oplusUserManager.isGuestUser) GuestUserMode.INSTANCE else ChildUserMode.INSTANCE
            }
        }
        LogUtil.d(TAG, "initUserMode, user mode: ${userMode::class.java.simpleName}")
    }

    @JvmStatic
    fun hasInstallAppMarket(context: Context): Boolean {
        return CommonUtil.isPackageExist(context, "com.heytap.market")
    }

    @JvmStatic
    fun isHeytapUsercenter(context: Context) : Boolean {
        val pm = context.getPackageManager()
        try {
            // Which package is checked depends on the brand. Only whether the package exists
            // matters, and the returned PackageInfo is discarded.
            if (RomVersionCompat.isPBrand()) {
                pm.getPackageInfo("com.heytap.vip", 0)
            } else {
                pm.getPackageInfo("com.heytap.usercenter", 0)
            }
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            LogUtil.e(TAG, "isHeytapUsercenter Error occurred with ${e.message}")
            return false
        }
    }

    @Throws(RemoteException::class)
    fun setChildSpaceMode(open: Boolean, appList: List<String>?) {
        // The mode is switched before the allowed launch list is applied. A RemoteException from
        // either call reaches the caller.
        val activityManagerEx = OplusActivityManager()
        activityManagerEx.setChildSpaceMode(open)
        activityManagerEx.setAllowLaunchApps(appList)
    }

    private fun supportAppMarket(context: Context): Boolean {
        return CommonUtil.isActivityIntentExist(context,
                "com.heytap.market",
                "com.heytap.market.BOOTREG_RECOMMEND_UI")
    }

    private fun supportWarmTips(): Boolean {
        val supportFoldingScreen: Boolean = FeatureCompat.isFoldingScreenProduct()
        val supportSplitMode = (userMode is SystemUserMode)
        return supportFoldingScreen && supportSplitMode
    }

    private fun supportWhatsNew(context: Context): Boolean {
        val isSystemUser = userMode is SystemUserMode
        val isUnsupportRVersionProduct = RomVersionCompat.isRBrand()
        val isConanProduct = PropCompat.isConanProduct()
        val disableWhatsNew: Boolean = FeatureCompat.disableWhatsNew

        // All five conditions must hold: system user, not isRBrand, not a Conan product, what's
        // new not disabled by feature, and the upgrade-guide activity present. The activity lookup
        // comes last, so && skips it once any cheaper check fails.
        return (isSystemUser && !isUnsupportRVersionProduct && !isConanProduct
                && !disableWhatsNew
                && CommonUtil.isActivityIntentExist(context, "com.oplus.upgradeguide",
                "com.oplus.upgrade.ACTION.TIPS"))
    }

    private fun getUserId(): Int = UserHandle.myUserId()

    /**
     * get current app's process name
     *
     * @param context Context
     * @return process name
     */
    @JvmStatic
    @SuppressLint("ServiceCast")
    private fun getCurrentProcessName(context: Context): String {
        val current = android.os.Process.myPid()
        var pName = ""
        // If the service is missing, the as? cast leaves manager and processInfos null, and the
        // empty name is returned.
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val processInfos = manager?.runningAppProcesses
        if (processInfos != null) {
            // Stops at the first entry whose pid matches this process. If no entry matches, pName
            // stays empty.
            for (processInfo in processInfos) {
                if (processInfo.pid == current) {
                    pName = processInfo.processName
                    break
                }
            }
        }
        LogUtil.d(TAG, "current process name is $pName")
        return pName
    }

    /**
     * Whether the current process is the main process
     */
    fun isMainProcess(context: Context): Boolean {
        // An Android app's main process is named after its package, so equality means this is the
        // main process. An empty name from getCurrentProcessName makes the result false.
        return (context.applicationContext.packageName == getCurrentProcessName(context))
    }

    /**
     * set night mode when isOpen is true, else set day mode
     * @param isOpen open night mode or not
     */
    @JvmStatic
    fun setSystemDarkModeOpen(context: Context, isOpen: Boolean) {
        val uiManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        if (isOpen) {
            uiManager.nightMode = UiModeManager.MODE_NIGHT_YES
        } else {
            uiManager.nightMode = UiModeManager.MODE_NIGHT_NO
        }
    }

}
