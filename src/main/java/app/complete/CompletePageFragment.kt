/*
 * Shows the last setup page and decides how the user leaves it. On create it may send the user to
 * a COTA page first; the start-using button then leads to one of several exits: a provisioning
 * reset, a TMO flow, the launcher, a language picker, a hollow-window animation into the home
 * screen, or a plain jump home. The entry animation depends on the OS flavour (isOOS, basicOs or
 * neither). The hollow animation chains two ValueAnimators that share a six-slot buttonRect list
 * while the launcher starts underneath. handleCotaResult is saved in instance state so a recreated
 * fragment does not reopen the COTA page.
 */
package app.complete

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Path
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.RoundedCorner
import android.view.View
import android.view.ViewConfiguration
import android.view.accessibility.AccessibilityNodeInfo
import android.view.animation.PathInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import com.coloros.bootreg.common.compat.FeatureCompat
import com.coloros.bootreg.common.compat.PropCompat
import com.coloros.bootreg.common.compat.RomVersionCompat
import com.coloros.bootreg.common.compat.SettingsCompat
import com.coloros.bootreg.common.ext.isTouchPointInView
import com.coloros.bootreg.common.helper.AnimUtil
import com.coloros.bootreg.common.utils.AnimationLevelUtils
import com.coloros.bootreg.common.utils.ClickUtil
import com.coloros.bootreg.common.utils.CommonUtil
import com.coloros.bootreg.common.utils.DisplayUtil
import com.coloros.bootreg.common.utils.GmsUtil
import com.coloros.bootreg.common.utils.LogUtil
import com.coloros.bootreg.common.utils.RouterUtil
import com.coloros.bootreg.common.utils.SpRepository
import com.coloros.bootreg.common.utils.StateUtil
import com.coloros.bootreg.common.utils.TmoUtil
import com.coloros.bootreg.common.view.ClipDrawable
import com.coloros.bootreg.common.view.ExoVideoView
import com.coloros.bootreg.res.R
import com.garberex.appcompat.button.COUIButton
import com.google.android.exoplayer2.Player
import com.oplus.wrapper.app.ActivityOptions
import picker.LanguagePicker
import k1.EaseOutInterpolator
import kotlin.math.max
import kotlin.math.min

/**
 * Overrides the base page's image, animation and logo-margin hooks. It falls back to super
 * whenever neither completeAnimationFeature nor the ID version applies.
 */
class CompletePageFragment : BaseCompletePageFragment() {
    /**
     * Kept so restoreButtonScale can cancel an unfinished shrink; otherwise two animators would
     * write the button scale at the same time.
     */
    private var currentScaleAnimator: ValueAnimator? = null
    /**
     * Whether the current gesture has stayed within the button plus touch slop; it is reset to
     * true on each UP or CANCEL so the next gesture starts inside.
     */
    private var isTouchInside = true
    /**
     * Last scale written by either scale animator; restoreButtonScale starts from it, so a release
     * at 0.96 animates 0.96 to 1 with no jump.
     */
    private var buttonScale = 1.0f
    /**
     * Evaluates to null if the fragment has no activity at first access, and lazy keeps that null;
     * in that case ACTION_MOVE never marks the touch as outside.
     */
    private val touchSlop: Float? by lazy {
        activity?.let { ViewConfiguration.get(it).scaledTouchSlop.toFloat() }
    }
    /**
     * Set when launchTMO's error callback has already run handleTmoResult, so onActivityResult
     * does not run it a second time.
     */
    private var tmoHandled = false
    /**
     * True while no COTA result is pending; navigateToCota clears it, the COTA result handling
     * sets it back, and it survives recreation.
     */
    private var handleCotaResult = true

    companion object {
        private const val TAG = "CompletePageFragment"
        /**
         * Bundle key for handleCotaResult.
         */
        private const val HANDLE_COTA_RESULT_KEY = "cota_instance"
        private const val REQUEST_CODE_COTA_COMPLETE_PACE = 1
        private const val REQUEST_CODE_TMO_COMPLETE_PACE = 5
        /**
         * Result codes from the COTA page: 0 finishes this activity, 2 skips to home, and any
         * other code counts as updated.
         */
        private const val RESULT_CODE_RETURN = 0
        private const val RESULT_CODE_SKIP = 2
        /**
         * Shared by the translucent-window switch and the fade-in delay of the tips view.
         */
        private const val HAS_ANIM_DELAY_DURATION = 350L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restoring the flag means a recreated fragment with a COTA result still pending does not
        // launch the page again.
        savedInstanceState?.let { bundle ->
            handleCotaResult = bundle.getBoolean(HANDLE_COTA_RESULT_KEY)
        }
        LogUtil.d(
            TAG, " onCreate isHandleCotaResult: $handleCotaResult isCotaUpdated: ${RomVersionCompat.isCotaHasUpdate()}"
        )
        // COTA is considered only when no result is pending, cotaUpdated is not set and the OS is
        // not above 15.0.1. On P brand it also needs the EU version; navigateToCota then checks
        // isCotaHasUpdate itself.
        if (handleCotaResult && !SpRepository.cotaUpdated && !RomVersionCompat.isAboveOS1501()) {
            if (RomVersionCompat.isPBrand()) {
                if (RomVersionCompat.isEUVersion()) {
                    navigateToCota()
                }
            } else {
                navigateToCota()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // OOS gets the full view animations and the custom touch handling; other non-basic builds
        // fade the button in; basicOs shows the button fully opaque at once.
        if (PropCompat.isOOS) {
            setupOosViews(view)
        } else if (!basicOs) {
            startButtonFadeIn()
        } else {
            startButton?.setVFXCOUIButtonAlpha(1f)
        }
        // The tips view is animated only in provisioning state and outside the QR provisioning
        // flow.
        activity?.let {
            if (GmsUtil.isProvisioningState(it)
                && !SpRepository.isQrProvisionFlow
            ) showTipsAnimation(view)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtil.d(TAG, "onActivityResult, requestCode: $requestCode, resultCode: $resultCode")
        when (requestCode) {
            REQUEST_CODE_COTA_COMPLETE_PACE -> {
                when (resultCode) {
                    // Return from COTA closes the activity; the flag is set back so the pending
                    // state is not kept.
                    RESULT_CODE_RETURN -> {
                        handleCotaResult = true
                        activity?.finish()
                    }

                    // Skip goes home and marks COTA as updated, which also stops the start click
                    // from choosing the launcher animation later.
                    RESULT_CODE_SKIP -> {
                        goToHomePage()
                        SpRepository.cotaUpdated = true
                    }

                    else -> {
                        handleCotaResult = true
                        SpRepository.cotaUpdated = true
                    }
                }
            }

            REQUEST_CODE_TMO_COMPLETE_PACE -> {
                activity?.let {
                    // Skipped when the launch-error callback has already handled the TMO result.
                    if (!tmoHandled) {
                        TmoUtil.handleTmoResult(it) {
                            goToHomePage()
                        }
                    }
                }
            }

            else -> {
                // Any request code not listed above leads straight home.
                goToHomePage()
            }
        }
    }

    /**
     * Also called directly by the accessibility delegate and the touch listener that
     * setupButtonListeners installs.
     */
    override fun onClick(view: View) {
        LogUtil.d(TAG, "onClick called.")
        when (view.id) {
            R.id.start_using -> {
                activity?.let { activity ->
                    when {
                        //Provisioning case
                        GmsUtil.isProvisioningState(activity) -> {
                            LogUtil.d(TAG, "onClick, device provisioned!")
                            resetExperienceSwitches()
                            goToHomePage()
                        }

                        //TMO case
                        !FeatureCompat.isSellMode() && RomVersionCompat.isPBrand() && TmoUtil.isSupportTmo()-> {
                            LogUtil.d(TAG, "onClick, TMO supported!")
                            tmoHandled = false
                            // The callback runs if launching fails; it handles the result at once
                            // and sets tmoHandled so onActivityResult skips it.
                            TmoUtil.launchTMO(activity, this) {
                                this@CompletePageFragment.activity?.let {
                                    LogUtil.d(TAG, "onClick, launchTMO ERROR handle $it")

                                    tmoHandled = true
                                    TmoUtil.handleTmoResult(it) {
                                        goToHomePage()
                                    }
                                }
                            }
                            return
                        }

                        else -> {
                            // Skipped when isGoogleToCompletePage is true; on OOS, setupOosViews
                            // has already made this call when the view was created.
                            if (!CommonUtil.isGoogleToCompletePage(context)) {
                                CommonUtil.clickFunctionExport(activity)
                            }
                            when {
                                // Checked in priority order: a pending language update opens the
                                // launcher, sell mode shows the language picker, then the
                                // animation runs if available and COTA is not updated, and
                                // otherwise the app jumps home.
                                StateUtil.getNeedUpdateLanguage() -> {
                                    RouterUtil.jumpToLauncher(activity)
                                }

                                FeatureCompat.isSellMode() -> {
                                    LanguagePicker(activity).show()
                                }

                                CommonUtil.hasAnimationsIntoLauncher(context) && !SpRepository.cotaUpdated -> {
                                    // The activity is finished by the fade-out animator's end
                                    // listener, not here.
                                    startCompleteAnimation()
                                }

                                else -> {
                                    RouterUtil.jumpToHomePage(activity)
                                }
                            }
                        }
                    }
                }
            }

            else -> {}
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        LogUtil.d(TAG, " onSaveInstanceState isHandleCotaResult: $handleCotaResult")
        // Lets onCreate skip navigateToCota after recreation while a COTA result is still pending.
        outState.putBoolean(HANDLE_COTA_RESULT_KEY, handleCotaResult)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the player of the line video when the view is torn down.
        view?.findViewById<ExoVideoView>(R.id.vv_lines)?.releasePlayer()
    }

    override fun getImageResId(): Int {
        // Uses the same condition as getAnimationResId and setLogoMarginTop, so the ID image,
        // animation and margin are always chosen together.
        return if (FeatureCompat.completeAnimationFeature || RomVersionCompat.isIDVersion()) {
            R.drawable.img_complete_id
        } else {
            super.getImageResId()
        }
    }

    override fun getAnimationResId(): Int {
        return if (FeatureCompat.completeAnimationFeature || RomVersionCompat.isIDVersion()) {
            R.raw.anim_complete_id
        } else {
            super.getAnimationResId()
        }
    }

    override fun setLogoMarginTop(width: Int) {
        if (FeatureCompat.completeAnimationFeature || RomVersionCompat.isIDVersion()) {
            setLogoTopMargin(
                when {
                    width >= 1024 -> resources.getDimension(R.dimen.complete_id_logo_top_margin_1).toInt()
                    width in 720..<1024 -> resources.getDimension(R.dimen.complete_id_logo_top_margin_2).toInt()
                    width < 720 -> resources.getDimension(R.dimen.complete_id_logo_top_margin_3).toInt()
                    else -> resources.getDimension(R.dimen.complete_logo_top_margin).toInt()
                }
            )
        } else {
            super.setLogoMarginTop(width)
        }
    }

    /**
     * Used only on the provisioning path. For each default flag still set, it turns the matching
     * settings off and clears the flag, so each block runs at most once.
     */
    private fun resetExperienceSwitches() {
        if (SpRepository.experienceDefaultSp) {
            SettingsCompat.setDataStatistics(0)
            RouterUtil.startStopDataStatistics(activity, false)
            SettingsCompat.setOplusCtaUserEcperience(0)
            // The feedback switch is turned off only with the feedback-off feature or on the EU
            // version.
            if (FeatureCompat.feedBackStatusOffFeature || RomVersionCompat.isEUVersion()) SettingsCompat.setOplusFeedbackSwitch(
                0
            )
            SpRepository.experienceDefaultSp = false
        }
        if (SpRepository.improvementDefaultSp) {
            SettingsCompat.setSystemStablePlanSwitch(0)
            SpRepository.improvementDefaultSp = false
        }
    }

    private fun navigateToCota() {
        // Nothing happens without an available update; otherwise the flag marks a result as
        // pending and request code 1 routes that result back through onActivityResult.
        if (RomVersionCompat.isCotaHasUpdate()) {
            handleCotaResult = false
            RouterUtil.jumpToCotaPage(
                this@CompletePageFragment,
                -1,
                REQUEST_CODE_COTA_COMPLETE_PACE
            )
            LogUtil.d(TAG, "onCreate navigate to cotapage")
        }
    }

    /**
     * Wires the OOS layout: entry animations first, then the button's touch and accessibility
     * handling. When isGoogleToCompletePage is true, the export call is made up front.
     */
    private fun setupOosViews(view: View) {
        val titleTextView = view.findViewById<TextView>(R.id.tv_title)
        val logoImageView = view.findViewById<ImageView>(R.id.iv_oos)
        val startUsingButton = view.findViewById<COUIButton>(R.id.start_using)
        val videoView = view.findViewById<ExoVideoView>(R.id.vv_lines)

        startEntryAnimations(titleTextView, logoImageView, videoView, startUsingButton)
        setupButtonListeners(startUsingButton)

        if (CommonUtil.isGoogleToCompletePage(context)) {
            activity?.let {
                CommonUtil.clickFunctionExport(it)
            }
        }
    }

    private fun startEntryAnimations(
        titleTextView: TextView,
        logoImageView: ImageView,
        videoView: ExoVideoView,
        startUsingButton: COUIButton
    ) {
        // The line video plays only at A or A+ animation level.
        if (AnimationLevelUtils.isAOrAPlusAnim(context)) {
            videoView.visibility = View.VISIBLE
            videoView.initializePlayer(R.raw.lines)
            videoView.play()
            // Poll the playback position and pause once it reaches 2640 ms
            val runnable = object : Runnable {
                override fun run() {
                    // If the player is not READY at a tick, no further tick is posted and polling
                    // stops.
                    if (videoView.player?.playbackState == Player.STATE_READY) {
                        if (videoView.player!!.currentPosition >= 2640) {
                            LogUtil.d(TAG, "currentPosition = ${videoView.player?.currentPosition}")
                            videoView.player?.pause()
                        } else {
                            mainHandler.postDelayed(this, 15)
                        }
                    }
                }
            }
            // Polling begins 2500 ms after play and then repeats every 15 ms.
            mainHandler.postDelayed(runnable, 2500)
        }

        // After 350 ms the window turns translucent with a transparent background, so the launcher
        // started later can show through the hollow clip.
        if (CommonUtil.hasAnimationsIntoLauncher(context)) {
            mainHandler.postDelayed({
                activity?.setTranslucent(true)
                activity?.window?.setBackgroundDrawableResource(
                    android.R.color.transparent
                )
            }, HAS_ANIM_DELAY_DURATION)
        }

        // All three views get the same arguments, so title, logo and button animate in together
        // over 900 ms.
        val animationDuration = 900L

        AnimUtil.startAlphaTranslationAnimation(
            titleTextView, 0F, 0L, animationDuration, 384L
        )

        AnimUtil.startAlphaTranslationAnimation(
            logoImageView, 0F, 0L, animationDuration, 384L
        )

        AnimUtil.startAlphaTranslationAnimation(
            startUsingButton, 0F, 0L, animationDuration, 384L
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupButtonListeners(startUsingButton: COUIButton?) {
        // The touch listener below consumes every event, so clicks are dispatched by hand: an
        // accessibility click here and ACTION_UP below both call onClick.
        startUsingButton?.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
                LogUtil.d(TAG, "performAccessibilityAction, action = $action")
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    onClick(host)
                    return true
                }
                return super.performAccessibilityAction(host, action, args)
            }
        }


        startUsingButton?.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    LogUtil.d(TAG, "onTouch called: ACTION_DOWN")
                    pressButtonShrink()
                }

                MotionEvent.ACTION_MOVE -> {
                    // Once the finger leaves the button plus slop, the button scales back at once
                    // and stays "outside" until UP or CANCEL.
                    touchSlop?.let {
                        if (isTouchInside) {
                            val inContent = view.isTouchPointInView(event.x, event.y, it)
                            if (!inContent) {
                                isTouchInside = false
                                restoreButtonScale()
                            }
                        }
                    }
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Restores the scale only if the gesture stayed inside; leaving the button
                    // already restored it.
                    if (isTouchInside) {
                        restoreButtonScale()
                    }
                    if (isTouchInside && event.action == MotionEvent.ACTION_UP) {
                        LogUtil.d(TAG, "onTouch called: ACTION_UP")
                        // A press too soon after the last one is consumed without a click.
                        if (ClickUtil.isDoubleClick()) return@setOnTouchListener true
                        onClick(view)

                    }
                    isTouchInside = true
                }
            }
            // Returning true for every action keeps the default click and press handling from
            // running.
            return@setOnTouchListener true
        }
    }

    /**
     * Exports first unless isGoogleToCompletePage is true, then jumps home; without an activity it
     * does nothing.
     */
    private fun goToHomePage() {
        activity?.let {
            if (!CommonUtil.isGoogleToCompletePage(context)) {
                CommonUtil.clickFunctionExport(it)
            }
            RouterUtil.jumpToHomePage(it)
        }
    }

    private fun startCompleteAnimation() {
        val title = view?.findViewById<TextView>(R.id.tv_title)
        val lineAnim = view?.findViewById<ExoVideoView>(R.id.vv_lines)
        // Uses the screen's top-left corner radius and falls back to 90 when the insets or the
        // corner are unavailable.
        val cornerRatio: Int = title?.rootWindowInsets?.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT)?.radius
            ?: 90
        screenRadius = cornerRatio
        LogUtil.d(TAG, "screen radius is $screenRadius");
        lineAnim?.play()
        animateTitleAndVideo(title, lineAnim)
        startHollowAnimation()
    }

    /**
     * Written by startCompleteAnimation before either clip animator reads it.
     */
    private var screenRadius = 0

    /**
     * Moves the title and the video up by dp amounts taken from integer resources; without an
     * activity both targets stay 0.
     */
    private fun animateTitleAndVideo(titleView: TextView?, videoView: ExoVideoView?) {
        val animatorSet = AnimatorSet()
        val context = activity
        var titleTranslationY = 0f
        var videoIconTranslationY = 0f
        context?.let {
            val paddingDimen: Int = it.resources.getInteger(R.integer.tv_title_translation_y)
            titleTranslationY = -DisplayUtil.dp2px(it, paddingDimen).toFloat()
            val videoDimen: Int = it.resources.getInteger(R.integer.vv_lines_translation_y)
            videoIconTranslationY = -DisplayUtil.dp2px(it, videoDimen).toFloat()
        }
        val translateTitle: ObjectAnimator =
            ObjectAnimator.ofFloat(titleView, "translationY", titleTranslationY).apply {
                duration = 600
                startDelay = 100
                interpolator = PathInterpolator(0.33f, 0f, 0.67f, 1f)
            }

        val translateVideo: ObjectAnimator = ObjectAnimator.ofFloat(videoView, "translationY", videoIconTranslationY).apply {
            duration = 600
            startDelay = 50
            interpolator = PathInterpolator(0.33f, 0f, 0.67f, 1f)
        }
        animatorSet.playTogether(translateTitle, translateVideo)
        animatorSet.start()
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private fun startHollowAnimation() {
        // Returns before starting the launcher when the button is missing; otherwise the launcher
        // is started first and the clip animation runs over it.
        val startButton = view?.findViewById<COUIButton>(R.id.start_using) ?: return
        launchHomeWithAnimation()
        activity?.let {
            val clipDrawable = ClipDrawable()
            view?.findViewById<AppCompatTextView>(R.id.hollow_view)?.let { hollowView ->
                hollowView.visibility = View.VISIBLE
                hollowView.background = clipDrawable;
                // Slots are left, top, right, bottom, radius and alpha. The expand animator writes
                // them every frame, and its last values become the fade-out's starting state.
                val buttonRect = mutableListOf(0f, 0f, 0f, 0f, 0f, 0f)
                // The fade-out is built first and handed in, because the expand animator starts it
                // from doOnEnd.
                createButtonExpandAnimator(
                    hollowView, clipDrawable, buttonRect, startButton, createFadeOutAnimator(
                        hollowView, clipDrawable, buttonRect
                    )
                ).start()
            }
        }
    }

    private fun createButtonExpandAnimator(
        view: AppCompatTextView, clipDrawable: ClipDrawable,
        buttonRect: MutableList<Float>, startButton: COUIButton,
        valueAnimator2: ValueAnimator
    ): ValueAnimator {
        val location = IntArray(2)
        startButton.getLocationOnScreen(location)

        // Uses the current scale so a button still shrunk from the press is measured at its drawn
        // size.
        val buttonWidth = startButton.width * startButton.scaleX
        val buttonHeight = startButton.height * startButton.scaleY

        // Both sizes become 0 without an activity.
        val scrWidth = activity?.let { DisplayUtil.getDisPlayRect(it).width().toFloat() } ?: 0f
        val scrHeight = activity?.let { DisplayUtil.getDisPlayRect(it).height().toFloat() } ?: 0f
        return ValueAnimator.ofFloat(0F, 1F).apply {
            duration = 250
            interpolator = PathInterpolator(0.33f, 0f, 0.83f, 0.83f)
            addUpdateListener { animation ->
                val value = animation.animatedValue
                val percentage = value as Float
                val clippedPath = Path()
                // The radius moves only halfway toward the screen radius: a button radius of 20
                // with a screen radius of 90 ends at 55.
                val radiusDelta: Float = screenRadius - startButton.drawableRadius
                val radius = startButton.drawableRadius + radiusDelta * percentage / 2
                val radiusArray = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)

                // Each side grows by half the gap between 360 dp and the button width, so the
                // final width is 360 dp, clamped to the screen.
                val buttonEnd: Float = activity?.let {
                    (
                            DisplayUtil.dp2px(it, 360F) -
                                    buttonWidth) / 2
                } ?: 0f

                // The bottom edge grows by the button's distance to the screen bottom, and the top
                // edge by three times that, clamped at 0. For example, y 2000, height 100 and
                // screen 2400 give 300, so at the end top is 1100 and bottom is 2400.
                val buttonEndY: Float = (scrHeight - location[1] - buttonHeight)
                val offsetX = buttonEnd * percentage
                val left = max(location[0] - offsetX, 0f)
                val offsetY = buttonEndY * percentage
                val top = max(location[1] - 3 * offsetY, 0f)
                val right = min(location[0] + buttonWidth + offsetX, scrWidth)
                val bottom = min(location[1] + buttonHeight + offsetY, scrHeight)

                clippedPath.addRoundRect(left.toFloat(), top, right, bottom, radiusArray, Path.Direction.CCW)
                // Alpha stays 0 until 40 % progress, then rises linearly to 0.6 × 0.45 = 0.27 at
                // the end.
                val alpha = if (percentage < 0.4f) 0f else (percentage - 0.4f) * 0.45f
                // 同步坐标数据
                buttonRect[0] = left
                buttonRect[1] = top
                buttonRect[2] = right
                buttonRect[3] = bottom
                buttonRect[4] = radius
                buttonRect[5] = alpha
                clipDrawable.setClipPath(clippedPath, alpha)
                clipDrawable.invalidateSelf()
                view.invalidate()
            }
            doOnStart {
                LogUtil.d(TAG, "valueAnimator1, doOnStart")
                // Hides the real button as the clip shape takes its place.
                startButton.visibility = View.INVISIBLE
            }
            doOnEnd {
                LogUtil.d(TAG, "valueAnimator1, doOnEnd")
                valueAnimator2.start()
            }
        }
    }

    private fun createFadeOutAnimator(
        view: AppCompatTextView, clipDrawable: ClipDrawable, buttonRect: MutableList<Float>
    ): ValueAnimator {
        val scrWidth = activity?.let { DisplayUtil.getDisPlayRect(it).width().toFloat() } ?: 0f
        return ValueAnimator.ofFloat(0F, 1F).apply {
            duration = 350
            interpolator = PathInterpolator(0.17f, 0.17f, 0.1f, 1f)
            addUpdateListener { animation ->
                val value = animation.animatedValue
                val percentage = value as Float
                val hollowViewposition = Path()
                // The radius again moves halfway, from the expand animator's final radius toward
                // screenRadius.
                val topRadius: Float = screenRadius - buttonRect[4]
                val radius = buttonRect[4] + topRadius * percentage / 2
                val radiusArray = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
                // Left and top shrink in proportion to their own values, so both reach 0 at full
                // progress; right grows by the left offset up to screen width, and bottom stays
                // fixed.
                val scalex = buttonRect[0].times(percentage)
                val scaley = buttonRect[1].times(percentage)
                val left = max(buttonRect[0] - scalex, 0f)
                val top = max(buttonRect[1] - scaley, 0f)
                val right = min(buttonRect[2] + scalex, scrWidth)
                hollowViewposition.addRoundRect(
                    left.toFloat(),
                    top,
                    right,
                    buttonRect[3], radiusArray, Path.Direction.CCW
                )
                // Alpha continues from the expand animator's final 0.27 and reaches 0.82.
                val alpha = 0.55f * percentage + buttonRect[5]
                clipDrawable.setClipPath(hollowViewposition, alpha)
                clipDrawable.invalidateSelf()
                view.invalidate()
            }
            // Disables the welcome component and finishes the activity, leaving the launcher in
            // front.
            doOnEnd {
                LogUtil.d(TAG, "valueAnimator2 doOnEnd")
                activity?.let {
                    CommonUtil.disableWelcomeComponent(it)
                    it.finish()
                }
            }
        }
    }

    private fun launchHomeWithAnimation() {
        LogUtil.d(TAG, "handleLauncher")
        // A home intent limited to the launcher package, with a custom task animation. Any
        // throwable falls back to goToHomePage.
        val intent = Intent(Intent.ACTION_MAIN, null).apply {
            addCategory(Intent.CATEGORY_HOME)
            setPackage("com.android.launcher")
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        try {
            val onAnimationStartedListener = ActivityOptions.OnAnimationStartedListener {
                LogUtil.d(TAG, "handleLauncher onAnimationStarted")
            }
            val onAnimationFinishedListener2 = ActivityOptions.OnAnimationFinishedListener {
                LogUtil.d(TAG, "handleLauncher onAnimationFinished")
            }
            val handler = Handler(Looper.getMainLooper())
            val activityOption = ActivityOptions.makeCustomTaskAnimation(
                activity, R.anim.enter_bottom, R.anim.exit_over, handler,
                onAnimationStartedListener, onAnimationFinishedListener2
            )
            intent.putExtra("wsn_animation_delay", 100)
            activity?.startActivity(intent, activityOption.toBundle())
        } catch (e: Throwable) {
            LogUtil.d(TAG, "run Launcher error: ${e.message}")
            goToHomePage()
        }
    }

    /**
     * start using 渐显动画
     */
    private fun startButtonFadeIn() {
        // The button starts transparent and unclickable so it cannot be tapped before it shows;
        // clickability comes back on end or cancel.
        startButton?.let {
            it.setVFXCOUIButtonAlpha(0f)
            it.isClickable = false
        }
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 600
            addListener(object : Animator.AnimatorListener {

                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    startButton?.isClickable = true
                }

                override fun onAnimationCancel(animation: Animator) {
                    startButton?.isClickable = true
                }

                override fun onAnimationStart(animation: Animator) {

                }
            })
            addUpdateListener { animation ->
                var value = animation.animatedValue
                if (value is Float) {
                    startButton?.setVFXCOUIButtonAlpha(value)
                }
            }
            // With a 1000 ms delay and a 600 ms duration, the button is fully opaque 1.6 s after
            // start.
            startDelay = 1000
            start()
            setAnimator(this)
        }
    }

    /**
     * The tips view fades in 350 ms after start over 250 ms, and fades out 3500 ms after the
     * fade-in ends, because the set starts exitAnim only after enterAnim finishes.
     */
    private fun showTipsAnimation(view: View) {
        val aerTipsView: View? = view.findViewById(R.id.tv_aer_tips);
        aerTipsView?.apply {
            this.alpha = 0f;
            this.visibility = View.VISIBLE

            var enterAnim: ObjectAnimator = ObjectAnimator.ofFloat(aerTipsView, "alpha", 0f, 1f).apply {
                duration = 250
                startDelay = HAS_ANIM_DELAY_DURATION
            }

            val exitAnim: ObjectAnimator = ObjectAnimator.ofFloat(aerTipsView, "alpha", 1f, 0f).apply {
                duration = 250
                startDelay = 3500
            }

            var set: AnimatorSet = AnimatorSet()
            set.play(exitAnim).after(enterAnim)
            set.start()
        }
    }

    private fun pressButtonShrink() {
        // Shrinks the button to 0.93 over 200 ms, records each value in buttonScale and stores the
        // animator so a release can cancel it.
        val buttonScaleAnimator: ValueAnimator = ValueAnimator.ofFloat(1f, 0.93f).apply {
            duration = 200;
            interpolator = EaseOutInterpolator();
            addUpdateListener { animation ->
                val sca = animation.animatedValue as Float;
                view?.findViewById<TextView>(R.id.start_using)?.apply {
                    scaleX = sca;
                    scaleY = sca;
                }
                buttonScale = sca;
            }
            start();
        }
        currentScaleAnimator = buttonScaleAnimator;
    }

    private fun restoreButtonScale() {
        // Cancels the shrink first so it cannot keep writing the scale, then animates from the
        // last recorded scale back to 1.
        currentScaleAnimator?.cancel();
        ValueAnimator.ofFloat(buttonScale, 1f).apply {
            duration = 200;
            interpolator = EaseOutInterpolator();
            addUpdateListener { animation ->
                val sca = animation.animatedValue as Float;
                view?.findViewById<TextView>(R.id.start_using)?.apply {
                    scaleX = sca;
                    scaleY = sca;
                }
                buttonScale = sca;
            };
            start();
        }
    }

}
