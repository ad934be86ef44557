/*
 * Routes the setup wizard between screens: onCreate reads the intent action and hands it to one
 * handler, which resumes or suspends the wizard stack, opens another setup page or starts an
 * activity for a result, and in most paths finishes this activity. Results from eSIM provisioning
 * and the account pages come back through onActivityResult, which records login state in
 * SpRepository and then opens the EvdeZa page. isWaitingAccountResult and isAccountRetryNeeded
 * carry state from onActivityResult into onRestart, so a login result of 50001002 reopens the
 * account page on the next restart. handleSprintHfa must store launchIntent before startNextIntent
 * reads it.
 */
package com.coloros.bootreg.settings.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.RemoteException
import android.telephony.euicc.EuiccManager
import com.coloros.bootreg.common.base.BaseApp
import com.coloros.bootreg.common.base.BaseCompatActivity
import com.coloros.bootreg.common.compat.FeatureCompat
import com.coloros.bootreg.common.compat.PropCompat
import com.coloros.bootreg.common.compat.RomVersionCompat
import com.coloros.bootreg.common.compat.SystemCompat
import com.coloros.bootreg.common.ext.hasIccCard
import com.coloros.bootreg.common.ext.isConnectNet
import com.coloros.bootreg.common.ext.isEsimProfileAndActiveSubscription
import com.coloros.bootreg.common.ext.isSlot2ActiveSubscription
import com.coloros.bootreg.common.ext.setMobileDataEnable
import com.coloros.bootreg.common.ext.getStringExt
import com.coloros.bootreg.common.ext.toast
import com.coloros.bootreg.common.model.AccountRequestData
import com.coloros.bootreg.common.model.ChildUserMode
import com.coloros.bootreg.common.model.SystemUserMode
import com.coloros.bootreg.common.utils.CommonUtil
import com.coloros.bootreg.common.utils.GmsUtil
import com.coloros.bootreg.common.utils.LogUtil
import com.coloros.bootreg.common.utils.RouterUtil
import com.coloros.bootreg.common.utils.SpRepository
import com.coloros.bootreg.common.utils.StateUtil
import com.coloros.bootreg.common.utils.TrackUtil
import com.coloros.bootreg.common.utils.WizardManagerWrapper
import com.coloros.bootreg.res.R
import com.google.android.setupcompat.util.WizardManagerHelper
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.oplus.content.OplusFeatureConfigManager
import com.oplus.wrapper.app.admin.DevicePolicyManager
import com.oplus.wrapper.telephony.euicc.EuiccManager as OplusEuiccManager

class WizardSwitchPage : BaseCompatActivity() {
    //是否需要重新跳转账号登录页
    private var isAccountRetryNeeded = false

    //是否等待登录账号的结果
    private var isWaitingAccountResult = false

    //是否已经登录账号
    private var loginStatus = false

    /**
     * Assigns the companion launchIntent first because startNextIntent builds its next intent from
     * it. Sprint builds send result code 203 with request code 203, and all other builds send 102
     * with 102.
     */
    private fun handleSprintHfa() {
        launchIntent = intent
        if (isSprintBuild()) {
            startNextIntent(203, REQUEST_CODE_FOR_ACTIVITY_RESULT_DATA_CONNECTED)
        } else {
            startNextIntent(102, REQUEST_CODE_FOR_ACTIVITY_RESULT_WIFI)
        }
    }

    private fun handleWifiSettingsSwitch() {
        // A child user still in the provisioning state resumes the wizard with code 111 and
        // finishes, which skips COTA, the market notice, the call lock and the stack check.
        if (SystemCompat.userMode is ChildUserMode && GmsUtil.isProvisioningState(this)) {
            WizardManagerWrapper.resumeNextActionWithCode(this, 111)
            finish()
        } else {
            // The COTA service starts on every non-P-brand build, but on P-brand only for the EU
            // version.
            if (RomVersionCompat.isPBrand()) {
                if (RomVersionCompat.isEUVersion()) {
                    RouterUtil.startCotaService(this)
                }
            } else {
                RouterUtil.startCotaService(this)
            }
            if (CommonUtil.isExportMarketEnable(this)) {
                // The app market is notified only when the export market is enabled and
                // enableMarket is below 1, for example 0.
                if (FeatureCompat.enableMarket < 1) {
                    LogUtil.d(TAG, "handleWifiSettingsSwitch exportMarketEnable")
                    RouterUtil.notifyAppMarket(applicationContext)
                }
            }
            // The stack check uses quick_start for a system user with both quick-start properties
            // on, and welcome otherwise; a failed check only logs a warning and the flow
            // continues.
            if (SystemCompat.userMode is SystemUserMode &&
                PropCompat.isQuickStartEnabled() && PropCompat.isQuickEnhancedBiometricsEnabled()
            ) {
                if (!WizardManagerWrapper.checkValidWizardStack(QUICK_START_ACTION)) {
                    LogUtil.w(TAG, "handleWifiSettingsSwitch, suspend point warning!")
                }
            } else {
                if (!WizardManagerWrapper.checkValidWizardStack(GOOGLE_WELCOME_ACTION)) {
                    LogUtil.w(TAG, "handleWifiSettingsSwitch, suspend point warning!")
                }
            }
            // The call lock page opens only for a system user when the safecenter package handles
            // the olock activation action and callLockState is 1; if launching it throws, the
            // wizard is resumed instead.
            if (SystemCompat.userMode is SystemUserMode &&
                CommonUtil.isActivityIntentExist(
                    this@WizardSwitchPage,
                    SAFE_CENTER_PACKAGE_NAME,
                    OLOCK_ACTIVATE_DEVICE_ACTION
                ) &&
                SpRepository.callLockState == 1
            ) {
                runCatching {
                    RouterUtil.jumpToCallLockActivity(this)
                }.onFailure {
                    LogUtil.e(TAG, "handleWifiSettingsSwitch : ${it.message}")
                    resumeNextAction()
                }
            } else {
                resumeNextAction()
            }
            // Reached after every non-child path, so this activity never outlives the routing
            // decision here.
            finish()
        }
    }

    /**
     * Suspends the quick_start point with the current intent before routing. A system user with
     * both quick-start properties goes to the guided Wi-Fi page, and anyone else resumes with the
     * network-dependent code.
     */
    private fun handleSkipQuickStart() {
        //暂停WizardStack当前页面的Intent resume
        WizardManagerWrapper.suspendNextAction(QUICK_START_ACTION, intent)
        if (SystemCompat.userMode is SystemUserMode &&
            PropCompat.isQuickStartEnabled() && PropCompat.isQuickEnhancedBiometricsEnabled()
        ) {
            RouterUtil.jumpToGuideWifiSetting(this, false)
        } else {
            resumeNextAction()
        }
        finish()
    }

    /**
     * @param isNeedOpenMobileData 是否需要打开数据网络
     * @param isEsimActive 是否 eSIM 卡已激活
     */
    private fun jumpToNextPage(isNeedOpenMobileData: Boolean, isEsimActive: Boolean = false) {
        // In the shown code isEsimActive is true only on the recursive call below, which adds the
        // eSIM toast and a tracking event.
        LogUtil.d(TAG, "jumpToNextPage, isNeedOpenMobileData: $isNeedOpenMobileData, isEsimActive: $isEsimActive")
        if (isEsimActive) {
            TrackUtil.switchStatusTrack(BaseApp.sContext,
                "202171307")
            toast(R.string.toast_esim_open_1)
        }
        // When neither the mobile data page feature nor the Vodafone or EU version applies, mobile
        // data is switched on here directly; otherwise the data page is opened instead.
        if (!FeatureCompat.supportMobileDataPageFeature && !RomVersionCompat.isVodafoneOrEUVersion()) {
            if (isNeedOpenMobileData) {
                setMobileDataEnable(true)
            }
            // The soft update page takes priority and finishes this activity; otherwise the login
            // status decides the next page.
            if (FeatureCompat.supportSoftUpdateFeature || RomVersionCompat.isJpKDDIOperator()) {
                RouterUtil.jumpToAboutSoftUpdatePage(this)
                finish()
            } else {
                jumpToLoginOrEvdeZa()
            }
        } else {
            if (isNeedOpenMobileData) {
                RouterUtil.jumpToDataPage(this)
                // 存在sim卡，才finish当前页面
                if (hasIccCard()) {
                    finish()
                }
            } else {
                // Resolves to null when the service is missing or is not an EuiccManager, and null
                // counts as eSIM not working.
                val isEsimWork = getSystemService(Context.EUICC_SERVICE)
                    .let {
                        if (it is EuiccManager) {
                            it
                        } else {
                            null
                        }
                    }?.isEnabled
                // For example, with eSIM enabled and slot 2 active, the call becomes (true, true),
                // which takes the data page branch above, so the recursion stops after one level.
                if (isEsimWork != null && isEsimWork && isSlot2ActiveSubscription()) {
                    // esim can work and slot2 has subscription, open mobile data
                    jumpToNextPage(true, true)
                } else {
                    // esim 无法使用 或卡槽2没有数据信息
                    if (FeatureCompat.supportSoftUpdateFeature || RomVersionCompat.isJpKDDIOperator()) {
                        RouterUtil.jumpToAboutSoftUpdatePage(this)
                        finish()
                    } else {
                        jumpToLoginOrEvdeZa()
                    }
                }
            }
        }
    }

    /**
     * Caches the login status in loginStatus. A logged-in user goes to the EvdeZa page and this
     * activity finishes; otherwise the account page opens and this activity is not finished.
     */
    private fun jumpToLoginOrEvdeZa() {
        loginStatus = CommonUtil.getLoginStatus()
        if (loginStatus) {
            RouterUtil.jumpExportToEvdeZaPage(this)
            finish()
        } else {
            RouterUtil.jumpToAccountPageExport(this)
        }
    }

    private fun startNextIntent(resultCode: Int, requestCode: Int) {
        // Requires launchIntent to be set; the wizard manager extras are copied so the next wizard
        // step keeps the same wizard context.
        val intent = WizardManagerHelper.getNextIntent(launchIntent, resultCode)
        WizardManagerHelper.copyWizardManagerExtras(launchIntent, intent)
        LogUtil.d(TAG, "requestCode: $requestCode")
        // The request code is only logged and passed along, onActivityResult has no branch for 102
        // or 203, and finish follows immediately.
        startActivityForResult(intent, requestCode)
        finish()
    }

    /**
     * Picks the resume code from two checks: connected and Sprint gives 203, connected and not
     * Sprint gives 201, offline and Sprint gives 204, offline and not Sprint gives 202.
     */
    private fun resumeNextAction() {
        if (isConnectNet()) {
            if (isSprintBuild()) {
                WizardManagerWrapper.resumeNextActionWithCode(this, 203)
            } else {
                WizardManagerWrapper.resumeNextActionWithCode(this, 201)
            }
        } else {
            if (isSprintBuild()) {
                WizardManagerWrapper.resumeNextActionWithCode(this, 204)
            } else {
                WizardManagerWrapper.resumeNextActionWithCode(this, 202)
            }
        }
    }

    /**
     * Forces eSIM provisioning and expects the result under request code 100. If the launch fails
     * it is only logged and this activity stays open.
     */
    private fun startEsimProvision() {
        val intent = Intent(OplusEuiccManager.ACTION_PROVISION_EMBEDDED_SUBSCRIPTION)
        intent.putExtra(OplusEuiccManager.EXTRA_FORCE_PROVISION, true)
        runCatching {
            startActivityForResult(intent, REQUEST_CODE_FOR_ESIM_PROVISION)
        }.onFailure {
            LogUtil.e(TAG, "startJumpWithPermission jump to EMBEDDED SUBSCRIPTION ERROR: ${it.message}")
        }
    }

    /**
     * Suspends the google_post_setup point before routing. In the provisioning state the QR flow
     * chooses by provisioning state: user setup finalized goes to the complete page, user profile
     * finalized goes to the language page, and any other state logs and goes to the complete page;
     * outside the QR flow it always goes to the complete page.
     */
    private fun handleGooglePostSetup() {
        //暂停WizardStack当前页面的Intent resume
        WizardManagerWrapper.suspendNextAction(GOOGLE_POST_SETUP_POINT, intent)
        if (GmsUtil.isProvisioningState(this)) {
            if (SpRepository.isQrProvisionFlow) {
                var provisioningState = GmsUtil.getProvisioningState(this)
                if (provisioningState == DevicePolicyManager.STATE_USER_SETUP_FINALIZED) {
                    RouterUtil.jumpToCompletePageExpOrMarket(this, false)
                } else if (provisioningState == DevicePolicyManager.STATE_USER_PROFILE_FINALIZED) {
                    RouterUtil.jumpToLanguagePage(this)
                } else {
                    LogUtil.d(TAG, "handleGooglePostSetup, unavailable provisioning state.")
                    RouterUtil.jumpToCompletePageExpOrMarket(this, false)
                }
            } else {
                RouterUtil.jumpToCompletePageExpOrMarket(this, false)
            }
            finish()
        } else if (CommonUtil.isEnterMobileDataPage(BaseApp.sContext)) {
            RouterUtil.jumpToDataPage(this)
            finish()
        } else {
            if (FeatureCompat.supportSoftUpdateFeature || RomVersionCompat.isJpKDDIOperator()) {
                RouterUtil.jumpToAboutSoftUpdatePage(this)
                finish()
            } else {
                jumpToLoginOrEvdeZa()
            }
        }
    }

    /**
     * Suspends the is_skip_quick_start point first.
     */
    private fun handleIsSkipQuickStart() {
        //暂停WizardStack当前页面的Intent resume
        WizardManagerWrapper.suspendNextAction(IS_SKIP_QUICK_START_POINT, intent)
        // Code 205 requires a system user, a callLockState other than 1, no olock-to-unlock jump
        // and both quick-start properties; every other case resumes with the network-dependent
        // code.
        if (SystemCompat.userMode is SystemUserMode &&
            SpRepository.callLockState != 1 && !StateUtil.isJumpIsOlockToUnlock() &&
            PropCompat.isQuickStartEnabled() && PropCompat.isQuickEnhancedBiometricsEnabled()
        ) {
            WizardManagerWrapper.resumeNextActionWithCode(this, 205)
        } else if (StateUtil.isJumpIsOlockToUnlock()) {
            resumeNextAction()
        } else {
            resumeNextAction()
        }
        finish()
    }

    /**
     * 非AER流程（未处于provisioning状态）且可以添加指纹或人脸时，跳转锁屏设置；
     * 否则直接进入WizardStack的下一个页面
     */
    private fun handleScreenLock() {
        // The lock_screen point is suspended only on the fingerprint or face route, and this
        // activity finishes on both routes.
        if (CommonUtil.canAddFingerOrFace(applicationContext)
            && !GmsUtil.isProvisioningState(this)
        ) {
            LogUtil.d(TAG, "handleScreenLock, not AER process jump lock screen")
            WizardManagerWrapper.suspendNextAction(LOCK_SCREEN_POINT, intent)
            RouterUtil.jumpToFingerPrintInScript(this)
        } else {
            WizardManagerWrapper.startNextActivity(this)
        }
        finish()
    }

    /**
     * 是否为sprint项目
     */
    private fun isSprintBuild(): Boolean {
        // Falls back to false on a RemoteException; other exceptions are not caught. Every call
        // queries the feature manager again and logs the result.
        var isSprintBuild = false
        try {
            isSprintBuild = OplusFeatureConfigManager.getInstance().hasFeature(CARRIER_SPRINT_DEVICE)
        } catch (e: RemoteException) {
            LogUtil.e(TAG, "isSprintBuild, isSprintBuild error: ${e.message}")
        }
        LogUtil.d(TAG, "isSprintBuild, isSprintBuild = $isSprintBuild")
        return isSprintBuild
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtil.d(TAG, "onActivityResult requestCode: $requestCode, resultCode: $resultCode")
        // Dispatches only the eSIM provisioning, login and account jump request codes; other codes
        // are ignored.
        when (requestCode) {
            REQUEST_CODE_FOR_ESIM_PROVISION -> {
                //esim卡结束
                if (resultCode == Activity.RESULT_CANCELED) {
                    finish()
                } else {
                    //第2个卡槽是esim卡
                    if (isEsimProfileAndActiveSubscription()) {
                        jumpToNextPage(isNeedOpenMobileData = true)
                    }
                }
            }
            REQUEST_CODE_FOR_ACTIVITY_RESULT_LOGIN -> {
                // Set first so that the onRestart following this result does not reopen the
                // account page; only result 50001002 clears it again.
                isWaitingAccountResult = true
                if (resultCode == Activity.RESULT_CANCELED) {
                    isAccountRetryNeeded = false
                    finish()
                } else {
                    val loginString = data.getStringExt(NOTIFY_RESULT_KEY)
                    // An empty result skips parsing and goes straight to the EvdeZa page, while a
                    // malformed JSON result is treated as logged in before doing the same.
                    if (loginString.isEmpty()) {
                        RouterUtil.jumpExportToEvdeZaPage(this)
                        finish()
                        return
                    }
                    val result = try {
                        Gson().fromJson(loginString, AccountRequestData::class.java)
                    } catch (e: JsonSyntaxException) {
                        LogUtil.w(TAG, "onActivityResult ERROR: ${e.message}")
                        SpRepository.isLogin = true
                        RouterUtil.jumpExportToEvdeZaPage(this)
                        finish()
                        return
                    }
                    LogUtil.d(TAG, "onActivityResult result:${result.result} ")
                    // Results 50001001, 50001004 and 50001005 set isLogin to true and track the
                    // success, 50001002 arms a retry without finishing, and any other value sets
                    // isLogin to false.
                    when (result.result) {
                        50001002 -> {
                            isAccountRetryNeeded = true
                            isWaitingAccountResult = false
                        }
                        50001001,
                        50001004,
                        50001005 -> {
                            SpRepository.isLogin = true
                            TrackUtil.switchStatusTrack(BaseApp.sContext,
                                TrackUtil.LOGIN_ACCOUNT_SUCCESS_ID)
                            finish()
                        }
                        else -> {
                            SpRepository.isLogin = false
                            finish()
                        }
                    }
                    // Runs for every parsed result, including 50001002, where this activity
                    // remains for onRestart to reopen the account page.
                    RouterUtil.jumpExportToEvdeZaPage(this)
                }
            }
            REQUEST_CODE_FOR_JUMP_ACCOUNT -> {
                if (resultCode == Activity.RESULT_CANCELED) {
                    finish()
                } else {
                    // Only RESULT_OK marks the user as logged in; any other result that is not a
                    // cancel still opens the EvdeZa page without changing isLogin.
                    if (resultCode == Activity.RESULT_OK) {
                        SpRepository.isLogin = true
                    }
                    RouterUtil.jumpExportToEvdeZaPage(this)
                    finish()
                }
            }
        }
    }

    companion object {
        private const val TAG = "WizardSwitchPage"

        private const val REQUEST_CODE_FOR_ESIM_PROVISION = 100
        private const val REQUEST_CODE_FOR_ACTIVITY_RESULT_WIFI = 102
        private const val REQUEST_CODE_FOR_ACTIVITY_RESULT_DATA_CONNECTED = 203
        private const val REQUEST_CODE_FOR_ACTIVITY_RESULT_LOGIN = 1001
        private const val REQUEST_CODE_FOR_JUMP_ACCOUNT = 1002

        private const val QUICK_START_ACTION = "quick_start"
        private const val GOOGLE_WELCOME_ACTION = "welcome"
        private const val GOOGLE_POST_SETUP_POINT = "google_post_setup"
        private const val IS_SKIP_QUICK_START_POINT = "is_skip_quick_start"
        private const val LOCK_SCREEN_POINT = "lock_screen"

        private const val SAFE_CENTER_PACKAGE_NAME = "com.oplus.safecenter"
        private const val OLOCK_ACTIVATE_DEVICE_ACTION = "oplus.intent.action.olock.ACTIVATE_DEVICE"
        private const val CARRIER_SPRINT_DEVICE = "oplus.software.carrier.uss_device"
        private const val NOTIFY_RESULT_KEY = "notifyResult"

        private const val GOOGLE_POST_SETUP_ACTION = "com.oplus.bootreg.GOOGLE_POST_SETUP"
        private const val WIFI_SETTINGS_TO_ESIM_ACTION = "com.oplus.bootreg.action.wifisetting_to_esim"
        private const val WIFI_SETTINGS_TO_BOOTREG_ACTION = "com.oplus.bootreg.action.wifisetting_to_bootreg"
        private const val REGION_TO_BOOTREG_ACTION = "com.oplus.bootreg.action.region_to_bootreg"
        private const val IS_SKIP_QUICK_START_ACTION = "com.oplus.bootreg.action.is_skip_quick_start"
        private const val SKIP_QUICK_START_ACTION = "com.oplus.bootreg.SKIP_QUICK_START"
        private const val LOCK_SCREEN_ACTION = "com.oplus.bootreg.LOCK_SCREEN"
        private const val SPRINT_HFA = "com.oplus.bootreg.SPRINT_HFA"

        /**
         * Kept in the companion, so it is shared by all instances and keeps the intent from the
         * last handleSprintHfa call.
         */
        private var launchIntent: Intent? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.d(TAG, "onCreate, action: ${intent?.action}")
        // A null intent or action falls into the else branch, which only logs and leaves this
        // activity open.
        when (intent?.action) {
            WIFI_SETTINGS_TO_BOOTREG_ACTION -> {
                handleWifiSettingsSwitch()
            }
            LOCK_SCREEN_ACTION -> {
                handleScreenLock()
            }
            WIFI_SETTINGS_TO_ESIM_ACTION -> {
                startEsimProvision()
            }
            GOOGLE_POST_SETUP_ACTION -> {
                handleGooglePostSetup()
            }
            IS_SKIP_QUICK_START_ACTION -> {
                handleIsSkipQuickStart()
            }
            SKIP_QUICK_START_ACTION -> {
                handleSkipQuickStart()
            }
            REGION_TO_BOOTREG_ACTION -> {
                // Sell mode goes to the complete page, a folding screen or contract warm tip goes
                // to the warm tips page for a system user only, and everything else goes to the
                // agreement page.
                if (FeatureCompat.isSellMode()) {
                    RouterUtil.jumpToCompletePageExpOrMarket(this, false)
                } else if ((FeatureCompat.isFoldingScreenProduct() || StateUtil.isJumpContractWarmTip()) &&
                    SystemCompat.userMode is SystemUserMode) {
                    RouterUtil.jumpToWarmTipsPage(this)
                } else {
                    RouterUtil.jumpToAgreementPage(this)
                }
                finish()
            }
            SPRINT_HFA -> {
                handleSprintHfa()
            }
            else -> {
                LogUtil.w(TAG, "no response for action: ${intent?.action}")
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        // The first restart after a login result only clears the waiting flag. For example, result
        // 50001002 leaves waiting false and retry true, so this restart reopens the account page
        // with the close-slide animation and clears the retry flag.
        if (isWaitingAccountResult) {
            isWaitingAccountResult = false
        } else {
            if (isAccountRetryNeeded) {
                isAccountRetryNeeded = false
                RouterUtil.jumpToAccountPageExport(this)
                overridePendingTransition(
                    com.support.appcompat.R.anim.coui_close_slide_enter,
                    com.support.appcompat.R.anim.coui_close_slide_exit)
            }
        }
    }
}
