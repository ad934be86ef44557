/*
 * Picks point drawables, text colors and transition animations for a navigation tile from its
 * TileStatus, and decides whether large-screen mode applies. startNaviAnimator turns a from/to
 * status pair into a TileStage, then starts three separate animations: an ARGB tween of the
 * title's text color, a Lottie clip on the point that is replaced by a static drawable once it
 * finishes, and a background-color tween on the progress bar. The only state held is the lazily
 * computed support flag, so each call starts fresh animators on the views passed in.
 */
package com.coloros.bootreg.common.helper

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import android.widget.TextView
import anim.NaviInterpolator
import com.airbnb.lottie.LottieAnimationView
import com.coloros.bootreg.common.R
import com.coloros.bootreg.common.compat.FeatureCompat
import com.coloros.bootreg.common.compat.RomVersionCompat
import com.coloros.bootreg.common.compat.SystemCompat
import com.coloros.bootreg.common.utils.LogUtil

object LargeScreenHelper {
    private const val TAG = "LargeScreenHelper"
    private const val CENTER_FIFTY = 50.0f
    private const val CENTER_FORTY = 40.0f
    private const val CENTER_MINUS_FIFTY = -50.0f
    private const val CENTER_MINUS_ONE_HUNDRED_TEN = -110.0f
    private const val CENTER_MINUS_ONE_HUNDRED_FIFTY = -150.0f
    private const val CENTER_MINUS_TWO_HUNDRED_FIFTY = -250.0f
    private const val CENTER_NINE_HUNDRED = 900.0f
    private const val CENTER_ONE_THOUSAND_SIX_HUNDRED = 1600.0f
    private const val CENTER_TWO_THOUSAND = 2000.0f
    private const val CENTER_TWO_THOUSAND_FIVE_HUNDRED = 2500.0f
    private const val CENTER_MINUS_FOUR_HUNDRED_FIFTY = -450.0f
    private const val CENTER_MINUS_FOUR_HUNDRED = -400.0f
    private const val CENTER_MINUS_THREE_HUNDRED = -300.0f
    private const val CENTER_MINUS_TWO_HUNDRED = -200.0f
    private const val CENTER_MINUS_ONE_HUNDRED = -100.0f
    private const val NOISE = 159.0f
    private const val NOISE_0 = 0.0f
    private const val ROUND_AMPLITUDE = 0.1f
    private const val ROUND_RADIUS = 0.7f
    private const val ROUND_RADIUS_1f = 1.0f
    private const val ROUND_RADIUS_1_1f = 1.1f
    private const val ROUND_SPEED = 2.1f
    private const val COLOR_INDEX1 = 79
    private const val COLOR_INDEX2 = 123
    private const val COLOR_INDEX3 = 254
    private const val COLOR_TRANSPARENT = 255
    private const val COLOR_ALPHA_SET = 0.55f
    private const val COLOR_ALPHA_UNSET = 0.3f
    /**
     * The float overload of Color.argb takes components in 0..1, so this is black at 30% alpha;
     * TEXT_STYLE_SET below is black at 55% alpha.
     */
    private val TEXT_STYLE_UNSET =
        Color.argb(COLOR_ALPHA_UNSET, NOISE_0, NOISE_0, NOISE_0)
    private const val COLOR_RED_SETTING = 0
    private const val COLOR_GREEN_SETTING = 106
    private const val COLOR_BLUE_SETTING = 255
    /**
     * Fully opaque, unlike the two translucent black styles, so a tile in progress stands out from
     * both finished and untouched tiles.
     */
    private val TEXT_STYLE_SETTING =
        Color.rgb(COLOR_RED_SETTING, COLOR_GREEN_SETTING, COLOR_BLUE_SETTING)
    private val TEXT_STYLE_SET =
        Color.argb(COLOR_ALPHA_SET, NOISE_0, NOISE_0, NOISE_0)
    /**
     * The progress bar tween runs 300 ms and the title tween 200 ms, so the title settles first.
     */
    private const val DURATION_NAVI_ANIMATION = 300L
    private const val DURATION_NAVI_TEXT_ANIMATION = 200L

    /**
     * Returns whether supports Large Screen mode
     */
    fun isSupportLargeScreenMode(): Boolean = _isSupportLargeScreenMode
    /**
     * Computed once on first access and cached for the process lifetime; the && chain
     * short-circuits, so later checks run only when the earlier ones pass.
     */
    private val _isSupportLargeScreenMode: Boolean by lazy {
        supportLargeScreenProjects() && SystemCompat.isDomestic() &&
                !FeatureCompat.isSellMode() && RomVersionCompat.isColorOSVersion29()
    }

    /**
     * Return point res
     */

    fun getPointDrawableResFromStatus(
        status: TileStatus
    ) = when (status) {
        TileStatus.UNSET -> R.drawable.navi_point_res_unset
        TileStatus.SETTING -> R.drawable.navi_point_res_setting
        TileStatus.SET -> R.drawable.navi_point_res_set
    }

    /**
     * Return color value based on switch status
     */
    fun getTextColorFromStatus(status: TileStatus) = when (status) {
        TileStatus.UNSET -> TEXT_STYLE_UNSET
        TileStatus.SETTING -> TEXT_STYLE_SETTING
        TileStatus.SET -> TEXT_STYLE_SET
    }

    /**
     * Display navi animation effect
     */
    fun startNaviAnimator(
        fromStatus: TileStatus?,
        toStatus: TileStatus,
        title: TextView,
        point: LottieAnimationView,
        progressBar: View
    ) {
        // An equal pair does nothing, but a null fromStatus with toStatus UNSET still passes this
        // check and reaches the stage logic.
        if (fromStatus == toStatus) {
            return
        }
        // A null fromStatus is treated as UNSET, so null to SETTING yields UNSET_TO_SETTING; null
        // to UNSET yields UNKNOWN.
        val tileStage = getNaviAnimatorStage(fromStatus ?: TileStatus.UNSET, toStatus)
        startNaviAnimatorForTitle(fromStatus, toStatus, title)
        startNaviAnimatorForPoint(fromStatus, toStatus, point, tileStage)
        startNaviAnimatorForProgressBar(progressBar, tileStage)
    }

    /**
     * Maps a status pair to a transition. Only five pairs get a named stage; SET to UNSET, for
     * example, falls through to UNKNOWN.
     */
    private fun getNaviAnimatorStage(
        fromStatus: TileStatus?,
        toStatus: TileStatus
    ): TileStage {
        if (fromStatus == toStatus) {
            return TileStage.UNKNOWN
        }
        if (toStatus == TileStatus.SETTING) {
            if (fromStatus == TileStatus.UNSET) {
                return TileStage.UNSET_TO_SETTING
            } else if (fromStatus == TileStatus.SET) {
                return TileStage.SET_TO_SETTING
            }
        }

        // Checked after the SETTING target case, so the pairs handled here can only be SETTING to
        // SET or SETTING to UNSET.
        if (fromStatus == TileStatus.SETTING) {
            if (toStatus == TileStatus.SET) {
                return TileStage.SETTING_TO_SET
            } else if (toStatus == TileStatus.UNSET) {
                return TileStage.SETTING_TO_UNSET
            }
        }

        if (fromStatus == TileStatus.UNSET) {
            if (toStatus == TileStatus.SET) {
                return TileStage.UNSET_TO_SET
            } else if (toStatus == TileStatus.SETTING) {
                return TileStage.UNSET_TO_SETTING
            }
        }
        // Reached for equal statuses, a null source and SET to UNSET.
        return TileStage.UNKNOWN
    }

    private fun startNaviAnimatorForTitle(
        fromStatus: TileStatus?,
        toStatus: TileStatus,
        tileTitleTxt: TextView
    ) {
        // A null source starts from the unset style, which matches the UNSET fallback used for the
        // stage.
        val startColor = fromStatus?.let {
            getTextColorFromStatus(it)
        } ?: TEXT_STYLE_UNSET
        val endColor = getTextColorFromStatus(toStatus)
        // ofArgb interpolates each ARGB channel separately and calls setTextColor(int) on the view
        // through the "textColor" property name.
        val colorAnimator = ObjectAnimator.ofArgb(tileTitleTxt, "textColor", startColor, endColor)
        colorAnimator.interpolator = NaviInterpolator()
        colorAnimator.setDuration(DURATION_NAVI_TEXT_ANIMATION)
        colorAnimator.setStartDelay(0L)
        colorAnimator.start()
    }

    private fun startNaviAnimatorForPoint(
        fromStatus: TileStatus?,
        toStatus: TileStatus,
        tilePoint: LottieAnimationView,
        tileStage: TileStage
    ) {
        LogUtil.d(
            TAG,
            "startNaviAnimatorForPoint, fromStatus:${fromStatus?.name}, toStatus:${toStatus.name}," +
                    " stage:${tileStage.name}"
        )
        // SETTING_TO_SET and UNSET_TO_SET share one clip. UNKNOWN also plays the setting-to-unset
        // clip, so an unexpected pair still ends on the unset look.
        val lottieRawId = when (tileStage) {
            TileStage.UNSET_TO_SETTING -> R.raw.navi_unset_to_setting
            TileStage.SETTING_TO_SET, TileStage.UNSET_TO_SET -> R.raw.navi_setting_to_set
            TileStage.SET_TO_SETTING -> R.raw.navi_set_to_setting
            TileStage.SETTING_TO_UNSET -> R.raw.navi_setting_to_unset
            else -> R.raw.navi_setting_to_unset
        }
        // Resets any clipped range so the whole new clip plays; a repeat count of 0 makes it play
        // only once.
        tilePoint.setMinAndMaxProgress(0.0f, 1.0f)
        tilePoint.setAnimation(lottieRawId)
        tilePoint.setRepeatCount(0)
        tilePoint.playAnimation()
        // When the fraction reaches 1.0 the Lottie frame is replaced by the static drawable for
        // the target status, so the point stays correct after the animation ends.
        tilePoint.addAnimatorUpdateListener(ValueAnimator.AnimatorUpdateListener {
            if (it.animatedFraction == 1.0f) {
                setPointImageResourceFromStage(tileStage, tilePoint)
            }
        })
    }

    private fun setPointImageResourceFromStage(
        tileStage: TileStage,
        tilePoint: LottieAnimationView
    ) {
        // Recovers the end status from the stage. UNKNOWN maps to UNSET; for example, SET to UNSET
        // ends on navi_point_res_unset.
        val tileStatus = when (tileStage) {
            TileStage.UNSET_TO_SETTING -> TileStatus.SETTING
            TileStage.SET_TO_SETTING -> TileStatus.SETTING
            TileStage.SETTING_TO_SET -> TileStatus.SET
            TileStage.SETTING_TO_UNSET -> TileStatus.UNSET
            TileStage.UNSET_TO_SET -> TileStatus.SET
            else -> TileStatus.UNSET
        }
        tilePoint.setImageResource(getPointDrawableResFromStatus(tileStatus))
    }

    private fun startNaviAnimatorForProgressBar(tileProgressBar: View, tileStage: TileStage) {
        // UNKNOWN skips the tween and sets the unset color directly, which also covers SET to
        // UNSET.
        if (tileStage == TileStage.UNKNOWN) {
            tileProgressBar.setBackgroundColor(TEXT_STYLE_UNSET)
            return
        }
        // Only transitions that enter or leave SET change the bar, since SETTING and UNSET share
        // the unset color. For example, SET_TO_SETTING fades from 55% to 30% black, and both
        // stages ending in SET fade back up.
        when (tileStage) {
            TileStage.UNSET_TO_SETTING -> {
                LogUtil.d(TAG, "startNaviAnimatorForProgressBar, stage unset_to_setting")
            }
            TileStage.SET_TO_SETTING -> {
                startProgressBarAnim(tileProgressBar, TEXT_STYLE_SET, TEXT_STYLE_UNSET)
            }
            TileStage.SETTING_TO_SET, TileStage.UNSET_TO_SET -> {
                startProgressBarAnim(tileProgressBar, TEXT_STYLE_UNSET, TEXT_STYLE_SET)
            }
            TileStage.SETTING_TO_UNSET -> {
                LogUtil.d(TAG, "startNaviAnimatorForProgressBar, stage setting_to_unset")
            }
            else -> {
                LogUtil.d(TAG, "startNaviAnimatorForProgressBar, other tileStage")
            }
        }
    }

    /**
     * Matches the bar animation: the bar shows the set color only once the tile is SET.
     */
    fun getProgressColorFromStatus(status: TileStatus) = when (status) {
        TileStatus.UNSET -> TEXT_STYLE_UNSET
        TileStatus.SETTING -> TEXT_STYLE_UNSET
        TileStatus.SET -> TEXT_STYLE_SET
    }

    private fun startProgressBarAnim(progressBar: View, start: Int, end: Int) {
        // The "backgroundColor" property calls View.setBackgroundColor on each frame, which
        // replaces any existing background drawable with a plain color.
        val colorAnim = ObjectAnimator.ofArgb(progressBar, "backgroundColor", start, end)
        colorAnim.duration = DURATION_NAVI_ANIMATION
        colorAnim.startDelay = 0L
        colorAnim.interpolator = NaviInterpolator()
        colorAnim.start()
    }

    /**
     * Internal because it is also the first check of the cached support flag; it is true on
     * tablets or large foldables regardless of region or ROM version.
     */
    internal fun supportLargeScreenProjects(): Boolean {
        return SystemCompat.isTablet() || FeatureCompat.isLargeFoldScreen
    }
}
