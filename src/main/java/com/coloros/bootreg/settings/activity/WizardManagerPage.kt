/*
 * Routes the setup flow from one step to the next. Each launch reads the caller tag extraFrom and
 * the incoming resultCode. onCreate dispatches on resultCode 201 or 203 first, and otherwise on
 * the tag. Each handler updates shared flags in SpRepository or StateUtil, jumps onward through
 * RouterUtil and usually finishes this page. Pages started for a result return through
 * onActivityResult, which tells apart the market (101), COTA and 1003 requests. isCotaPageVisited
 * survives recreation through saved state, and mWsnStarted marks a running whats-new flow that
 * onDestroy acts on.
 */
package com.coloros.bootreg.settings.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.os.RemoteException

import com.coloros.bootreg.common.base.BaseApp
import com.coloros.bootreg.common.base.BaseCompatActivity
import com.coloros.bootreg.common.compat.FindPhoneCompat
import com.coloros.bootreg.common.compat.RomVersionCompat
import com.coloros.bootreg.common.compat.SystemCompat
import com.coloros.bootreg.common.ext.getBooleanExt
import com.coloros.bootreg.common.ext.getIntExt
import com.coloros.bootreg.common.ext.getStringExt
import com.coloros.bootreg.common.ext.isConnectNet
import com.coloros.bootreg.common.ext.isWiFiDisable
import com.coloros.bootreg.common.listener.ListenerManager
import com.coloros.bootreg.common.model.BootMode
import com.coloros.bootreg.common.model.SystemUserMode
import com.coloros.bootreg.common.utils.AnimationLevelUtils
import com.coloros.bootreg.common.utils.CommonUtil
import com.coloros.bootreg.common.utils.LogUtil
import com.coloros.bootreg.common.utils.OnActivityResult
import com.coloros.bootreg.common.utils.PreStartOtherSide
import com.coloros.bootreg.common.utils.RouterUtil
import com.coloros.bootreg.common.utils.SpRepository
import com.coloros.bootreg.common.utils.StateUtil
import com.coloros.bootreg.common.utils.TrackUtil
import com.coloros.bootreg.common.utils.WizardManagerWrapper
import com.coloros.bootreg.res.R
import com.oplus.content.OplusFeatureConfigManager

class WizardManagerPage : BaseCompatActivity() {

    /**
     * Raised just before the whats-new flow starts and cleared in its completion callback.
     * onDestroy ends the process while it is still set.
     */
    private var mWsnStarted = false
    /**
     * Taken from the launch intent under "resultCode", 0 when absent. Handlers compare it against
     * RESULT_OK (-1), RESULT_CANCELED (0) or custom values such as 10002.
     */
    private var startResultCode = 0
    /**
     * Restored from saved state so launchCotaThenComplete launches COTA at most once, even after
     * the activity is recreated.
     */
    private var isCotaPageVisited = false
    /**
     * Stays -1 until handleUnlockStatus reads the intent. Only 1 and 0 lead to any action.
     */
    private var unLockStatus = -1
    private var extraFrom = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.d(
            TAG,
            "[onCreate] creating this page..."
        )

        extraFrom = intent.getStringExt(EXTRA_FROM)
        startResultCode = intent.getIntExt("resultCode", 0)
        LogUtil.d(
            TAG, "extraFrom: " + extraFrom + "  " + "startResultCode: " +
                    startResultCode
        )

        // A null bundle means a fresh launch, so the guard starts as false.
        isCotaPageVisited = savedInstanceState != null && savedInstanceState.getBoolean(
            "is_cota_page_visited"
        )
        LogUtil.d(
            TAG,
            "isCotaPageVisited: $isCotaPageVisited"
        )

        // The code is checked before the tag, and 201 or 203 ignore extraFrom entirely. For
        // example, resultCode 0 with extraFrom "sims" reaches handleSims.
        when (startResultCode) {
            201 -> handleInitialBoot()
            203 -> {
                showWhatsNew()
            }

            else -> routeByExtraFrom()
        }
    }

    private fun routeByExtraFrom() {
        // "wallpapers", "extra_skip_last" and any unmatched or empty tag all end in showWhatsNew.
        when (extraFrom) {
            "speechassist" -> handleSpeechAssist()
            "skip_speechassist" -> startAppMarket()
            "account_from_login" -> RouterUtil.jumpCouldServicePage(this)
            "account" -> this.handleAccount()
            "safeCenter-device-unlock" -> this.handleUnlockStatus()
            "children_mode" -> this.handleChildrenMode()
            "phoneclone_quickstart" -> this.handleQuickStart()
            "sims" -> this.handleSims()
            "phoneclone_datamigration" -> this.handlePhoneCloneDataMigration()
            "EvdeZa" -> this.launchCotaThenComplete()
            "quickPay" -> this.handleQuickPay()
            "wallpapers" -> this.showWhatsNew()
            "back_to_software_store" -> this.handleBackToSoftwareStore()
            "app_market" -> this.handleAppMarket()
            "display" -> this.handleDisplay()
            "extra_skip_last" -> this.showWhatsNew()
            else -> this.showWhatsNew()
        }
    }

    /**
     * On 1, it records the jump into unlock mode, resets the stored lock state, resumes the wizard
     * and finishes. On 0, it only finishes. Any other value, including the -1 default, leaves this
     * page open.
     */
    private fun handleUnlockStatus() {
        unLockStatus = intent.getIntExt("unlockStatus", -1)
        LogUtil.d(TAG, "goNextFromWelcomeOrSkipQs unLockStatus:" + unLockStatus)
        if (unLockStatus == 1) {
            StateUtil.setJumpOlockToUnlockMode(true)
            FindPhoneCompat.initAMSFindLockedState()
            SpRepository.callLockState = 0
            resumeWizardAction()
            finish()
        } else if (unLockStatus == 0) {
            finish()
        }
    }

    /**
     * Queried from the feature config on every read. A RemoteException is logged and counts as
     * false.
     */
    private val isSprintBuild: Boolean
        get() {
            var isSprintBuild = false
            try {
                isSprintBuild = OplusFeatureConfigManager.getInstance()
                    .hasFeature("oplus.software.carrier.uss_device")
            } catch (e: RemoteException) {
                LogUtil.e(
                    TAG,
                    "isSprintBuild, isSprintBuild error: " + e.message
                )
            }
            LogUtil
                .d(
                    TAG,
                    "isSprintBuild, isSprintBuild = $isSprintBuild"
                )
            return isSprintBuild
        }

    /**
     * The skip-pay flag is stored and the category listener notified only on RESULT_OK. Routing
     * happens for every result, but the account-skip branch leaves this page open.
     */
    private fun handlePhoneCloneDataMigration() {
        if (Activity.RESULT_OK == startResultCode) {
            val isSkipHeytapPayForPhoneClone =
                intent.getBooleanExt(SKIP_HEYTAP_PAY_FOR_PHONE_CLONE, false)
            SpRepository.isSkipHeytapPayForPhoneClone = isSkipHeytapPayForPhoneClone
            val listener = ListenerManager.sInstance.getListener("CategoryListener")
            listener?.onChanged()
        }

        // 如果要跳过账号页
        if (SpRepository.isSkipAccountForQuickSetup) {
            RouterUtil.jumpCouldServicePage(this)
        } else {
            RouterUtil.jumpToDataMigrationNextPage(this)
            finish()
        }
    }

    private fun handleQuickPay() {
        // Only a successful return clears the wallet guide flag. Navigation and finish happen
        // either way.
        if (Activity.RESULT_OK == startResultCode) {
            SpRepository.isWalletGuideShow = false
        }
        RouterUtil.jumpToOplusPayNextPage(this)
        finish()
    }

    private fun handleAppMarket() {
        // 10002 marks the software store as skipped. Both handleBackToSoftwareStore and the
        // domestic COTA branch check this flag before reopening the market.
        if (startResultCode == 10002) {
            StateUtil.setIsSkipSoftwareStore(true)
        }
        if (RomVersionCompat.isCotaHasUpdate()) {
            launchCotaThenEvdeZa()
        } else {
            goToEvdeZaPage()
        }
    }

    /**
     * Overseas builds always go to the EvdeZa page. Domestic builds go there unless quick setup
     * skipped gestures. finish() runs in every branch, including after showWhatsNew.
     */
    private fun handleDisplay() {
        if (SystemCompat.isDomestic()) {
            if (!SpRepository.isSkipGestureForQuickSetup) {
                RouterUtil.jumpToEvdeZaPage(this)
            } else {
                showWhatsNew()
            }
        } else {
            RouterUtil.jumpToEvdeZaPage(this)
        }
        finish()
    }

    private fun handleBackToSoftwareStore() {
        // The market reopens only if it is supported, the new recommend activity is absent, the
        // network is up, the user mode is SystemUserMode, and the store was not skipped. Otherwise
        // the flow continues to the COTA or EvdeZa step.
        if ((SystemCompat.isSupportAppMarket()
                    && !CommonUtil.isActivityIntentExist(
                this,
                "com.heytap.market",
                "com.heytap.market.BOOTREG_RECOMMEND_UI_NEW"
            ))
            && isConnectNet() && SystemCompat.userMode is SystemUserMode
            && !StateUtil.isSkipSoftwareStore()
        ) {
            startAppMarket()
        } else {
            goNextAfterMarket()
        }
    }

    private fun launchCotaThenComplete() {
        // Prevents a second COTA launch when the activity is recreated after already starting
        // COTA.
        if (isCotaPageVisited) {
            LogUtil.d(
                TAG,
                "Launch cota again is prohibited when WizardManagerPage relaunched."
            )
            return
        }
        // Set before the jump, so a launch that throws still counts as visited. The failure path
        // then goes straight to the complete page.
        isCotaPageVisited = true
        runCatching {
            RouterUtil.jumpToCotaPage(
                this, -1, 1
            )
        }
            .onFailure { RouterUtil.jumpToCompletePage(this); finish() }
    }

    private fun launchCotaThenEvdeZa() {
        runCatching {
            RouterUtil.jumpToCotaPage(
                this, -1, 1
            )
        }
            .onFailure {
                // Runs only if starting COTA throws. It falls back to the EvdeZa page, or to
                // showWhatsNew when quick setup skipped gestures.
                if (!SpRepository.isSkipGestureForQuickSetup) {
                    RouterUtil.jumpToEvdeZaPage(this)
                    finish()
                } else {
                    showWhatsNew()
                }
            }
    }

    private fun handleAccount() {
        // Cleared for every result. On RESULT_OK the user is marked logged in and the cloud
        // service page opens without finishing this page. Any other result takes the MDM-or-next
        // route and finishes.
        StateUtil.setIsShowOldAccountPage(false)
        if (Activity.RESULT_OK == startResultCode) {
            SpRepository.isLogin = true

            if (isConnectNet()) {
                // The wallet is pre-started only when phone clone did not skip pay, the wallet
                // guide is still due, the login status is confirmed, and the wallet boot-guide
                // activity exists.
                val preLoadNeeded = (!SpRepository.isSkipHeytapPayForPhoneClone
                        && SpRepository.isWalletGuideShow && CommonUtil.getLoginStatus())
                val pay =
                    CommonUtil.isActivityIntentExist(
                        this,
                        "com.finshell.wallet",
                        "com.finshell.wallet.ACTION.PROCESS_BOOT_GUIDE_OPPOPAY"
                    )
                if (preLoadNeeded && pay) {
                    PreStartOtherSide.preStartWallet(this)
                }
            }
            RouterUtil.jumpCouldServicePage(this)
        } else {
            RouterUtil.jumpCloudServicePageToMdmOrNextPage(this)
            finish()
        }
    }

    private fun handleQuickStart() {
        // On RESULT_OK the quick-setup skip flags are copied from the intent into SpRepository.
        // Each missing extra is stored as false.
        if (Activity.RESULT_OK == startResultCode) {
            SpRepository.isSkipWifiForQuickSetup = intent.getBooleanExt("skipWifiForQuickSetup", false)
            SpRepository.isSkipGestureForQuickSetup =
                intent.getBooleanExt("skipGestureForQuickSetup", false)
            SpRepository.isLockScreenTipsForQuickSetup =
                intent.getBooleanExt("lockScreenTipsForQuickSetup", false)

            // A skipped account also counts as logged in, and may pre-start the wallet under the
            // same conditions as handleAccount.
            if (intent.getBooleanExt("skipAccountForQuickSetup", false)) {
                SpRepository.isLogin = true
                SpRepository.isSkipAccountForQuickSetup = true
                if (!SpRepository.isSkipHeytapPayForPhoneClone && SpRepository.isWalletGuideShow &&
                    CommonUtil.isActivityIntentExist(
                        this,
                        "com.finshell.wallet",
                        "com.finshell.wallet.ACTION.PROCESS_BOOT_GUIDE_OPPOPAY"
                    ) && isConnectNet()
                ) {
                    PreStartOtherSide.preStartWallet(this)
                }
            }
        }
        // Routing runs for every result code. It goes to find-phone when Wi-Fi is disabled, and to
        // SIM settings otherwise.
        if (isWiFiDisable()) {
            RouterUtil.jumpToFindPhonePage(this)
        } else {
            RouterUtil.jumpToGuideSimSetting(this)
        }
        if (CommonUtil.isSpeechAssistSupportDomestic()) {
            PreStartOtherSide.preStartSpeechAssist(this)
        }
        finish()
    }

    /**
     * Two checks pick one of four codes. With the network up it is 203 on sprint builds and 201
     * otherwise. Without network it is 204 or 202. For example, a connected non-sprint device
     * resumes with 201.
     */
    private fun resumeWizardAction() {
        if (isConnectNet()) {
            if (isSprintBuild) {
                WizardManagerWrapper.resumeNextActionWithCode(this, 203)
            } else {
                WizardManagerWrapper.resumeNextActionWithCode(this, 201)
            }
        } else {
            if (isSprintBuild) {
                WizardManagerWrapper.resumeNextActionWithCode(this, 204)
            } else {
                WizardManagerWrapper.resumeNextActionWithCode(this, 202)
            }
        }
    }

    private fun handleSims() {
        // Because the code defaults to 0, a launch without a resultCode extra counts as cancelled.
        // Only the page is closed in that case.
        if (Activity.RESULT_CANCELED != startResultCode) {
            RouterUtil.jumpToQuickStartOrWifiSettings(this)
        }
        finish()
    }

    private fun handleSpeechAssist() {
        LogUtil.d(
            TAG,
            "speechAssistNextPage, extraFrom: " + extraFrom + ", startResultCode：" +
                    startResultCode
        )
        TrackUtil.switchStatusTrack(
            BaseApp.sContext,
            "202171417"
        )
        if (Activity.RESULT_OK == startResultCode) {
            SpRepository.isAssistFinish = true
        }

        // Unlike handleBackToSoftwareStore, this path does not check for the new recommend
        // activity or the skip-store flag.
        if (SystemCompat.isSupportAppMarket()
            && isConnectNet() && SystemCompat.userMode is SystemUserMode
        ) {
            startAppMarket()
        } else {
            goNextAfterMarket()
        }
    }

    private fun startAppMarket() {
        LogUtil.d(
            TAG,
            "extraFrom: " + extraFrom + " startAppMarket, called"
        )
        // The extras name this app's package and a next-step action for the market to use.
        val intent: Intent = Intent()
            .setPackage("com.heytap.market")
            .setAction("com.heytap.market.BOOTREG_RECOMMEND_UI")
            .apply {
                putExtra(
                    "market_next_action",
                    "com.coloros.bootreg.wizard.NEXT"
                )
                putExtra(
                    "market_next_package",
                    "com.coloros.bootreg"
                )
            }
        runCatching {
            // When the new recommend activity exists, the market is started plainly and this page
            // finishes. Otherwise it is started for request 101, which resultListener handles in
            // onActivityResult.
            if (CommonUtil.isActivityIntentExist(
                    this,
                    "com.heytap.market",
                    "com.heytap.market.BOOTREG_RECOMMEND_UI_NEW"
                )
            ) {
                startActivity(intent)
                finish()
            } else {
                startActivityForResult(intent, 101)
            }
        }.onFailure {
            // If starting the market throws, the flow carries on as if the market step were done.
            LogUtil.e(
                TAG,
                "startAppMarket, activity not found e: " + it.message
            )
            goNextAfterMarket()
        }
    }

    /**
     * Receives the market's result through CommonUtil.handleActivityResult. cancel only finishes,
     * while ok and skip continue. na also marks the store as skipped before continuing.
     */
    private val resultListener = object : OnActivityResult {
        override fun cancel() {
            LogUtil.d(TAG, "OnActivityResult.cancel call, nothing to do")
            finish()
        }

        override fun ok() {
            proceedToNextPage()
        }

        override fun skip() {
            proceedToNextPage()
        }

        override fun na() {
            StateUtil.setIsSkipSoftwareStore(true)
            proceedToNextPage()
        }

        private fun proceedToNextPage() {
            goNextAfterMarket()
        }
    }

    private fun handleInitialBoot() {
        // The simplified boot flow skips the market and COTA steps and goes straight to
        // showWhatsNew.
        if (SystemCompat.composedBootMode.contains(BootMode.BOOT_MODE_SIMPLIFIED_FLOW)) {
            showWhatsNew()
        } else if ((SystemCompat.isSupportAppMarket()
                    && isConnectNet() && SystemCompat.userMode is SystemUserMode)
        ) {
            startAppMarket()
        } else {
            goNextAfterCota()
        }
    }

    private fun goNextAfterMarket() {
        if (RomVersionCompat.isCotaHasUpdate()) {
            launchCotaThenEvdeZa()
        } else {
            goToEvdeZaPage()
        }
    }

    private fun goNextAfterCota() {
        if (RomVersionCompat.isCotaHasUpdate()) {
            launchCotaThenEvdeZa()
        } else {
            goToEvdeZaPage()
        }
    }

    private fun goToEvdeZaPage() {
        // When isThanVersionOS14 is false, showWhatsNew replaces the new EvdeZa page. finish()
        // follows in both branches.
        if (!RomVersionCompat.isThanVersionOS14()) {
            showWhatsNew()
        } else {
            RouterUtil.jumpToNewEvdeZaPage(this)
        }
        finish()
    }

    private fun handleChildrenMode() {
        LogUtil
            .d(
                TAG,
                "childrenModeNextPage, startResultCode = $startResultCode"
            )
        // Any result except RESULT_CANCELED goes straight to the EvdeZa page. Cancel only closes
        // this page.
        if (startResultCode != Activity.RESULT_CANCELED) {
            RouterUtil.jumpExportToEvdeZaPageDirect(this)
        }
        finish()
    }


    private fun showWhatsNew() {
        LogUtil.d(
            TAG,
            "extraFrom: " + extraFrom + " startWhatsNewInternal, called"
        )
        // Outside the simplified flow, when isAOrAPlusAnim is false, the complete page opens
        // without the whats-new step. In the simplified flow the animation check is skipped.
        if (!SystemCompat.composedBootMode.contains(BootMode.BOOT_MODE_SIMPLIFIED_FLOW)
            && !AnimationLevelUtils.isAOrAPlusAnim(this)
        ) {
            RouterUtil.jumpToCompletePage(this)
            return
        }
        if (SystemCompat.isSupportWsn()) {
            LogUtil
                .d(TAG, "startWhatsNewInternal, wsn supported")
            // Raised before starting, so if this page is destroyed before the callback clears it,
            // onDestroy ends the process.
            mWsnStarted = true
            RouterUtil.startWhatsNew(this) {
                mWsnStarted = false
                RouterUtil.jumpToCompletePage(this)
            }
        } else {
            LogUtil
                .d(TAG, "startWhatsNewInternal, wsn unsupported")
            RouterUtil.jumpToCompletePage(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        LogUtil.d(
            TAG,
            "onActivityResult called, requestCode: " + requestCode + ", resultCode: " +
                    resultCode
        )

        // Unknown request codes fall back to the complete page.
        when (requestCode) {
            REQUEST_CODE_COTA_FINISH -> {
                LogUtil.d(
                    TAG,
                    "Back from cota, resultCode is " + resultCode + "."
                )
                if (SystemCompat.isDomestic()) {
                    handleDomesticCotaResult(resultCode)
                } else {
                    handleOverseasCotaResult(resultCode)
                }
            }

            101 -> CommonUtil.handleActivityResult(
                resultListener,
                resultCode
            )

            1003 -> {
                // Cancel only closes the page. Any other result clears isShowCloudService before
                // taking the MDM-or-next route.
                if (resultCode == Activity.RESULT_CANCELED) {
                    finish()
                } else {
                    SpRepository.isShowCloudService = false
                    RouterUtil.jumpCloudServicePageToMdmOrNextPage(this)
                    finish()
                }
            }

            else -> {
                LogUtil.w("WizardManagerPage", "onActivityResult, nothing should happen")
                RouterUtil.jumpToCompletePage(this)
            }
        }
    }

    /**
     * COTA activity result handler, domestic mode
     */
    private fun handleDomesticCotaResult(cotaResultCode: Int) {
        // Codes 1 and 2 continue to the EvdeZa page, or to showWhatsNew when gestures were
        // skipped.
        when (cotaResultCode) {
            1, 2 -> if (SpRepository.isSkipGestureForQuickSetup) {
                showWhatsNew()
            } else {
                RouterUtil.jumpToEvdeZaPage(this)
                finish()
            }

            else -> {
                // Any other code may reopen the market under the same conditions as
                // handleBackToSoftwareStore, using a close-slide transition. Otherwise the page
                // simply finishes.
                if ((SystemCompat.isSupportAppMarket()
                            && !CommonUtil.isActivityIntentExist(
                        this,
                        "com.heytap.market",
                        "com.heytap.market.BOOTREG_RECOMMEND_UI_NEW"
                    ))
                    && isConnectNet()
                    && SystemCompat.userMode is SystemUserMode
                    && !StateUtil.isSkipSoftwareStore()
                ) {
                    startAppMarket()
                    overridePendingTransition(
                        R.anim.close_slide_enter,
                        com.support.appcompat.R.anim.coui_close_slide_exit
                    )
                } else {
                    finish()
                }
            }
        }
    }

    /**
     * COTA activity result handler, overseas mode
     */
    private fun handleOverseasCotaResult(cotaResultCode: Int) {
        // Only codes 1 and 2 record cotaUpdated and open the complete page. finish() runs for
        // every code.
        when (cotaResultCode) {
            1, 2 -> {
                SpRepository.cotaUpdated = true
                RouterUtil.jumpToCompletePage(this)
            }
        }
        finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the COTA guard that onCreate reads back after recreation.
        outState.putBoolean("is_cota_page_visited", isCotaPageVisited)
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.d(
            TAG,
            "[onDestroy] destroying this page..."
        )
        // Acts only if the whats-new completion callback has not yet cleared mWsnStarted when this
        // page is destroyed.
        if (SystemCompat.isSupportWsn() && mWsnStarted) {
            // Close all tasks of this app and end its process
            RouterUtil.finishAllAppTasks(this)
            Process.killProcess(Process.myPid())
        }
    }

    companion object {
        private const val TAG = "WizardManagerPage"

        private const val EXTRA_FROM: String = "extraFrom"
        private const val SKIP_HEYTAP_PAY_FOR_PHONE_CLONE: String = "skipHeytapPayForPhoneClone"

        /**
         * Compared in onActivityResult to send the COTA result to the domestic or overseas
         * handler.
         */
        private const val REQUEST_CODE_COTA_FINISH = 1
    }
}
