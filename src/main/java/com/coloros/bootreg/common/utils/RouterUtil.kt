package com.coloros.bootreg.common.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.fragment.app.Fragment
import com.coloros.bootreg.common.compat.FeatureCompat
import com.coloros.bootreg.common.compat.RomVersionCompat
import com.coloros.bootreg.common.compat.SettingsCompat
import com.coloros.bootreg.common.compat.SystemCompat
import com.coloros.bootreg.common.ext.isConnectNet
import com.coloros.bootreg.common.helper.LockDeviceHelper
import com.coloros.bootreg.common.model.SystemUserMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Every jump between the setup steps. This app's pages are reached by their actions, resolved in
 * this package through the manifest. Other apps' steps get the extras that bring the flow back to
 * WizardManagerPage (com.coloros.bootreg.wizard.NEXT), which routes on by extraFrom.
 *
 * No method finishes the caller; callers decide that themselves. A missing activity is logged,
 * and where a later step is known the flow moves on to it. Only jumpToCotaPage(Activity, ...),
 * jumpToCallLockActivity and jumpToPictorialBranchProtocol let ActivityNotFoundException reach
 * their callers, which handle it.
 */
object RouterUtil {
    private const val TAG = "RouterUtil"

    /**
     * The Wi-Fi settings app comes back to WizardSwitchPage with this action when it is done.
     */
    private const val ACTION_WIFI_SETTINGS_TO_BOOTREG = "com.oplus.bootreg.action.wifisetting_to_bootreg"

    /**
     * COTA's own actions are not in the tree: its page is reached as the package's main activity
     * and its service by the package alone. The page gets the caller type under this key and the
     * caller's package under EXTRA_FROM_PACKAGE.
     */
    private const val EXTRA_COTA_FROM_TYPE = "fromType"

    /**
     * The market is told that setup reached its steps, with this app's package info as JSON. The
     * market SDK that did this is not on the class path, so a broadcast to the market carries it.
     */
    private const val ACTION_NOTIFY_APP_MARKET = "com.heytap.market.action.BOOTREG_NOTIFY"
    private const val EXTRA_BOOT_GUIDE_PKG_INFO = "boot_guide_pkg_info"

    /**
     * Set once quick setup was offered, so a later return from the SIM step goes on to Wi-Fi.
     */
    private var quickStartShown = false

    // region helpers

    /**
     * An intent for one of this app's pages. Outside an activity the page needs a task of its own.
     */
    private fun ownPage(context: Context, action: String): Intent =
        Intent(action).setPackage(context.packageName).apply {
            if (context !is Activity) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }

    /**
     * The extras that make another app's step return to WizardManagerPage.
     */
    private fun Intent.returnToWizard(context: Context): Intent =
        putExtra(Constants.EXTRA_ACTION, Constants.ROUTER_WIZARD_MANAGER_PAGE)
            .putExtra(Constants.EXTRA_PACKAGE_NAME, context.packageName)

    /**
     * The first action some activity handles, or the first action when none resolves.
     */
    private fun firstResolvable(context: Context, packageName: String?, vararg actions: String): String =
        actions.firstOrNull { CommonUtil.isActivityIntentExist(context, packageName, it) } ?: actions[0]

    /**
     * Starts the intent and reports whether it was started. A missing activity is only logged.
     */
    private fun start(context: Context, intent: Intent): Boolean {
        LogUtil.d(TAG, "start, intent: $intent")
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            LogUtil.e(TAG, "start ${intent.action} ERROR: ${e.message}")
            false
        }
    }

    /**
     * Same as start, with the result going to the activity's onActivityResult.
     */
    private fun startForResult(activity: Activity, intent: Intent, requestCode: Int): Boolean {
        LogUtil.d(TAG, "startForResult, intent: $intent, requestCode: $requestCode")
        return try {
            activity.startActivityForResult(intent, requestCode)
            true
        } catch (e: ActivityNotFoundException) {
            LogUtil.e(TAG, "startForResult ${intent.action} ERROR: ${e.message}")
            false
        }
    }

    // endregion

    // region this app's pages

    fun jumpToAgreementPage(activity: Activity) {
        start(activity, ownPage(activity, Constants.ROUTER_AGREEMENT_PAGE))
    }

    /**
     * The domestic terms step; AgreementPage also answers its action.
     */
    fun jumpToPermissionPage(activity: Activity) {
        start(activity, ownPage(activity, Constants.ROUTER_PERMISSION_PAGE))
    }

    fun jumpToWarmTipsPage(activity: Activity) {
        start(activity, ownPage(activity, Constants.ROUTER_WARM_TIPS_PAGE))
    }

    fun jumpToLanguagePage(activity: Activity) {
        start(activity, ownPage(activity, Constants.ROUTER_LANGUAGE_PAGE))
    }

    fun jumpToLargeScreenNaviPage(activity: Activity) {
        start(activity, ownPage(activity, Constants.ROUTER_LARGE_SCREEN_PAGE))
    }

    fun jumpToDataPage(activity: Activity) {
        start(activity, ownPage(activity, Constants.ROUTER_DATA_PAGE))
    }

    fun jumpToAboutSoftUpdatePage(activity: Activity) {
        start(activity, ownPage(activity, Constants.ROUTER_ABOUT_SOFT_UPDATE_PAGE))
    }

    fun jumpToCompletePage(activity: Activity) {
        start(activity, ownPage(activity, Constants.ROUTER_COMPLETE_PAGE))
    }

    fun jumpToTmoRebootPage(activity: Activity) {
        start(activity, ownPage(activity, Constants.ROUTER_TMO_REBOOT_PAGE))
    }

    fun jumpToRecommendSettingPage(context: Context) {
        start(context, ownPage(context, Constants.ROUTER_RECOMMEND_SETTING_PAGE))
    }

    fun jumpToExperiencePlanPage(context: Context) {
        start(context, ownPage(context, Constants.ROUTER_EXPERIENCE_PLAN_PAGE))
    }

    fun jumpToPrivacyProtectPage(context: Context) {
        start(context, ownPage(context, Constants.ROUTER_PRIVACY_PROTECT_PAGE))
    }

    fun jumpToPriDataDescriptionPage(activity: Activity) {
        start(activity, ownPage(activity, Constants.ROUTER_PRI_DATA_DESCRIPTION_PAGE))
    }

    /**
     * @param flag which statement StatementPage shows: 1 protocol, 2 privacy, 3 experience plan,
     * 4 feedback, 5 system improvement, 8 global search
     */
    fun jumpToStatementPage(context: Context, flag: Int) {
        start(
            context,
            ownPage(context, Constants.ROUTER_STATEMENT_PAGE).putExtra(Constants.STATEMENT_INTENT_FLAG, flag)
        )
    }

    fun jumpToDataOrFunctionExplainPage(context: Context, flag: Int) {
        start(
            context,
            ownPage(context, Constants.EXPLAIN_INTENT_ACTION).putExtra(Constants.EXPLAIN_INTENT_FLAG, flag)
        )
    }

    /**
     * The lock screen step of the GMS wizard script; FingerprintPage resumes the script after it.
     */
    fun jumpToFingerPrintInScript(activity: Activity) {
        start(
            activity,
            ownPage(activity, Constants.ROUTER_FINGER_PRINT_PAGE)
                .putExtra(Constants.ACTIVITY_FROM, Constants.EXTRA_LOCK_SCREEN)
        )
    }

    fun jumpToAccountRoutePage(activity: Activity, from: String) {
        start(
            activity,
            ownPage(activity, Constants.ROUTER_ACCOUNT_ROUTE_PAGE).putExtra(Constants.EXTRA_FROM_DATA_NAME, from)
        )
    }

    fun jumpToWizardManagerPage(activity: Activity, extraFrom: String, resultCode: Int) {
        start(
            activity,
            ownPage(activity, Constants.ROUTER_WIZARD_MANAGER_PAGE)
                .putExtra(Constants.EXTRA_FROM, extraFrom)
                .putExtra(Constants.RESULT_CODE, resultCode)
        )
    }

    /**
     * The step after Wi-Fi.
     */
    fun jumpToFindPhonePage(activity: Activity) {
        start(activity, ownPage(activity, Constants.ROUTER_FIND_PHONE_ROUTE_PAGE))
    }

    // endregion

    // region gesture navigation

    /**
     * Opens the gesture navigation page, or, when the product removes it or disables gesture
     * navigation, goes where the page itself would lead.
     */
    private fun startGesturePage(activity: Activity) {
        if (FeatureCompat.hasRemoveEvdeZaPageFeature || FeatureCompat.isDisableGestureNavigation) {
            LogUtil.d(TAG, "startGesturePage, gesture navigation page skipped")
            if (RomVersionCompat.isThanVersionOS14()) {
                jumpToCompletePage(activity)
            } else {
                jumpExportEvdeZaToNextPage(activity)
            }
            return
        }
        start(activity, ownPage(activity, Constants.ROUTER_GESTURE_NAV_PAGE))
    }

    fun jumpToEvdeZaPage(activity: Activity) {
        startGesturePage(activity)
    }

    /**
     * From OS14 the display settings step of Settings comes first when it exists; it returns with
     * extraFrom "display", which leads to the gesture page.
     */
    fun jumpToNewEvdeZaPage(activity: Activity) {
        if (CommonUtil.isActivityIntentExist(
                activity, Constants.PACKAGE_SETTING, Constants.INTENT_ACTION_DISPLAY_SETTINGS_ACTION
            )
        ) {
            val intent = Intent(Constants.INTENT_ACTION_DISPLAY_SETTINGS_ACTION)
                .setPackage(Constants.PACKAGE_SETTING)
                .putExtra(Constants.DISPLAY_SETTINGS_NEXT_ACTION, Constants.ROUTER_WIZARD_MANAGER_PAGE)
                .putExtra(Constants.DISPLAY_SETTINGS_NEXT_PACKAGE, activity.packageName)
            if (start(activity, intent)) {
                return
            }
        }
        startGesturePage(activity)
    }

    /**
     * Export flow after the account: the children mode step first when it is offered (it returns
     * with extraFrom "children_mode"), then the gesture page.
     */
    fun jumpExportToEvdeZaPage(activity: Activity) {
        if (SystemCompat.userMode is SystemUserMode && CommonUtil.isActivityIntentExist(
                activity, Constants.PACKAGE_CHILDREN_MODE, Constants.ACTION_CHILDREN_MODE
            )
        ) {
            val intent = Intent(Constants.ACTION_CHILDREN_MODE)
                .setPackage(Constants.PACKAGE_CHILDREN_MODE)
                .putExtra(Constants.EXTRA_TO_CHILDREN_MODE, true)
                .returnToWizard(activity)
            if (start(activity, intent)) {
                return
            }
        }
        startGesturePage(activity)
    }

    /**
     * The gesture page without the children mode step.
     */
    fun jumpExportToEvdeZaPageDirect(activity: Activity) {
        startGesturePage(activity)
    }

    /**
     * After the gesture page below OS14: an export build with a pending COTA update goes through
     * COTA (extraFrom "EvdeZa"), everything else to what's new and the complete page.
     */
    fun jumpExportEvdeZaToNextPage(activity: Activity) {
        val extraFrom = if (!SystemCompat.isDomestic() && CommonUtil.needToJumpToCotaExport()) {
            Constants.GESTURE_NAV
        } else {
            Constants.EXTRA_SKIP_LAST
        }
        jumpToWizardManagerPage(activity, extraFrom, Activity.RESULT_OK)
    }

    fun jumpToGestureTutorial(activity: Activity, packageName: String, className: String) {
        start(
            activity,
            Intent().setClassName(packageName, className).putExtra(Constants.EXTRA_JUST_SHOW_GESTURES, true)
        )
    }

    // endregion

    // region account, cloud, migration, fingerprint, wallet

    /**
     * The export account page. P brands with the membership app get it (result RESULT_OK under
     * 1002); otherwise the user center answers under 1001 with a notifyResult JSON. Without
     * either the flow goes on to the gesture page.
     */
    fun jumpToAccountPageExport(activity: Activity) {
        val started = if (RomVersionCompat.isPBrand() && CommonUtil.isActivityIntentExist(
                activity, Constants.PACKAGE_MEMBERSHIP, Constants.GO_MEMBERSHIP_ACTION
            )
        ) {
            startForResult(
                activity,
                Intent(Constants.GO_MEMBERSHIP_ACTION).setPackage(Constants.PACKAGE_MEMBERSHIP),
                Constants.REQUEST_MEMBERSHIP
            )
        } else {
            val accountPackage = if (CommonUtil.isPackageExist(activity, Constants.PACKAGE_HEYTAP_USERCENTER)) {
                Constants.PACKAGE_HEYTAP_USERCENTER
            } else {
                Constants.ACCOUNT_PACKAGE
            }
            startForResult(
                activity,
                Intent(Constants.GO_USERCENTER_ACTION)
                    .setPackage(accountPackage)
                    .putExtra(Constants.EXTRA_PACKAGE_NAME, activity.packageName),
                Constants.REQUEST_USERCENTER
            )
        }
        if (!started) {
            jumpExportToEvdeZaPage(activity)
        }
    }

    /**
     * The cloud switch page, shown once; its result comes back under 1003. Otherwise the flow goes
     * past it.
     */
    fun jumpCouldServicePage(activity: Activity) {
        if (SpRepository.isShowCloudService) {
            val intent = Intent(Constants.CLOUD_SERVICE_ACTION).setPackage(Constants.CLOUD_SERVICE_PACKAGE)
            if (startForResult(activity, intent, Constants.REQUEST_CLOUD_SERVICE)) {
                return
            }
        }
        jumpCloudServicePageToMdmOrNextPage(activity)
    }

    /**
     * After the cloud step: the MDM page where supported, else the next step.
     */
    fun jumpCloudServicePageToMdmOrNextPage(activity: Activity) {
        if (FeatureCompat.mdmSupport) {
            start(activity, ownPage(activity, Constants.ROUTER_MDM_PAGE))
        } else {
            jumpCouldServicePageToNextPage(activity)
        }
    }

    /**
     * After the cloud step: data migration, unless quick setup already came from it.
     */
    fun jumpCouldServicePageToNextPage(activity: Activity) {
        if (SpRepository.isSkipAccountForQuickSetup) {
            jumpToDataMigrationNextPage(activity)
        } else {
            jumpToDataMigrationPage(activity)
        }
    }

    fun jumpToDataMigrationPage(activity: Activity) {
        start(activity, ownPage(activity, Constants.ROUTER_DATA_MIGRATION_PAGE))
    }

    /**
     * After data migration: the fingerprint page while a lock or biometric can still be added.
     */
    fun jumpToDataMigrationNextPage(activity: Activity) {
        if (!FeatureCompat.hasSkipFingerPage && CommonUtil.canAddFingerOrFace(activity)) {
            start(activity, ownPage(activity, Constants.ROUTER_FINGER_PRINT_PAGE))
        } else {
            jumpFingerPrintToNextPage(activity)
        }
    }

    /**
     * After the fingerprint page: the wallet guide when it is due.
     */
    fun jumpFingerPrintToNextPage(activity: Activity) {
        if (CommonUtil.isNewWalletGuidePageSupported(activity) || CommonUtil.isWalletGuidePageSupported(activity)) {
            start(activity, ownPage(activity, Constants.ROUTER_OPLUS_PAY_PAGE))
        } else {
            jumpToOplusPayNextPage(activity)
        }
    }

    /**
     * After the wallet: the speech assistant where supported, else on to the market.
     */
    fun jumpToOplusPayNextPage(activity: Activity) {
        if (CommonUtil.isSpeechAssistSupportDomestic()) {
            start(activity, ownPage(activity, Constants.ROUTER_SPEECH_ASSIST_PAGE))
        } else {
            jumpToWizardManagerPage(activity, Constants.SKIP_SPEECH_ASSIST, Activity.RESULT_OK)
        }
    }

    /**
     * The safe center's device activation. It returns with extraFrom "safeCenter-device-unlock".
     * Failures reach the caller.
     */
    fun jumpToCallLockActivity(activity: Activity) {
        activity.startActivity(
            Intent(Constants.LOCK_ACTION).setPackage(Constants.LOCK_PACKAGE_NAME).returnToWizard(activity)
        )
    }

    // endregion

    // region SIM, quick setup, Wi-Fi

    /**
     * The phone app's SIM step, returning with extraFrom "sims". Without it the flow goes on as if
     * it had returned.
     */
    fun jumpToGuideSimSetting(activity: Activity) {
        val intent = Intent(Constants.SIM_SETTING_ACTION).setPackage(Constants.SIM_PACKAGE).returnToWizard(activity)
        if (!start(activity, intent)) {
            jumpToWizardManagerPage(activity, Constants.EXTRA_FROM_SIM, Activity.RESULT_OK)
        }
    }

    /**
     * Quick setup the first time it is available (it returns with extraFrom
     * "phoneclone_quickstart"), Wi-Fi settings after that, and the step after Wi-Fi when quick
     * setup said to skip it.
     */
    fun jumpToQuickStartOrWifiSettings(activity: Activity) {
        if (SpRepository.isSkipWifiForQuickSetup) {
            jumpToFindPhonePage(activity)
            return
        }
        if (!quickStartShown && CommonUtil.isActivityIntentExist(
                activity, Constants.BACK_UP_RESTORE_PACKAGE, Constants.QUICK_SETUP_ACTION
            )
        ) {
            val intent = Intent(Constants.QUICK_SETUP_ACTION)
                .setPackage(Constants.BACK_UP_RESTORE_PACKAGE)
                .returnToWizard(activity)
            if (start(activity, intent)) {
                quickStartShown = true
                return
            }
        }
        if (!start(activity, wifiSettings(true))) {
            jumpToFindPhonePage(activity)
        }
    }

    /**
     * Wi-Fi settings in the GMS wizard flow; it comes back to WizardSwitchPage. Without it the
     * flow goes on as if it had.
     */
    fun jumpToGuideWifiSetting(activity: Activity, finishWizard: Boolean) {
        val intent = wifiSettings(true)
            .putExtra(Constants.WIFI_SETTINGS_FINISH_TAG, finishWizard)
            .putExtra(Constants.WIFI_SETTINGS_FINISH_TAG_COLOROS, finishWizard)
        if (!start(activity, intent)) {
            start(activity, ownPage(activity, ACTION_WIFI_SETTINGS_TO_BOOTREG))
        }
    }

    /**
     * Wi-Fi settings first, so the eSIM can be provisioned online; WizardSwitchPage takes over
     * from the next action.
     */
    fun jumpToESimWifiSetting(activity: Activity) {
        start(
            activity,
            wifiSettings(true).putExtra(Constants.WIFI_SETTINGS_ESIM_NEXT_ACTION, Constants.WIFI_SETTINGS_TO_ESIM)
        )
    }

    private fun wifiSettings(wizardRun: Boolean): Intent =
        Intent(Settings.ACTION_WIFI_SETTINGS)
            .setPackage(Constants.WIFI_SETTINGS_PACKAGE)
            .putExtra(Constants.WIFI_SETTINGS_TAG, wizardRun)
            .putExtra(Constants.WIFI_SETTINGS_TAG_COLOROS, wizardRun)

    // endregion

    // region biometrics and settings pages

    /**
     * Opens one of the Settings enrolment pages for result 26, with each of setupKeys set. The
     * older oppo actions are tried only on domestic builds.
     */
    private fun startEnrolment(
        activity: Activity,
        isDomestic: Boolean,
        action: String,
        legacyAction: String?,
        passwordType: Int,
        vararg setupKeys: String
    ) {
        val chosen = if (isDomestic && legacyAction != null) {
            firstResolvable(activity, null, action, legacyAction)
        } else {
            action
        }
        val intent = Intent(chosen).putExtra(Constants.PASSWORD_TYPE_SELECTED, passwordType)
        setupKeys.forEach { intent.putExtra(it, true) }
        startForResult(activity, intent, Constants.REQUEST_CODE_FINGERPRINT)
    }

    /**
     * @param passwordType the chosen password quality, 0 when a lock already exists
     */
    fun jumpToAddLock(activity: Activity, passwordType: Int, isDomestic: Boolean) {
        startEnrolment(
            activity, isDomestic, Constants.ACTION_ADD_LOCK, Constants.ACTION_ADD_LOCK_COLOROS,
            passwordType, Constants.PARAM_SETUP_SCREEN_LOCK
        )
    }

    fun jumpToAddFace(activity: Activity, passwordType: Int, isDomestic: Boolean) {
        startEnrolment(
            activity, isDomestic, Constants.ACTION_ADD_FACE, Constants.ACTION_ADD_FACE_COLOROS,
            passwordType, Constants.PARAM_SETUP_FACE, Constants.EXTRA_KEY_OPEN_FACE_UNLOCK
        )
    }

    fun jumpToAddFinger(activity: Activity, passwordType: Int, isDomestic: Boolean) {
        startEnrolment(
            activity, isDomestic, Constants.ACTION_ADD_FINGER, Constants.ACTION_ADD_FINGER_COLOROS,
            passwordType, Constants.PARAM_SETUP_FINGER, Constants.EXTRA_KEY_OPEN_FINGERPRINT_UNLOCK
        )
    }

    fun jumpToAddPalmPrint(activity: Activity, passwordType: Int, isDomestic: Boolean) {
        startEnrolment(
            activity, isDomestic, Constants.ACTION_OPLUS_PALM_SETTINGS, null,
            passwordType, Constants.PARAM_SETUP_PALM
        )
    }

    fun jumpToBiometricActivity(activity: Activity) {
        start(
            activity,
            Intent(Constants.ACTION_BIOMETRIC_NOTICE_STATEMENT).setPackage(Constants.PACKAGE_SETTING)
        )
    }

    fun jumpToMagnificationSetting(activity: Activity) {
        start(
            activity,
            Intent(firstResolvable(activity, null, Constants.MAGNIFICATION_SETTINGS, Constants.MAGNIFICATION_SETTINGS_COLOROS))
        )
    }

    fun startEmergencyDial(activity: Activity) {
        start(activity, Intent(Constants.ACTION_EMERGENCY_DIAL))
    }

    // endregion

    // region protocol pages

    /**
     * Fills the template's host slot (the EU host on EU builds) and path slot (the locale's tag)
     * and opens the page. A null context does nothing.
     */
    fun jumpToBranchProtocol(context: Context?, urlTemplate: String, locale: Locale) {
        if (context == null) {
            return
        }
        val host = if (RomVersionCompat.isEUVersion()) "eu" else ""
        val url = String.format(Locale.ROOT, urlTemplate, host, locale.toLanguageTag())
        try {
            jumpToPictorialBranchProtocol(context, url)
        } catch (e: ActivityNotFoundException) {
            LogUtil.e(TAG, "jumpToBranchProtocol ERROR: ${e.message}")
        }
    }

    /**
     * Opens a ready URL in the commercial protocol page. A missing page reaches the caller.
     */
    fun jumpToPictorialBranchProtocol(context: Context, url: String) {
        val intent = Intent()
            .setClassName(Constants.PROTOCOL_COMPONENT_PACKAGE, Constants.PROTOCOL_COMPONENT_CLASS)
            .putExtra(Constants.PROTOCOL_EXTRA_KEY, url)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    // endregion

    // region launcher, finishing, what's new

    fun jumpToLauncher(activity: Activity?) {
        if (activity == null) {
            return
        }
        start(
            activity,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /**
     * Ends setup: the domestic completion work, the welcome entry disabled, then back to the GMS
     * wizard when it started this flow and still waits for it, else to the launcher.
     */
    fun jumpToHomePage(activity: Activity?) {
        if (activity == null) {
            return
        }
        if (SystemCompat.isDomestic()) {
            CommonUtil.clickFunctionDomestic(activity)
        }
        CommonUtil.disableWelcomeComponent(activity)
        if (!SystemCompat.isDomestic() && WizardManagerWrapper.startedFromWizardManager
            && WizardManagerWrapper.checkValidWizardStack(Constants.SUSPEND_POINT_POST_SETUP)
        ) {
            WizardManagerWrapper.resumeNextActionWithCode(activity, Constants.EXIT_RESULT_CODE)
        } else {
            jumpToLauncher(activity)
        }
    }

    /**
     * Shows what's new, then runs onDone after its start delay unless the caller has finished by
     * then. If it cannot be shown, onDone runs at once.
     */
    fun startWhatsNew(activity: Activity, onDone: () -> Unit) {
        val intent = Intent(Constants.ACTION_WHATS_NEW)
            .setPackage(Constants.PACKAGE_WHATS_NEW)
            .putExtra(Constants.WSN_ANIMATION_DELAY, Constants.WNS_ANIMATION_DELAY_TIME)
        if (!start(activity, intent)) {
            onDone()
            return
        }
        CoroutineScope(Dispatchers.Main).launch {
            startWhatsNewDelay()
            if (!activity.isFinishing && !activity.isDestroyed) {
                onDone()
            }
        }
    }

    fun finishAllAppTasks(context: Context) {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        activityManager?.appTasks?.forEach { it.finishAndRemoveTask() }
    }

    // endregion

    // region COTA, market, statistics, services

    private fun cotaPage(context: Context, fromType: Int): Intent =
        Intent(Intent.ACTION_MAIN)
            .setPackage(Constants.COTA_PACKAGE)
            .putExtra(EXTRA_COTA_FROM_TYPE, fromType)
            .putExtra(Constants.EXTRA_FROM_PACKAGE, context.packageName)

    /**
     * COTA for the fragment's result. A missing COTA page is only logged.
     */
    fun jumpToCotaPage(fragment: Fragment, fromType: Int, requestCode: Int) {
        val context = fragment.context ?: return
        try {
            fragment.startActivityForResult(cotaPage(context, fromType), requestCode)
        } catch (e: ActivityNotFoundException) {
            LogUtil.e(TAG, "jumpToCotaPage ERROR: ${e.message}")
        }
    }

    /**
     * COTA for the activity's result. A missing COTA page reaches the caller.
     */
    fun jumpToCotaPage(activity: Activity, fromType: Int, requestCode: Int) {
        activity.startActivityForResult(cotaPage(activity, fromType), requestCode)
    }

    fun startCotaService(context: Context) {
        runCatching {
            context.startService(
                Intent().setPackage(Constants.COTA_PACKAGE).putExtra(Constants.EXTRA_FROM_PACKAGE, context.packageName)
            )
        }.onFailure {
            LogUtil.e(TAG, "startCotaService ERROR: ${it.message}")
        }
    }

    /**
     * Tells the market this app's package info so it can prepare its recommendations.
     */
    fun notifyAppMarket(context: Context) {
        if (FeatureCompat.notNotifyAppMarketFeature || !CommonUtil.isPackageExist(context, Constants.PACKAGE_APP_MARKET)) {
            LogUtil.d(TAG, "notifyAppMarket, skipped")
            return
        }
        runCatching {
            context.sendBroadcast(
                Intent(ACTION_NOTIFY_APP_MARKET)
                    .setPackage(Constants.PACKAGE_APP_MARKET)
                    .putExtra(EXTRA_BOOT_GUIDE_PKG_INFO, CommonUtil.getBootGuidePkgInfo(context))
            )
        }.onFailure {
            LogUtil.e(TAG, "notifyAppMarket ERROR: ${it.message}")
        }
    }

    /**
     * The same notice ahead of the market page, from a background thread.
     */
    fun advanceMarket(context: Context) {
        notifyAppMarket(context)
    }

    @SuppressLint("WrongConstant")
    fun startStopDataStatistics(context: Context?, enable: Boolean) {
        if (context == null) {
            return
        }
        val intent = Intent(Constants.ACTION_ACTIVATE_STATISTICS).apply {
            addFlags(com.oplus.wrapper.content.Intent.FLAG_RECEIVER_INCLUDE_BACKGROUND)
            putExtra(Constants.EXTRA_ACTIVATE_STATISTICS, enable)
        }
        // As in CommonUtil.clickFunctionExport, a failed send is retried under the older action.
        try {
            context.sendBroadcast(intent)
        } catch (e: Exception) {
            context.sendBroadcast(intent.setAction(Constants.ACTION_ACTIVATE_STATISTICS_COLOROS))
        }
    }

    fun sendStatisticsBroadcast(context: Context) {
        startStopDataStatistics(context, SettingsCompat.isOplusCtaUserEcperienceOpen())
    }

    /**
     * @return whether the app monitor is registered; callers retry when it is not
     */
    fun startLockDeviceService(context: Context): Boolean =
        LockDeviceHelper.getInstance(context.applicationContext).start()

    fun stopLockDeviceService(context: Context) {
        LockDeviceHelper.getInstance(context.applicationContext).destroy()
    }

    /**
     * The end of the export flow: the market's recommend page when it may be offered (it returns
     * with extraFrom "app_market"), else the complete page.
     *
     * @param offerMarket whether this step may offer the market at all
     * @param isMarketSkipped true when the market was already passed over
     */
    fun jumpToCompletePageExpOrMarket(activity: Activity, offerMarket: Boolean, isMarketSkipped: Boolean = false) {
        if (offerMarket && !isMarketSkipped && canOfferExportMarket(activity)) {
            val action = if (CommonUtil.isActivityIntentExist(
                    activity, Constants.PACKAGE_APP_MARKET, Constants.ACTION__APP_MARKET_NEW_ACTION
                )
            ) {
                Constants.ACTION__APP_MARKET_NEW_ACTION
            } else {
                Constants.ACTION__APP_MARKET_TOP
            }
            val intent = Intent(action)
                .setPackage(Constants.PACKAGE_APP_MARKET)
                .putExtra(Constants.MARKET_NEXT_ACTON, Constants.ROUTER_WIZARD_MANAGER_PAGE)
                .putExtra(Constants.MARKET_NEXT_PACKAGE, activity.packageName)
            if (start(activity, intent)) {
                return
            }
        }
        jumpToCompletePage(activity)
    }

    private fun canOfferExportMarket(activity: Activity): Boolean =
        CommonUtil.isExportMarketEnable(activity) && FeatureCompat.enableMarket < 1
                && !FeatureCompat.isDisableMarketPage && !StateUtil.isSkipSoftwareStore()
                && SystemCompat.userMode is SystemUserMode && isConnectNet(activity)
                && (CommonUtil.isActivityIntentExist(
                    activity, Constants.PACKAGE_APP_MARKET, Constants.ACTION__APP_MARKET_NEW_ACTION
                ) || CommonUtil.isActivityIntentExist(
                    activity, Constants.PACKAGE_APP_MARKET, Constants.ACTION__APP_MARKET_TOP
                ))

    // endregion
}
