/*
 * Runs the first welcome screen of the setup flow. It picks a layout per product, plays entrance
 * animations and a looping fluid shader background, and routes to the next page when the next
 * button is tapped. Region decides the extra work: domestic builds disable GMS and watch a
 * device-lock state, while other builds handle NFC and six-tap QR provisioning through the wizard
 * manager and poll a call-lock state. Without a SIM, a stored flag arms a 30-minute alarm whose
 * receiver writes ship mode and powers off. Every touch-up and screen on/off event pushes that
 * alarm back, and leaving through the button, NFC or taps cancels it.
 */
package com.coloros.bootreg.settings.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.database.ContentObserver
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.os.SystemClock
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.Window
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.coloros.bootreg.common.base.BaseApp
import com.coloros.bootreg.common.base.BaseCompatActivity
import com.coloros.bootreg.common.compat.FeatureCompat
import com.coloros.bootreg.common.compat.FindPhoneCompat
import com.coloros.bootreg.common.compat.PropCompat
import com.coloros.bootreg.common.compat.RomVersionCompat
import com.coloros.bootreg.common.compat.SettingsCompat
import com.coloros.bootreg.common.compat.SystemCompat
import com.coloros.bootreg.common.ext.excludeGesture
import com.coloros.bootreg.common.ext.hasSimCard
import com.coloros.bootreg.common.ext.isTouchPointInView
import com.coloros.bootreg.common.ext.setBackButtonVisible
import com.coloros.bootreg.common.ext.setDisabledForSetup
import com.coloros.bootreg.common.ext.setFullScreen
import com.coloros.bootreg.common.helper.AnimUtil
import com.coloros.bootreg.common.helper.LargeScreenHelper
import com.coloros.bootreg.common.helper.NearPressFeedbackHelper
import com.coloros.bootreg.common.model.BootMode
import com.coloros.bootreg.common.model.SystemUserMode
import com.coloros.bootreg.common.receiver.LocaleReceiver
import com.coloros.bootreg.common.receiver.SimCardReceiver
import com.coloros.bootreg.common.utils.ClickUtil
import com.coloros.bootreg.common.utils.CommonUtil
import com.coloros.bootreg.common.utils.DisplayUtil
import com.coloros.bootreg.common.utils.GmsUtil
import com.coloros.bootreg.common.utils.LogUtil
import com.coloros.bootreg.common.utils.RouterUtil
import com.coloros.bootreg.common.utils.SpRepository
import com.coloros.bootreg.common.utils.StateUtil
import com.coloros.bootreg.common.utils.TrackUtil
import com.coloros.bootreg.common.utils.WizardManagerWrapper
import com.coloros.bootreg.common.vfx.FluidView
import com.coloros.bootreg.common.vfx.PreloadView
import com.coloros.bootreg.common.vfx.VFXFluidBG
import com.coloros.bootreg.res.R
import com.coloros.bootreg.settings.receiver.UnlockReceiver
import com.garberex.appcompat.textview.COUITextView
import com.google.android.setupcompat.util.WizardManagerHelper
import com.oplus.wrapper.app.LocalePicker
import com.oplus.wrapper.content.Context as WrapperContext
import com.oplus.wrapper.os.PowerManager as WrapperPowerManager
import provision.ProvisionHelper
import app.locale.SettingUtil
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.Locale
import animation.CustomInterpolator
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Also serves as the touch listener of the next button, so onTouch only sees events from that
 * layout.
 */
class GuidePage : BaseCompatActivity(), View.OnTouchListener {

    companion object {
        private const val TAG = "GuidePage"
        private const val PERMISSION_NFC_FORWARD =
            "android.permission.DISPATCH_PROVISIONING_MESSAGE"
        /**
         * Distance in pixels the arrow slides each way; see initNextArrowAnim.
         */
        private const val SCROLL_DISTANCE = 11
        /**
         * The slide starts at the icon's current translationX minus twice this value.
         */
        private const val SCROLL_INIT_X = 2
    }

    private var fluidView: FluidView? = null
    private lateinit var fluidBg: VFXFluidBG
    private var guideBgImage: ImageView? = null
    private var helloText: TextView? = null
    private var isBasicOs = false
    /**
     * Fluid time, in seconds, at which the shader uniforms were last pushed; updateFluidFrame
     * compares against it to throttle redraws.
     */
    private var lastFluidTime = 0.0f
    /**
     * True while the no-SIM shutdown is armed and the screen on/off receiver is registered; gates
     * both resetShutdownTimer and unregisterOperationReceiver.
     */
    private var needShutdown = false
    /**
     * Set on every resume and cleared once the OOS subtitle animations start, so they run only on
     * the first focus gain after a resume.
     */
    private var resumed = false
    private var rootView: View? = null
    /**
     * Extra margin around the next button within which a moving finger still counts as inside.
     */
    private val touchSlop: Float by lazy {
        ViewConfiguration.get(this@GuidePage).scaledTouchSlop.toFloat()
    }
    private var readyGuideText: COUITextView? = null
    private var arrowImage: ImageView? = null
    private var nextLayout: RelativeLayout? = null
    private var nextIcon: ImageView? = null
    private var slideListener: InterpolatorSyncListener? = null
    private var slideAnimator: ObjectAnimator? = null
    private var pathInterpolator: PathInterpolator? = null
    /**
     * Loop animator value converted to seconds.
     */
    private var fluidTime = 0.0f
    private var provisionHelper: ProvisionHelper? = null
    private var locale: Locale? = null
    /**
     * Current scale of the press feedback, fed by pressValueAnimator and used as the starting
     * point when animating back to normal.
     */
    private var pressScale = 1.0f
    /**
     * False from the moment a drag leaves the next button until the gesture ends; while false,
     * lifting the finger does not navigate.
     */
    private var touchInside = true
    private var settingsObserver: FindSwitchObserver? = null
    /**
     * Remaining retries for starting the lock device service; with 10, the service gets one
     * initial attempt plus at most 10 retries 2 s apart.
     */
    private var appMonitorRetryCounts = 10
    private val handler = Handler(Looper.getMainLooper())
    private var unlockReceiver: UnlockReceiver? = null

    /**
     * Mirrors the press scale animation as a value so pressScale holds the current scale;
     * ScaleAnimationListener starts it when the view's press animation starts. Each update is
     * clamped to the guaranteed value for nextLayout, so pressScale never exceeds it.
     */
    internal val pressValueAnimator: ValueAnimator by lazy {
        NearPressFeedbackHelper.generatePressAnimationRecord().apply {
            addUpdateListener { animation ->
                (animation.animatedValue as? Float)?.let {
                    this@GuidePage.pressScale = it
                }
                val guaranteedAnimationValue =
                    NearPressFeedbackHelper.getGuaranteedAnimationValue(nextLayout)
                if (this@GuidePage.pressScale > guaranteedAnimationValue) {
                    this@GuidePage.pressScale = guaranteedAnimationValue
                }
            }
        }
    }

    /**
     * Built on first use from nextLayout, so that view must be set by initView or initOosViews
     * before the first touch.
     */
    private val pressScaleAnimation: ScaleAnimation by lazy {
        NearPressFeedbackHelper.generatePressAnimation(this.nextLayout!!)
            .also { it.setAnimationListener(ScaleAnimationListener(this)) }
    }

    /**
     * Supplied by LoopAnimatorFactory; its duration, repeat and listener are set later in
     * startFluidBackground.
     */
    private val loopAnimator: ValueAnimator by lazy(LoopAnimatorFactory)

    /**
     * Posted by ensureLockDeviceService after a failed start; each run spends one retry.
     */
    private val appMonitorRunnable: Runnable = Runnable { checkAppMonitor() }

    private val textAnimator: AnimatorSet? by lazy {
        AnimUtil.generateTextAnimator(this.helloText)
    }

    private val nextAnimator: AnimatorSet? by lazy {
        AnimUtil.generateNextScaleAlphaAnimator(this.nextLayout)
    }

    /**
     * Registered only while a no-SIM shutdown is armed; any screen on or off pushes the alarm
     * another 30 minutes out.
     */
    private val operationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            LogUtil.d(TAG, "mOperationReceiver, onReceive action: " + intent.action)
            resetShutdownTimer()
        }
    }

    /**
     * Receives NFC intents forwarded under the provisioning permission; a discovered tag starts
     * NFC provisioning and disarms the shutdown, anything else is only logged.
     */
    private val nfcForwardReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val extraIntent: Intent? = intent.getParcelableExtra(Intent.EXTRA_INTENT)
            LogUtil.d(TAG, "nfcForwardReceiver, onReceive extraIntent: $extraIntent")
            if (extraIntent != null && GmsUtil.isNfcDiscovered(extraIntent)) {
                GmsUtil.startNfcProvisioning(this@GuidePage, extraIntent)
                cancelShutDown()
            }
        }
    }

    /**
     * Fed through provisionHelper from onTouchEvent outside domestic builds; at six or more
     * consecutive taps it switches to the QR provisioning flow and resumes the wizard from the
     * welcome step with code 101.
     */
    private val consecutiveTapListener: ProvisionHelper.Callback =
        object : ProvisionHelper.Callback {
            override fun onConsecutiveTaps(taps: Int) {
                if (taps >= 6) {
                    provisionHelper?.reset()
                    SpRepository.isQrProvisionFlow = true
                    if (!WizardManagerWrapper.checkValidWizardStack("welcome")) {
                        LogUtil.w(TAG, "onConsecutiveTaps, suspend point warning!")
                    }
                    WizardManagerWrapper.resumeNextActionWithCode(this@GuidePage, 101)
                    cancelShutDown()
                }
            }
        }

    /**
     * Fades the guide background image from transparent to opaque in 400 ms after a start delay of
     * 250 + 100 + 16 + 500 = 866 ms, so the image is fully shown about 1266 ms after start.
     */
    private val fadeAnimator: ValueAnimator by lazy {
        ValueAnimator.ofFloat(0.0f, 1.0f).apply {
            duration = 400L
            interpolator = CustomInterpolator()
            startDelay = 250L + 100L + 16L + 500L
            addUpdateListener { animation ->
                if (animation.animatedValue is Float) {
                    guideBgImage?.alpha = animation.animatedValue as Float
                }
            }
        }
    }

    /**
     * Stops the background fade and drops its listeners; called from onDestroy.
     */
    private fun cancelPressAnimator() {
        this.fadeAnimator.cancel()
        this.fadeAnimator.removeAllListeners()
    }

    private fun cancelNextAnimator() {
        this.nextAnimator?.cancel()
    }

    /**
     * Disarms the no-SIM shutdown. The stored flag is cleared first, so AlarmReceiver bails out
     * even if the alarm fires before the cancel below runs. The PendingIntent is rebuilt with the
     * same component, action and request code 0 so AlarmManager matches the one scheduled in
     * resetShutdownTimer.
     */
    private fun cancelShutDown() {
        SpRepository.shutdownTagFromSp = false
        LogUtil.d(TAG, "cancelShutDown")
        val alarmIntent = Intent(this@GuidePage, AlarmReceiver::class.java)
        alarmIntent.action = "AlarmReceiver"
        lifecycleScope.launch(Dispatchers.IO) {
            val pendingIntent = PendingIntent.getBroadcast(
                this@GuidePage, 0, alarmIntent, PendingIntent.FLAG_IMMUTABLE
            )
            val alarmManager =
                getSystemService(Context.ALARM_SERVICE) as? android.app.AlarmManager
            alarmManager?.cancel(pendingIntent)
            // Must run before needShutdown is cleared, because unregisterOperationReceiver only
            // acts while it is true.
            unregisterOperationReceiver("cancelShutDown")
            needShutdown = false
        }
    }

    /**
     * Unregisters the screen on/off receiver only if a shutdown was armed; a failure is logged
     * with the caller's name instead of thrown.
     */
    private fun unregisterOperationReceiver(caller: String) {
        if (needShutdown) {
            kotlin.runCatching {
                unregisterReceiver(operationReceiver)
            }.onFailure {
                LogUtil.w(TAG, "$caller unregisterReceiver ERROR: ${it.message}")
            }
        }
    }

    private fun cancelTextAnimator() {
        this.textAnimator?.cancel()
    }

    /**
     * Tries to start the lock device service with the application context; on failure it schedules
     * checkAppMonitor in 2 s, which calls back here until the retries run out.
     */
    private fun ensureLockDeviceService() {
        val result = RouterUtil.startLockDeviceService(BaseApp.sContext)
        if (!result) {
            handler.postDelayed(appMonitorRunnable, 2000L)
        }
    }

    /**
     * Ends the press feedback: stops the value animator, scales the view back from the last
     * recorded pressScale and resumes the arrow slide paused on touch down.
     */
    private fun resetPressAnimation(pressView: View?) {
        NearPressFeedbackHelper.cancelAnimation(pressValueAnimator)
        NearPressFeedbackHelper.animateNormal(pressView, pressScale)
        slideAnimator?.resume()
    }

    /**
     * When the new configuration carries a locale, reloads the texts, the hello width and the next
     * icon so they follow the new language and direction.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtil.d(TAG, "onConfigurationChanged called, newConfig: $newConfig")
        val locale: Locale? = newConfig.locale
        if (locale != null) {
            val helloStr = getString(R.string.boot_hello)
            LogUtil.d(TAG, "onConfigurationChanged called, newConfig: $locale mTvHello:$helloStr")
            setHelloWidthForEnglish()
            helloText?.setText(R.string.boot_hello)
            if (PropCompat.isOOS) {
                // Only the OOS layout has the subtitle and arrow views that are reloaded here.
                readyGuideText?.setText(R.string.oos_complete_page_title)
                arrowImage?.setImageResource(R.drawable.arrow)
            }
            updateNextIconBackground()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY)
        // The overlay action bar feature is requested before anything else so it is in place
        // before any content is set.
        super.onCreate(savedInstanceState)
        LogUtil.d(TAG, "onCreate called, savedInstanceState: ${savedInstanceState?.isEmpty}")
        // Cached once; onPause and onResume use it to decide whether to touch the fluid loop.
        isBasicOs = FeatureCompat.isBasicOs
        LogUtil.d(TAG, "onCreate isBasicOsVar:$isBasicOs")
        // The wizard manager starts the welcome page with its extras. Every later step hands back
        // through them ("welcome" suspend point), also after a restart, so they are kept.
        if (intent?.hasExtra(WizardManagerHelper.EXTRA_WIZARD_BUNDLE) == true) {
            WizardManagerWrapper.originalIntent = intent
            WizardManagerWrapper.savePersistWelcomeIntent()
        }

        // Domestic builds switch GMS off on a fresh start only, not on recreation, and watch the
        // lock device state.
        if (SystemCompat.isDomestic()) {
            if (savedInstanceState == null) {
                GmsUtil.setGmsEnabledState(this, false)
            }

            // The find-phone switch observer and lock polling are set up only outside the
            // simplified flow and when the user mode is SystemUserMode.
            if (!SystemCompat.composedBootMode.contains(BootMode.BOOT_MODE_SIMPLIFIED_FLOW)
                && SystemCompat.userMode is SystemUserMode
            ) {
                val observer = FindSwitchObserver()
                settingsObserver = observer
                contentResolver.registerContentObserver(
                    FindPhoneCompat.PROVIDER_URI, false, observer
                )
                startLockWatch()
            }
            ensureLockDeviceService()
        } else {
            // Other regions: call-lock polling for SystemUserMode, one-time setup skipped when
            // restored with save_state_key, and the unlock receiver.
            Log.d(TAG, "onCreate, getFrpIsActive: ${CommonUtil.getFrpIsActive()}")
            if (SystemCompat.userMode is SystemUserMode) {
                // When getFrpIsActive returns 1, call lock state 1 is saved before the stored
                // state is reset to -1 and polling starts.
                if (CommonUtil.getFrpIsActive() == 1) {
                    FindPhoneCompat.saveCallLockState(1)
                }
                SpRepository.callLockState = -1
                startCallLockLoop()
            }

            // save_state_key is written by onSaveInstanceState, so this block runs once per real
            // start and not when the activity is recreated.
            if (savedInstanceState == null || !savedInstanceState.getBoolean(
                    "save_state_key", false
                )
            ) {
                lifecycleScope.launch(Dispatchers.IO) {
                    kotlin.runCatching {
                        // The operator lock is checked off the main thread; an exception only logs
                        // and leaves the warm-tip flag unset.
                        StateUtil.setJumpToContractWarmTip(CommonUtil.isOperatorLocked(this@GuidePage))
                    }.onFailure {
                        LogUtil.e(TAG, "isOperatorLocked: ${it.message}")
                    }
                }

                if (!FeatureCompat.isBasicOs) {
                    PreloadView.getFluidIcon
                }
                SettingsCompat.setWizardPowerFirstTime(System.currentTimeMillis())
                // Applies the region's custom locale in the background; see initLanguageForRegion.
                initLanguageForRegion()
            }
            registerUnlockReceiver()
        }

        setFullScreen()
        setBackButtonVisible()
        window.decorView.excludeGesture(DisplayUtil.getDisPlayRect(this))

        // The first matching product check wins, so an OOS device gets the OOS layout even if it
        // also supports large screens.
        when {
            PropCompat.isOOS -> setContentView(R.layout.activity_guide_page_oos)
            PropCompat.isExportXueyingProduct -> setContentView(R.layout.activity_guide_xueying_page)
            LargeScreenHelper.isSupportLargeScreenMode() -> setContentView(R.layout.activity_large_guide_page)
            PropCompat.isWhiteSwanProduct -> setContentView(R.layout.activity_guide_swan_page)
            else -> setContentView(R.layout.activity_guide_page)
        }

        // OOS keeps the root hidden and starts its animations from onWindowFocusChanged; other
        // layouts animate right away.
        if (PropCompat.isOOS) {
            initOosViews()
        } else {
            initView()
            startEntranceAnimations()
        }

        // Runs after the layout is set, since it reads views and needs rootView to build
        // provisionHelper.
        setupFlow()
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.d(TAG, "onDestroy called.")
        // Cancelling fires the slide listener's end callback before the listener is removed.
        slideAnimator?.let {
            it.cancel()
            it.removeListener(slideListener)
        }
        loopAnimator.removeAllUpdateListeners()
        loopAnimator.cancel()
        // Stops the lock service retries, the service and the find-phone observer, which only
        // domestic builds set up.
        if (SystemCompat.isDomestic()) {
            handler.removeCallbacksAndMessages(null)
            RouterUtil.stopLockDeviceService(this)
            settingsObserver?.let { contentResolver.unregisterContentObserver(it) }
        }
        // The unlock receiver may not be registered; a failure is only logged.
        kotlin.runCatching {
            unlockReceiver?.let { unregisterReceiver(it) }
        }.onFailure {
            LogUtil.d(TAG, "onDestroy mUnlockReceiver: ${it.message}")
        }
        unregisterOperationReceiver("onDestroy")
        // Clears the listener so the scale animation no longer starts the press value animator.
        pressScaleAnimation.setAnimationListener(null)
        pressValueAnimator.removeAllUpdateListeners()
        cancelNextAnimator()
        cancelTextAnimator()
        cancelPressAnimator()
    }

    /**
     * NFC intents delivered to the running page start NFC provisioning and disarm the shutdown,
     * like the forwarded ones in nfcForwardReceiver.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        LogUtil.d(TAG, "onNewIntent called, intent: $intent")
        if (GmsUtil.isNfcDiscovered(intent)) {
            GmsUtil.startNfcProvisioning(this, intent)
            cancelShutDown()
        }
    }

    /**
     * The fluid loop is paused only on non-basic builds; the arrow slide is paused on every build.
     */
    override fun onPause() {
        if (!isBasicOs) {
            loopAnimator.pause()
        }
        super.onPause()
        slideAnimator?.pause()
    }

    override fun onResume() {
        if (!isBasicOs) {
            loopAnimator.resume()
        }
        super.onResume()
        // Lets the next focus gain start the OOS subtitle animations once.
        resumed = true
        if (!SystemCompat.isDomestic()) {
            // Starts the tap count fresh each time the page comes back.
            provisionHelper?.reset()
            val provisioningState = GmsUtil.getProvisioningState(this)
            LogUtil.d(TAG, "onResume, provisionState: $provisioningState")
            // A pending QR provisioning flag is dropped when the page returns and the provisioning
            // state reads 0.
            if (SpRepository.isQrProvisionFlow
                && provisioningState == 0
            ) {
                SpRepository.isQrProvisionFlow = false
            }
        }
        if (PropCompat.isOOS) {
            val readyGuideView: TextView? = findViewById(R.id.tv_ready_guide)
            readyGuideView?.setText(R.string.oos_complete_page_title)
        }
        // Texts and icon are reloaded on every resume so a language or direction change made on a
        // later page shows here.
        helloText?.setText(R.string.boot_hello)
        setHelloWidthForEnglish()
        updateNextIconBackground()
        // Runs the arrow slide built in initNextArrowAnim; it stays null on OOS, where that method
        // is not called.
        slideAnimator?.start()
    }

    /**
     * The flag tells onCreate that this is a recreation, so the one-time setup is skipped;
     * domestic builds don't use it.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        LogUtil.d(TAG, "onSaveInstanceState called.")
        if (!SystemCompat.isDomestic()) {
            outState.putBoolean("save_state_key", true)
        }
    }

    /**
     * Outside domestic builds, listens for forwarded NFC intents only if the app holds the
     * provisioning permission, and only from senders that hold it too.
     */
    override fun onStart() {
        super.onStart()
        if (!SystemCompat.isDomestic()) {
            val permissionGranted = packageManager?.checkPermission(
                PERMISSION_NFC_FORWARD, packageName
            ) == PackageManager.PERMISSION_GRANTED
            if (permissionGranted) {
                LogUtil.d(TAG, "onStart, will register receiver with NFC forward event")
                registerReceiver(
                    nfcForwardReceiver,
                    IntentFilter("com.google.android.setupwizard.FORWARDED_NFC_INTENT"),
                    PERMISSION_NFC_FORWARD,
                    null,
                    Context.RECEIVER_EXPORTED
                )
            } else {
                LogUtil.w(
                    TAG, "onStart, has no permission: " + PERMISSION_NFC_FORWARD
                )
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (!SystemCompat.isDomestic()) {
            // Wrapped because the receiver is not registered when the permission was missing in
            // onStart.
            lifecycleScope.launch(Dispatchers.IO) {
                kotlin.runCatching {
                    unregisterReceiver(nfcForwardReceiver)
                }.onFailure {
                    LogUtil.w(TAG, "onStop, unregisterReceiver ERROR: ${it.message}")
                }
            }
        }
    }

    /**
     * Handles touches on the next button only. Down starts the press feedback, a move beyond the
     * button plus touchSlop cancels it for the rest of the gesture, and an up while still inside
     * navigates. Returns true for every event so the button keeps receiving the whole gesture.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                LogUtil.d(TAG, "onTouch called: ACTION_DOWN")
                if (!FeatureCompat.isBasicOs) {
                    slideAnimator?.pause()
                    NearPressFeedbackHelper.cancelAnimation(pressValueAnimator)
                    NearPressFeedbackHelper.resetAnimationRecordValue(pressValueAnimator)
                    NearPressFeedbackHelper.animatePress(v, pressScaleAnimation)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                LogUtil.d(TAG, "onTouch called: ACTION_MOVE, isTouchInside: $touchInside")
                if (touchInside) {
                    // Coordinates are relative to the button, with touchSlop as extra margin.
                    val inside = nextLayout!!.isTouchPointInView(
                        event.x, event.y, touchSlop
                    )
                    if (!inside) {
                        touchInside = false
                        if (!FeatureCompat.isBasicOs) {
                            resetPressAnimation(nextLayout)
                        }
                    }
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                LogUtil.d(
                    TAG,
                    "onTouch called, ACTION_TYPE: ${event.action}, isTouchInside: $touchInside"
                )
                if (touchInside) {
                    if (event.action == MotionEvent.ACTION_UP) {
                        // An up inside ClickUtil's double-click window only resets the press state
                        // and does not navigate again.
                        if (ClickUtil.isDoubleClick()) {
                            if (!FeatureCompat.isBasicOs) {
                                resetPressAnimation(nextLayout)
                            }
                            return true
                        }
                        LogUtil.d(TAG, "MotionEvent.ACTION_UP")
                        // Target page: large-screen navigation first, then the permission page for
                        // the simplified flow, else the language page.
                        if (LargeScreenHelper.isSupportLargeScreenMode()) {
                            LogUtil.d(TAG, "onTouch, LargeScreen supported")
                            RouterUtil.jumpToLargeScreenNaviPage(this)
                        } else {
                            LogUtil.d(TAG, "onTouch, LargeScreen unsupported")
                            if (SystemCompat.composedBootMode.contains(BootMode.BOOT_MODE_SIMPLIFIED_FLOW)) {
                                RouterUtil.jumpToPermissionPage(this)
                            } else {
                                RouterUtil.jumpToLanguagePage(this)
                            }
                        }
                        // Leaving the page this way disarms the no-SIM shutdown.
                        cancelShutDown()
                    }
                    if (!FeatureCompat.isBasicOs) {
                        resetPressAnimation(nextLayout)
                    }
                }
                // Reset for the next gesture whether or not this one navigated.
                touchInside = true
            }
        }
        return true
    }

    /**
     * Activity-level touches not consumed by a view feed the provisioning tap counter outside
     * domestic builds; the next button consumes its own touches.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!SystemCompat.isDomestic()) {
            provisionHelper?.onTouchEvent(event)
        }
        return super.onTouchEvent(event)
    }

    /**
     * Runs only on OOS and only on the first focus gain after each resume: it shows the hidden
     * root and starts its subtitle animations.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus && PropCompat.isOOS && resumed) {
            LogUtil.d(TAG, "hasFocus after resume, set root visible then start animation.")
            rootView?.visibility = View.VISIBLE
            startSubtitleAnimations()
            resumed = false
        }
    }

    /**
     * Builds the arrow slide on every build. With a basic OS or animations disabled (duration
     * scale 0), only a static background is set. Otherwise the text, background fade, next button
     * and fluid background animations all start.
     */
    private fun startEntranceAnimations() {
        initNextArrowAnim()
        if (isBasicOs || SettingsCompat.getAnimatorDurationScale().compareTo(0.0f) == 0) {
            nextLayout?.setBackgroundResource(R.drawable.bg_guide_img)
        } else {
            textAnimator?.start()
            guideBgImage?.alpha = 0.0f
            fadeAnimator.start()
            nextAnimator?.start()
            startFluidBackground()
        }
    }

    /**
     * Arms the no-SIM check first. Domestic builds then call setDisabledForSetup and show the
     * simplified-flow tip, while other builds attach the tap counter to the root view. SIM and
     * locale receivers are lifecycle observers and are skipped during OTA.
     */
    private fun setupFlow() {
        checkBootError()
        if (SystemCompat.isDomestic()) {
            setDisabledForSetup(true)
            if (SystemCompat.composedBootMode.contains(BootMode.BOOT_MODE_SIMPLIFIED_FLOW)) {
                val tipsView: View? = findViewById(R.id.tv_boot_tips)
                tipsView?.visibility = View.VISIBLE
            }
        } else {
            rootView?.let { provisionHelper = ProvisionHelper(consecutiveTapListener, it) }
        }
        TrackUtil.pageViewTrack(this, TrackUtil.SPEND_TIME_ON_GUIDE_PAGE)
        if (!SystemCompat.isOTA()) {
            lifecycle.addObserver(SimCardReceiver(this))
            lifecycle.addObserver(LocaleReceiver(this))
        }
    }

    /**
     * Runs in a scope not tied to the activity, so the locale update can finish after the page
     * goes away; with no custom locale nothing changes.
     */
    private fun initLanguageForRegion() {
        CoroutineScope(Dispatchers.IO).launch {
            locale = SettingUtil.getCustomMadeLocale()
            val customMadeLocale = locale
            if (customMadeLocale != null) {
                LogUtil.d(
                    TAG,
                    "initLanguageForRegion language: ${customMadeLocale.language}, " +
                            "country: ${customMadeLocale.country}"
                )
                LocalePicker.updateLocale(customMadeLocale)
            }
        }
    }

    /**
     * Slides the next arrow back and forth forever. With SCROLL_INIT_X 2 and SCROLL_DISTANCE 11,
     * an icon at translationX 0 moves from -4 to 7 px and back, 820 ms each way. Without the icon
     * view, slideAnimator stays null.
     */
    private fun initNextArrowAnim() {
        val nextIcon = this.nextIcon
        if (nextIcon != null) {
            val translationX = nextIcon.translationX - (SCROLL_INIT_X * 2).toFloat()
            LogUtil.d(
                TAG,
                "initNextAnimRTL, translationX:${nextIcon.translationX}, animX:$translationX"
            )
            val objectAnimator = ObjectAnimator.ofFloat(
                nextIcon,
                "translationX",
                translationX,
                SCROLL_DISTANCE.toFloat() + translationX
            )
            val pathInterpolator =
                PathInterpolator(0.33f, 0.0f, 0.67f, 1.0f)
            // Kept so InterpolatorSyncListener can put it back on the animator.
            this.pathInterpolator = pathInterpolator
            objectAnimator.interpolator = pathInterpolator
            objectAnimator.duration = 820L
            objectAnimator.repeatCount = ValueAnimator.INFINITE
            objectAnimator.repeatMode = ValueAnimator.REVERSE
            val interpolatorSyncListener = InterpolatorSyncListener()
            slideListener = interpolatorSyncListener
            objectAnimator.addListener(interpolatorSyncListener)
            slideAnimator = objectAnimator
        }
    }

    /**
     * Binds the non-OOS views and makes this activity the next button's touch listener.
     */
    private fun initView() {
        rootView = findViewById(R.id.root)
        fluidView = findViewById(R.id.fluidView)
        guideBgImage = findViewById(R.id.iv_guide_bg)
        nextIcon = findViewById(R.id.iv_next)
        helloText = findViewById(R.id.tv_hello)
        val relativeLayout: RelativeLayout? = findViewById(R.id.rl_next)
        nextLayout = relativeLayout
        relativeLayout?.setOnTouchListener(this)
        updateNextIconBackground()
    }

    /**
     * Staggered alpha and translation reveals of the OOS texts and images. The subtracted literals
     * give 400 ms for the subtitle and 483 ms for the arrow. The subtitle delay comes from a
     * resource and falls back to 900 ms when resources is null.
     */
    private fun startSubtitleAnimations() {
        val v: ImageView = findViewById(R.id.iv_line)
        AnimUtil.loadAnimatedWebPAsync(v, R.drawable.flow_line)
        AnimUtil.startAlphaTranslationAnimation(
            helloText, 34.0f, 983L, 483L,
            250L
        )
        readyGuideText = findViewById(R.id.tv_ready_guide)
        val resource = resources
        val longDelay = resource?.getInteger(R.integer.tv_ready_guide_start_delay)?.toLong()
        LogUtil.d(TAG, "Start Delay for subtitle is $longDelay.")
        AnimUtil.startAlphaTranslationAnimation(
            readyGuideText, 21.0f, 750L - 350L, 750L - 350L,
            longDelay ?: 900L
        )
        val iconImage: ImageView? = findViewById(R.id.iv_never_settle)
        AnimUtil.startAlphaTranslationAnimation(
            iconImage, 22.0f, 633L,
            483L, 483L
        )
        val bgImage: ImageView? = findViewById(R.id.iv_bg)
        AnimUtil.startAlphaTranslationAnimation(
            bgImage, alphaAnimationDuration = 950L,
            startAnimationDelay = 483L
        )
        arrowImage = findViewById(R.id.iv_arrow)
        AnimUtil.startAlphaTranslationAnimation(
            arrowImage, 20.0f, 500L - 17L, 750L - 267L,
            750L - 267L
        )
    }

    /**
     * OOS binding: the root starts invisible and is shown by onWindowFocusChanged.
     */
    private fun initOosViews() {
        rootView = findViewById(R.id.root)
        helloText = findViewById(R.id.tv_hello)
        val relativeLayout: RelativeLayout? = findViewById(R.id.rl_next)
        nextLayout = relativeLayout
        relativeLayout?.setOnTouchListener(this)
        rootView?.visibility = View.INVISIBLE
    }

    /**
     * Sets up the fluid background effect and drives it with loopAnimator: a linear 0 to 600000
     * run over 600000 ms, repeated forever with restart, so its value tracks elapsed milliseconds
     * within each 10-minute loop. fluidBg is assigned here first, which updateFluidFrame relies
     * on.
     */
    private fun startFluidBackground() {
        fluidBg = VFXFluidBG()
        resources?.let { fluidBg.initVFXRL(it) }
        nextLayout?.let { fluidBg.updateEffect(it) }
        loopAnimator.duration = 600000L
        loopAnimator.repeatCount = -1
        loopAnimator.repeatMode = 1
        loopAnimator.interpolator = LinearInterpolator()
        loopAnimator.addUpdateListener { animation ->
            updateFluidFrame(animation)
        }
        loopAnimator.start()
    }

    /**
     * Converts the loop value to seconds and pushes a tenth of it to both shaders' time uniform.
     * Example: at 1234 ms, fluidTime is 1.234 and time is 0.1234; a frame 10 ms later (1.244) is
     * skipped because the 0.018 s step isn't reached.
     */
    private fun updateFluidFrame(animation: ValueAnimator) {
        fluidTime = (animation.animatedValue as Float) * 0.001f
        // Only redraw the shaders once enough time has passed, or after the loop restarted
        if (fluidTime - lastFluidTime > 0.018 || fluidTime < lastFluidTime) {
            fluidView?.effectShader?.setFloatUniform("time", fluidTime * 0.1f)
            fluidBg.effectShader.setFloatUniform("time", fluidTime * 0.1f)
            fluidView?.updateEffect()
            nextLayout?.let { fluidBg.updateEffect(it) }
            lastFluidTime = fluidTime
        }
    }

    /**
     * Post-decrement: with 10 retries left, the check passes at 10 down to 1; at 0 it clears all
     * pending handler work and stops retrying.
     */
    private fun checkAppMonitor() {
        LogUtil.d(TAG, "mAppMonitorRunnable, appMonitorRetryCounts：$appMonitorRetryCounts")
        if (appMonitorRetryCounts-- > 0) {
            ensureLockDeviceService()
        } else {
            handler.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Only while armed: cancels the pending alarm and schedules a fresh one 60 × 1000 × 30 =
     * 1,800,000 ms (30 min) from now on the elapsed-realtime clock, waking the device and firing
     * even in idle. Returns quietly if AlarmManager is unavailable.
     */
    private fun resetShutdownTimer() {
        if (needShutdown) {
            val alarmManager = getSystemService(Context.ALARM_SERVICE) as? android.app.AlarmManager ?: return
            val intent = Intent(this@GuidePage, AlarmReceiver::class.java)
            intent.action = "AlarmReceiver"
            val pendingIntent = PendingIntent.getBroadcast(
                this@GuidePage, 0, intent, PendingIntent.FLAG_IMMUTABLE
            )

            alarmManager.cancel(pendingIntent)
            alarmManager.setAndAllowWhileIdle(
                android.app.AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime()
                        + 60 * 1000 * 30, pendingIntent
            )
        }
    }

    /**
     * With a SIM present nothing is armed. Otherwise the stored shutdown flag arms the shutdown
     * unless the simplified flow is active, and screen on/off events then keep pushing the alarm
     * back.
     */
    private fun checkBootError() {
        if (this.hasSimCard()) {
            return
        }
        LogUtil.d(TAG, "errorBootCheck, needShutdown: ${SpRepository.shutdownTagFromSp}")
        val needShutdown =
            SpRepository.shutdownTagFromSp &&
                    !SystemCompat.composedBootMode.contains(BootMode.BOOT_MODE_SIMPLIFIED_FLOW)
        this.needShutdown = needShutdown
        if (this.needShutdown) {
            val intentFilter = IntentFilter()
            intentFilter.addAction("android.intent.action.SCREEN_OFF")
            intentFilter.addAction("android.intent.action.SCREEN_ON")
            registerReceiver(operationReceiver, intentFilter, Context.RECEIVER_EXPORTED)
        }
        // Schedules the first alarm; does nothing when needShutdown is false.
        resetShutdownTimer()
    }

    /**
     * Only on R-brand ROMs: English gets a fixed 200 dp centered hello text, and other languages
     * wrap content.
     */
    private fun setHelloWidthForEnglish() {
        if (!RomVersionCompat.isRBrand()) {
            return
        }
        val helloSingleMode = "en" == Locale.getDefault().language
        LogUtil.d(
            TAG,
            "setHelloWidthForEnglish language ${Locale.getDefault().language}"
        )
        if (helloSingleMode) {
            val layoutParams: ViewGroup.LayoutParams? = helloText?.layoutParams
            if (layoutParams != null) {
                layoutParams.width = DisplayUtil.dp2px(this, 200.0f)
            }
            helloText?.gravity = Gravity.CENTER
        } else {
            val layoutParams: ViewGroup.LayoutParams? = helloText?.layoutParams
            if (layoutParams != null) {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }

    /**
     * Mirrored arrow for right-to-left layouts.
     */
    private fun updateNextIconBackground() {
        if (CommonUtil.isRtl()) {
            nextIcon?.setBackgroundResource(R.drawable.icon_next_rtl)
        } else {
            nextIcon?.setBackgroundResource(R.drawable.icon_next)
        }
    }

    /**
     * Polls every 3 s on an IO thread until the device reports locked. Each round launches a new
     * coroutine in lifecycleScope, so polling also stops when the activity is destroyed.
     */
    private fun startLockWatch() {
        lifecycleScope.launch(Dispatchers.IO) {
            val isLockDevice = CommonUtil.isLockDevice(this@GuidePage)
            if (isLockDevice) {
                // Ends this coroutine without launching another round.
                cancel()
            } else {
                LogUtil.d(TAG, "!startLockState")
                delay(3000)
                startLockWatch()
            }
        }
    }

    /**
     * Logs the call-lock state every 3 s for the life of the activity. Any exception, including
     * the cancellation on destroy, ends the loop with an error log.
     */
    private fun startCallLockLoop() {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                Log.d(
                    TAG,
                    "startLoopCallLockState, isCallLockDevice: ${
                        CommonUtil.isCallLockDevice(this@GuidePage)
                    }"
                )
                delay(3000)
                startCallLockLoop()
            } catch (th: Throwable) {
                LogUtil.e(TAG, "startLoopCallLockState, got an exception: ${th.message}")
            }
        }
    }

    /**
     * Registers the user-unlocked receiver from an IO coroutine; onDestroy logs a failed
     * unregister instead of throwing.
     */
    private fun registerUnlockReceiver() {
        unlockReceiver = UnlockReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.intent.action.USER_UNLOCKED")
        lifecycleScope.launch(Dispatchers.IO) {
            registerReceiver(unlockReceiver, intentFilter, Context.RECEIVER_EXPORTED)
        }
    }

    /**
     * Every finger-up or cancel anywhere on the page counts as activity and pushes the shutdown
     * alarm back before the event is dispatched.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val action = ev.action
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            LogUtil.d(
                TAG, "dispatchTouchEvent, will reset time because of motionEvent: ${ev.action}"
            )
            resetShutdownTimer()
        }
        return super.dispatchTouchEvent(ev)
    }

    @Deprecated(
        message = "Deprecated in Java",
        replaceWith = ReplaceWith(
            "registerForActivityResult(ActivityResultContract, ActivityResultCallback)",
            "androidx.activity.ComponentActivity"
        )
    )
    /**
     * Request code 1 switches to the QR provisioning flow and resumes the wizard with code 125
     * when the managed DPC download setting is 1, else 124. Other request codes only log.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtil.d(
            TAG, "onActivityResult called, requestCode: $requestCode, resultCode: $resultCode"
        )
        if (requestCode == 1) {
            SpRepository.isQrProvisionFlow = true
            if (!WizardManagerWrapper.checkValidWizardStack("welcome")) {
                LogUtil.w(TAG, "onActivityResult, suspend point warning!")
            }
            if (SettingsCompat.getManagedDpcDownload() == 1) {
                WizardManagerWrapper.resumeNextActionWithCode(this, 125)
            } else {
                WizardManagerWrapper.resumeNextActionWithCode(this, 124)
            }
        } else {
            LogUtil.d(TAG, "onActivityResult, no thing happens")
        }
    }

    /**
     * Fired by the shutdown alarm. It rechecks the stored flag and the SIM at fire time, so
     * cancelShutDown or a SIM inserted before then stops it.
     */
    class AlarmReceiver : BroadcastReceiver() {

        /**
         * Writes "1" to the ship_mode file when it exists; a missing file or a
         * FileNotFoundException is logged and the write skipped.
         */
        private fun writeShipModeFile() {
            LogUtil.d(TAG, "openShipMode")
            val file = File("sys/class/power_supply/battery/ship_mode")
            if (!file.exists()) {
                LogUtil.e(TAG, "openShipMode SYSTEM FILE NOT EXIST")
                return
            }

            try {
                FileOutputStream(file).use {
                    it.write("1".toByteArray(charset("UTF-8")))
                }
            } catch (e: FileNotFoundException) {
                LogUtil.e(TAG, "openShipMode FileNotFoundException: ${e.message}")
            }
        }

        /**
         * Ship mode is written before the shutdown call, both on an IO coroutine not bound to the
         * receiver.
         */
        private fun shutdownIfNoSim(context: Context) {
            if (SpRepository.shutdownTagFromSp && !context.hasSimCard()) {
                CoroutineScope(Dispatchers.IO).launch {
                    writeShipModeFile()
                    LogUtil.d(TAG, "shutDown")
                    val powerManager =
                        context.getSystemService(Context.POWER_SERVICE) as? PowerManager
                    val wrapperPowerManager = WrapperPowerManager(powerManager)
                    wrapperPowerManager.shutdown(false, "GuidePage", true)
                }
            }
        }

        /**
         * Ignores intents with other actions and passes on the application context.
         */
        override fun onReceive(context: Context, intent: Intent) {
            if ("AlarmReceiver" == intent.action) {
                LogUtil.d(
                    TAG, "onReceive AlarmReceiver, will try to shut down."
                )
                val appContext: Context = context.applicationContext
                shutdownIfNoSim(appContext)
            }
        }
    }

    /**
     * Runs when the slide animator ends, including after cancel, and puts the stored path
     * interpolator back onto it.
     */
    private inner class InterpolatorSyncListener : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            val interpolator = pathInterpolator
            if (interpolator != null) {
                slideAnimator?.interpolator = interpolator
            }
        }
    }

    /**
     * Observer for the find-phone provider; its callbacks run on the main thread handler.
     */
    private inner class FindSwitchObserver :
        ContentObserver(WrapperContext(this@GuidePage).mainThreadHandler) {

        /**
         * Re-reads the find-phone lock state on each change.
         */
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            LogUtil.d(TAG, "FindSwitchObserver onChange")
            FindPhoneCompat.getFindPhoneLockState(this@GuidePage)
        }
    }
}
