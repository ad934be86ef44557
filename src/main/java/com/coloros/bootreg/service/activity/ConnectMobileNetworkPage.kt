/*
 * A setup-wizard page offers an eSIM way to connect to a mobile network, or a skip path onward.
 * Tapping the eSIM row runs a chain of checks: an optional operator dialog, then opening the eSIM
 * GPIO when the eUICC is off, then the READ_PHONE_STATE permission, then polling for a profile.
 * From there it launches eSIM settings, provisioning or a Wi-Fi route. Results come back through
 * onActivityResult, the resume flag or the SIM-state receiver, and all of them funnel into
 * jumpToNextPage. Both polling runnables share the main-looper mHandler, the executor and the
 * progress dialog, and onDestroy cancels the runnables and shuts the executor down.
 */
package com.coloros.bootreg.service.activity

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.telephony.euicc.EuiccManager
import android.view.View
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.airbnb.lottie.LottieAnimationView
import com.coloros.bootreg.common.base.BaseApp
import com.coloros.bootreg.common.base.BaseCompatActivity
import com.coloros.bootreg.common.compat.FeatureCompat
import com.coloros.bootreg.common.compat.PropCompat
import com.coloros.bootreg.common.compat.RomVersionCompat
import com.coloros.bootreg.common.compat.SystemCompat
import com.coloros.bootreg.common.ext.getESimGpio
import com.coloros.bootreg.common.ext.getStringExt
import com.coloros.bootreg.common.ext.hasEsimProfile
import com.coloros.bootreg.common.ext.hasIccCard
import com.coloros.bootreg.common.ext.isCanScroll
import com.coloros.bootreg.common.ext.isConnectNet
import com.coloros.bootreg.common.ext.isEsimProfileAndActiveSubscription
import com.coloros.bootreg.common.ext.isEuiccManagerEnabled
import com.coloros.bootreg.common.ext.isSlot2ActiveSubscription
import com.coloros.bootreg.common.ext.setMobileDataEnable
import com.coloros.bootreg.common.ext.toast
import com.coloros.bootreg.common.model.AccountRequestData
import com.coloros.bootreg.common.utils.CommonUtil
import com.coloros.bootreg.common.utils.LogUtil
import com.coloros.bootreg.common.utils.RouterUtil
import com.coloros.bootreg.common.utils.SpRepository
import com.coloros.bootreg.common.utils.TrackUtil
import com.coloros.bootreg.res.R
import com.garberex.appcompat.button.COUIButton
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.oplus.wrapper.telephony.euicc.EuiccManager as OplusEuiccManager
import com.support.appcompat.R.anim
import dialog.AlertDialogBuilder
import dialog.ProgressDialogBuilder
import navigation.dialog.NavigationViewHelper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ConnectMobileNetworkPage : BaseCompatActivity(), View.OnClickListener {
    private var mBtnBottomControlLeft: COUIButton? = null
    private var mBtnBottomControlRight: COUIButton? = null
    private var mCouiScrollView: ScrollView? = null
    private var mTvConnectMobileNetworkPrompt: TextView? = null
    /**
     * Runs the blocking GPIO-opening call off the main thread; after onDestroy calls shutdown it
     * accepts no more tasks.
     */
    private val mE2ExecutorService: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Set only by the 50001002 account result and consumed once in onRestart to reopen the account
     * page.
     */
    private var mNeedLoginPage = false
    private var mESimCheckDialog: AlertDialog? = null
    private var mUpdateOperatorDialog: AlertDialog? = null
    private var mConnectMobileNetworkRl: RelativeLayout? = null
    /**
     * Both polling runnables are posted here, so removeCallbacksAndMessages(null) cancels every
     * pending check at once.
     */
    private val mHandler: Handler = Handler(Looper.getMainLooper());
    private var mESimCheckTimeOut = 0;
    /**
     * The counter is bumped before the test, so with MAX_CHECK_ESIM_PROFILE_TIMES = 5 and a 1000
     * ms delay, runs happen at about 1 to 5 s after the start. The fifth run sees 5 >= 5 and
     * proceeds to startJumpWithPermission even without a profile.
     */
    private val mCheckESimHasProfileRunnable = object : Runnable {
        override fun run() {
            LogUtil.d(
                TAG,
                "mCheckESimHasProfileRunnable.run, try times: $mESimCheckTimeOut"
            )
            mESimCheckTimeOut++
            if (hasEsimProfile() || mESimCheckTimeOut >= MAX_CHECK_ESIM_PROFILE_TIMES) {
                dismissESimCheckDialog()
                startJumpWithPermission()
            } else {
                // try next time
                mHandler.postDelayed(this, 1000)
            }
        }
    }
    private fun dismissESimCheckDialog() {
        if (mESimCheckDialog?.isShowing == true) {
            mESimCheckDialog?.dismiss()
        }
    }

    /**
     * Animated SIM illustration; onResume picks its asset for the current form factor and onPause
     * pauses it.
     */
    private var mSimCardView: LottieAnimationView? = null
    private var mButtomDividerView: View? = null

    /**
     * Set when a data-page result arrives, so the next onRestart consumes it and skips reopening
     * the account page once.
     */
    private var mAccountResult = false
    /**
     * Set only after an eSIM activity launched successfully; onResume then checks slot 2 itself,
     * in case no usable result came back.
     */
    private var needCheckEsimEmbeddedWhenResume = false

    private fun updateBottomDivider() {
        mCouiScrollView?.apply {
            // Posting waits for layout, so isCanScroll sees measured content; the divider shows
            // only when the content overflows the scroll view.
            post {
                if (isCanScroll()) {
                    mButtomDividerView?.visibility = View.VISIBLE
                } else {
                    mButtomDividerView?.visibility = View.GONE
                }
            }
        }
    }

    private fun disableESim() {
        // Clearing the clickable flag also covers the case where a click listener was already
        // attached, since a non-clickable view does not handle taps.
        mConnectMobileNetworkRl?.isClickable = false
        mTvConnectMobileNetworkPrompt?.setTextColor(Color.GRAY)
        findViewById<TextView>(R.id.tv_connect_mobile_network_title)?.setTextColor(Color.GRAY)
    }

    /**
     * Listens for SIM state changes while the page is resumed. A LOADED state with a real phone id
     * whose GPIO value is not 1 counts as success. On success it toasts, unregisters, moves on
     * with mobile data enabled, and nulls itself so onResume never registers it again.
     */
    private var mSimStateReceiver: BroadcastReceiver? = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (ACTION_SIM_STATE_CHANGED.equals(intent.action, ignoreCase = true)) {
                // A missing "phone" extra yields -1, which the check below rejects.
                val phoneId = intent.getIntExtra("phone", -1)
                val simState = intent.getStringExtra("ss")
                LogUtil.d(TAG,"mSimStateReceiver onReceive phoneId is $phoneId" + ", simState is $simState")
                // The constant comes first so a null "ss" extra simply fails the comparison.
                if (("LOADED" == simState) && (phoneId != -1)) {
                    val eSimGpio = CommonUtil.getESimGpioByPhoneId(phoneId)
                    if (1 != eSimGpio) {
                        context.toast(R.string.toast_esim_check_sim_success_1)
                        unregisterSimStateReceiver()
                        jumpToNextPage(true)
                        mSimStateReceiver = null
                    }
                }
            }
        }
    }

    private fun initView() {
        mCouiScrollView = findViewById(R.id.coui_scrollView)
        mSimCardView = findViewById(R.id.sim_card_view)
        mConnectMobileNetworkRl = findViewById(R.id.connect_mobile_network_rl)
        mButtomDividerView = findViewById(R.id.button_divider)
        // A value of -1 hides the eSIM row entirely; any other value keeps it and decides whether
        // taps are allowed.
        val eSimSupportType = PropCompat.eSimSupportType
        if (eSimSupportType == -1) {
            // remove E2SIM entry
            mConnectMobileNetworkRl?.visibility = View.GONE
        } else {
            initData()
            // canSetupEsim persists the earlier outcome. Once true, the row stays clickable
            // without rechecking the permission; startJumpWithoutPermission can reset it to false.
            if (SpRepository.canSetupEsim) {
                mConnectMobileNetworkRl?.setOnClickListener(this)
            } else {
                val readPhoneState = checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                LogUtil.d(TAG,"initView, READ_PHONE_STATE result: $readPhoneState")
                if (readPhoneState == PackageManager.PERMISSION_GRANTED) {
                    mConnectMobileNetworkRl?.setOnClickListener(this)
                    SpRepository.canSetupEsim = true
                } else {
                    disableESim()
                }
            }
        }
        // The bottom buttons are wired whatever the eSIM support type is.
        mBtnBottomControlLeft = findViewById(R.id.btn_bottom_control_left)
        mBtnBottomControlLeft?.setOnClickListener(this)
        mBtnBottomControlRight = findViewById(R.id.btn_bottom_control_right)
        mBtnBottomControlRight?.setOnClickListener(this)
        NavigationViewHelper.setBottomNavigation(this, mBtnBottomControlLeft, mBtnBottomControlRight)
        updateBottomDivider()
    }

    private fun initData() {
        // esim_activation_sim is the default text; only type 2 switches to the prompt string, and
        // unknown types keep the default.
        mTvConnectMobileNetworkPrompt = findViewById<TextView>(R.id.tv_connect_mobile_network_prompt)?.apply {
            setText(R.string.esim_activation_sim)
            val eSimType = PropCompat.eSimSupportType
            LogUtil.d(TAG, "initData called, eSimType = $eSimType")
            when (eSimType) {
                1 -> setText(R.string.esim_activation_sim)
                2 -> setText(R.string.esim_activation_prompt)
            }
        }
    }

    private fun startJumpWithPermission() {
        LogUtil.d(TAG, "startJumpWithPermission called.")
        if (hasEsimProfile()) {
            LogUtil.d(TAG, "startJumpWithPermission, already has eSim profile")
            // A profile with an active slot-2 subscription means eSIM is already set up, so no
            // settings page is opened.
            if (isSlot2ActiveSubscription()) {
                jumpToNextPage(true, true)
            } else {
                runCatching {
                    startActivityForResult(
                        Intent(ACTION_ESIM_SETTINGS).apply {
                            // NO_HISTORY keeps the settings activity out of the back stack once
                            // the user leaves it.
                            flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                            putExtra("isSetupWizardFlow", true)
                        },
                        REQUEST_CODE_OF_COMMON_PAGE
                    )
                    // Reached only if startActivityForResult did not throw, so the resume check
                    // runs only after a real launch.
                    needCheckEsimEmbeddedWhenResume = true
                }.onFailure { e ->
                    LogUtil.e(TAG,"startJumpWithPermission jump to ESim Settings ERROR: " + e.message)
                }
            }
        } else {
            // has not eSim profile yet.
            LogUtil.d(TAG, "startJumpWithPermission, has not eSim profile yet")
            // Provisioning is attempted only with a network connection; otherwise
            // RouterUtil.jumpToESimWifiSetting is called instead.
            if (isConnectNet()) {
                runCatching {
                    startActivityForResult(
                        Intent(OplusEuiccManager.ACTION_PROVISION_EMBEDDED_SUBSCRIPTION).apply {
                            putExtra(OplusEuiccManager.EXTRA_FORCE_PROVISION, true)
                        },
                        REQUEST_CODE_OF_EMBEDDED_SUBSCRIPTION
                    )
                    needCheckEsimEmbeddedWhenResume = true
                }.onFailure { e ->
                    LogUtil.e(TAG,"startJumpWithPermission jump to EMBEDDED SUBSCRIPTION ERROR: " + e.message)
                }
            } else {
                RouterUtil.jumpToESimWifiSetting(this)
            }
        }
    }

    /**
     * isFixDevice is true when the user denied the permission and the rationale is no longer
     * offered. Only then is the row disabled and canSetupEsim cleared, so the next initView
     * rechecks the permission. Otherwise nothing changes and the row can be tapped again.
     */
    private fun startJumpWithoutPermission(isFixDevice: Boolean) {
        LogUtil.w(TAG,"startJumpWithoutPermission called" + ", no permission" + ", disableJump = $isFixDevice")
        if (isFixDevice) {
            disableESim()
            SpRepository.canSetupEsim = false
        }
    }

    private fun unregisterSimStateReceiver() {
        mSimStateReceiver?.let {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, for example after the receiver already unregistered itself; that case is
            // only logged.
            try {
                unregisterReceiver(it)
            } catch (e: IllegalArgumentException) {
                LogUtil.e(TAG,"unregisterReceiver mSimStateReceiver exception:" + e.message)
            }
        }
    }

    private fun showESimCheckDialog() {
        // The progress dialog is built lazily once and then shared by the GPIO path and the
        // profile polling.
        if (mESimCheckDialog == null) {
            mESimCheckDialog = ProgressDialogBuilder(this, getString(R.string.later)).build()
        }
        if (mESimCheckDialog?.isShowing == false) {
            mESimCheckDialog?.show()
        }
    }

    private fun startEsimProfilePolling() {
        if (hasEsimProfile()) {
            startJumpWithPermission()
        } else {
            // A new round starts only when none is pending. This keeps a second tap from resetting
            // the counter mid-round or doubling the checks; the dialog is shown either way.
            if (!mHandler.hasCallbacks(mCheckESimHasProfileRunnable)) {
                mESimCheckTimeOut = 0
                mHandler.postDelayed(mCheckESimHasProfileRunnable, 1000)
            }
            showESimCheckDialog()
        }
    }

    /**
     * isFromOOBE decides whether mobile data is turned on and, on data-page devices, whether the
     * data page opens. Example: the skip button calls (false). On a data-page device with the
     * eUICC enabled and slot 2 active, it recurses as (true, true), which opens the data page.
     * Otherwise it falls through to the software-update page or jumpToNextStep without touching
     * mobile data.
     */
    private fun jumpToNextPage(isFromOOBE: Boolean, hasSetup: Boolean = false) {
        LogUtil.d(TAG,"jumpToNextPage, isNeedOpenMobileData: $isFromOOBE" + ", isEsimActive: $hasSetup")
        if (hasSetup) {
            // When hasSetup is true, a tracking event is recorded and an "eSIM open" toast is
            // shown.
            TrackUtil.switchStatusTrack(BaseApp.sContext, "202171307")
            toast(R.string.toast_esim_open_1)
        }
        // Vodafone or EU device has mobile date page
        if (FeatureCompat.supportMobileDataPageFeature || RomVersionCompat.isVodafoneOrEUVersion()) {
            if (isFromOOBE) {
                RouterUtil.jumpToDataPage(this)
                // The page stays in the back stack when there is no ICC card, and is finished
                // otherwise.
                if (hasIccCard()) {
                    finish()
                }
                return
            } else {
                val euiccManager = getSystemService(Context.EUICC_SERVICE) as? EuiccManager
                if (euiccManager != null && euiccManager.isEnabled && isSlot2ActiveSubscription()) {
                    jumpToNextPage(true, true)
                    return
                }
            }
        }
        // to setting mobile data
        if (isFromOOBE) {
            // Mobile data is switched on only on the forward path, never from the plain skip
            // button.
            setMobileDataEnable(true)
        }
        if (FeatureCompat.supportSoftUpdateFeature
            || RomVersionCompat.isJpKDDIOperator()) {
            RouterUtil.jumpToAboutSoftUpdatePage(this)
        } else {
            jumpToNextStep()
        }
    }

    private fun jumpToNextStep() {
        // A logged-in user goes to the EvdeZa page; otherwise the account page opens.
        if (CommonUtil.getLoginStatus()) {
            RouterUtil.jumpExportToEvdeZaPage(this)
        } else {
            RouterUtil.jumpToAccountPageExport(this)
        }
    }

    private fun handleNetworkClick() {
        // SIM-lock devices show the operator dialog first, and its positive button continues into
        // handleEsimSlotCheck.
        if (CommonUtil.isSimLockMachine()) {
            showOperatorUpdateDialog()
        } else {
            handleEsimSlotCheck()
        }
    }

    private fun handleEsimSlotCheck() {
        // With the eUICC off, the GPIO is opened on the executor. Success starts
        // mCheckEsimGpioRunnable on the main handler after one second; failure dismisses the
        // progress dialog and stops there.
        if (!isEuiccManagerEnabled()) {
            if (mESimCheckDialog == null) {
                mESimCheckDialog = ProgressDialogBuilder(this, getString(R.string.later))
                    .build()
            }
            if (mESimCheckDialog?.isShowing == false) {
                mESimCheckDialog?.show()
            }
            mE2ExecutorService.submit {
                if (CommonUtil.openEsimGpio()) {
                    mHandler.postDelayed(mCheckEsimGpioRunnable, 1000)
                } else {
                    mESimCheckDialog?.dismiss()
                }
            }
        } else {
            // slot2 相关的操作需要权限，请求权限
            checkPhoneStatePermission()
        }
    }

    private fun showOperatorUpdateDialog() {
        if (mUpdateOperatorDialog == null) {
            // Built once and reused on later taps; it is non-cancelable, so only its two buttons
            // close it.
            mUpdateOperatorDialog = AlertDialogBuilder(this)
                .setPrompt(R.string.esim_update_operator_prompt)
                .setPositiveButton(R.string.go_on) { dialog, _ ->
                    dialog.dismiss()
                    handleEsimSlotCheck()
                }
                .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                .setCancelable(false)
                .create()
        }
        mUpdateOperatorDialog?.show()
    }

    /**
     * Polls the GPIO once a second with no attempt limit until the slot is reported as eSIM. It
     * then clears every pending handler callback before going on to the permission check.
     */
    private val mCheckEsimGpioRunnable: Runnable = object : Runnable {
        override fun run() {
            LogUtil.d(TAG, "mCheckEsimGpioRunnable.run called")
            if (CommonUtil.isESimSlot(getESimGpio())) {
                mHandler.removeCallbacksAndMessages(null)
                // 打开eSIM gpio成功，检测权限
                mESimCheckDialog?.dismiss()
                checkPhoneStatePermission()
            } else {
                mHandler.postDelayed(this, 1000)
            }
        }
    }

    private fun checkPhoneStatePermission() {
        val readPhoneState = checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
        LogUtil.d(TAG,"startJump with eSIM profile, READ_PHONE_STATE result: $readPhoneState")
        if (readPhoneState != PackageManager.PERMISSION_GRANTED) {
            // The answer arrives in onRequestPermissionsResult under
            // REQUEST_CODE_PERMISSIONS_READ_PHONE_STATE.
            requestPermissions(arrayOf(Manifest.permission.READ_PHONE_STATE), REQUEST_CODE_PERMISSIONS_READ_PHONE_STATE)
        } else {
            startEsimProfilePolling()
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.connect_mobile_network_rl -> handleNetworkClick()
            R.id.btn_bottom_control_left -> finish()
            // The right button moves forward without the forward-path handling, so isFromOOBE is
            // false here.
            R.id.btn_bottom_control_right -> jumpToNextPage(false)
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_connect_mobile_network_page)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        mHandler.removeCallbacksAndMessages(null)
        // Called after clearing the handler so no runnable can post further work once the page is
        // gone.
        mE2ExecutorService.shutdown()
    }

    override fun onPause() {
        super.onPause()
        mSimCardView?.pauseAnimation()
        // The receiver is unregistered on every pause and re-registered in onResume, so it only
        // listens while the page is in front.
        unregisterSimStateReceiver()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_CODE_PERMISSIONS_READ_PHONE_STATE -> {
                // A grant goes straight to startJumpWithPermission rather than to
                // startEsimProfilePolling.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 申请成功，继续执行
                    startJumpWithPermission()
                } else if (permissions.isNotEmpty() && permissions[0].isNotEmpty()) {
                    // 当shouldShowRequest为false时，代表已经拒绝且不在提示，则禁止进入
                    startJumpWithoutPermission(!shouldShowRequestPermissionRationale(permissions[0]))
                }
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        // mAccountResult swallows exactly one restart after a data-page result; otherwise a
        // pending mNeedLoginPage reopens the account page with the close-slide animation.
        if (mAccountResult) {
            mAccountResult = false
        } else if (mNeedLoginPage) {
            mNeedLoginPage = false
            RouterUtil.jumpToAccountPageExport(this)
            @Suppress("DEPRECATION")
            overridePendingTransition(anim.coui_close_slide_enter, anim.coui_close_slide_exit)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtil.d(TAG, "onActivityResult called, requestCode: $requestCode, resultCode: $resultCode")
        // The provisioning result is judged by the actual profile and subscription state, whatever
        // resultCode is. The settings page counts only RESULT_FIRST_USER. Both paths clear the
        // resume flag so onResume does not move on a second time.
        if ((requestCode == REQUEST_CODE_OF_EMBEDDED_SUBSCRIPTION && isEsimProfileAndActiveSubscription())
            || (requestCode == REQUEST_CODE_OF_COMMON_PAGE && resultCode == Activity.RESULT_FIRST_USER)) {
            needCheckEsimEmbeddedWhenResume = false
            jumpToNextPage(true)
        } else if (requestCode == REQUEST_CODE_OF_DATA_PAGE) {
            mAccountResult = true
            if (resultCode == Activity.RESULT_CANCELED) {
                // 返回
                mNeedLoginPage = false
            } else {
                // An empty notifyResult goes straight to the EvdeZa page and leaves the login
                // state unchanged.
                val accountData = data.getStringExt("notifyResult")
                if (accountData.isEmpty()) {
                    RouterUtil.jumpExportToEvdeZaPage(this)
                } else {
                    // Unparseable JSON is treated as a successful login before continuing to the
                    // EvdeZa page.
                    val accountRequestData = try {
                        Gson().fromJson(accountData, AccountRequestData::class.java)
                    } catch (e: JsonSyntaxException) {
                        LogUtil.w(TAG, "onActivityResult ERROR: ${e.message}")
                        SpRepository.isLogin = true
                        RouterUtil.jumpExportToEvdeZaPage(this)
                        return
                    }
                    LogUtil.d(TAG, "onActivityResult result:${accountRequestData.result} ")
                    // Three codes mark the user as logged in and record the login event. 50001002
                    // clears mAccountResult, so the next onRestart reopens the account page. Any
                    // other code marks the user as logged out. Every case then continues to the
                    // EvdeZa page.
                    when (accountRequestData.result) {
                        50001001, 50001004, 50001005 -> {
                            SpRepository.isLogin = true
                            TrackUtil.switchStatusTrack(
                                BaseApp.sContext,
                                TrackUtil.LOGIN_ACCOUNT_SUCCESS_ID
                            )
                        }

                        50001002 -> {
                            mAccountResult = false
                            mNeedLoginPage = true
                        }

                        else -> SpRepository.isLogin = false
                    }
                    RouterUtil.jumpExportToEvdeZaPage(this)
                }
            }
        } else if (requestCode == REQUEST_CODE_OF_ACCOUNT) {
            // Only RESULT_OK sets the login flag, but every account result continues to the EvdeZa
            // page.
            if (resultCode == Activity.RESULT_OK) {
                SpRepository.isLogin = true
            }
            // 登入成功或不登录
            RouterUtil.jumpExportToEvdeZaPage(this)
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtil.d(TAG,"onResume called, needCheckEsimEmbeddedWhenResume: $needCheckEsimEmbeddedWhenResume")
        mSimCardView?.let {
            // Order matters: an unfolded non-flip device gets the unfold asset even if it also
            // counts as a tablet, a tablet gets the landscape asset, and anything else gets
            // portrait.
            when {
                CommonUtil.isFoldOpen() && !FeatureCompat.isFlipDevice() -> it.setAnimation(
                    R.raw.sim_missing_unfold
                )

                SystemCompat.isTablet() -> it.setAnimation(R.raw.sim_missing_land)
                else -> it.setAnimation(R.raw.sim_missing_port)
            }
            it.resumeAnimation()
        }
        // The flag is cleared before checking, so each launch of an eSIM activity triggers at most
        // one resume check.
        if (needCheckEsimEmbeddedWhenResume) {
            needCheckEsimEmbeddedWhenResume = false
            val euiccManager = getSystemService(Context.EUICC_SERVICE) as? EuiccManager
            if (euiccManager == null || !euiccManager.isEnabled || !isSlot2ActiveSubscription()) {
                LogUtil.d(TAG, "onResume, EuiccManager disabled or Slot 2 inactive")
            } else {
                jumpToNextPage(true, true)
                // Returning here skips registering the SIM receiver, since the page is moving on.
                return
            }
        }
        mSimStateReceiver?.let {
            // The SIM-state broadcast comes from outside the app, so the receiver must be exported
            // to receive it.
            registerReceiver(it, IntentFilter(ACTION_SIM_STATE_CHANGED), RECEIVER_EXPORTED)
        }
    }

    companion object {
        private const val TAG = "ConnectMobileNetworkPage"
        /**
         * With the 1000 ms delay, this caps the profile wait at about five seconds.
         */
        private const val MAX_CHECK_ESIM_PROFILE_TIMES = 5
        private const val ACTION_SIM_STATE_CHANGED = "android.intent.action.SIM_STATE_CHANGED"
        private const val ACTION_ESIM_SETTINGS = "com.android.settings.ESIM_SETTINGS"
        /**
         * These request codes must stay distinct because onActivityResult and
         * onRequestPermissionsResult dispatch only on them.
         */
        private const val REQUEST_CODE_OF_EMBEDDED_SUBSCRIPTION = 100
        private const val REQUEST_CODE_OF_COMMON_PAGE = 101
        private const val REQUEST_CODE_PERMISSIONS_READ_PHONE_STATE = 102
        private const val REQUEST_CODE_OF_DATA_PAGE = 1001
        private const val REQUEST_CODE_OF_ACCOUNT = 1002
    }
}
