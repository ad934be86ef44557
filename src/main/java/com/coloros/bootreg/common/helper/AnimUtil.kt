/*
 * Builds Android animators for press feedback, entrance effects on text and a "next" view, a
 * looping sideways nudge, a gradient text sweep and an animated image decoded off the main thread.
 * Press feedback works through object-wide state shared by every view. initAnimationRecorder
 * creates one ValueAnimator, and animatePress starts it together with the view's ScaleAnimation.
 * The recorder's updates store the scale reached in mAnimationPressValue, and animateNormal scales
 * back to 1 from that stored value. The generate* and init* methods only build animators and leave
 * starting them to the caller, while the start* methods and loadAnimatedWebPAsync start their own
 * work.
 */
package com.coloros.bootreg.common.helper

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.BlurMaskFilter
import android.graphics.Color
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.view.View
import android.view.animation.Animation
import android.view.animation.PathInterpolator
import android.widget.ImageView
import android.widget.TextView
import android.view.animation.AccelerateDecelerateInterpolator
import interpolator.CubicBezierInterpolator
import android.view.animation.DecelerateInterpolator
import com.coloros.bootreg.common.utils.DisplayUtil
import com.coloros.bootreg.common.utils.LogUtil
import com.coloros.bootreg.common.view.GradientTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AnimUtil {
    private const val TAG = "AnimUtil"

    private const val INTERPOLATOR_X = 0.33f
    private const val INTERPOLATOR_X2 = 0.7f

    private const val OOS_TRANSLATION_INTERPOLATOR_X1 = 0.17f
    private const val OOS_TRANSLATION_INTERPOLATOR_Y1 = 0.17f
    private const val OOS_TRANSLATION_INTERPOLATOR_X2 = 0.1f

    private const val ANIM_TEXT_ALPHA_VALUE_START = 0.15f
    private const val ANIM_TEXT_ALPHA_DURATION = 983L
    private const val ANIM_TEXT_SHADOW_VALUE_START = 50f
    private const val ANIM_TEXT_SHADOW_DURATION = 700L
    private const val ANIM_TEXT_SHADOW_DELAY = 193L
    private const val ANIM_TEXT_SCALE_VALUE_START = 0.5f
    private const val ANIM_TEXT_SCALE_DELAY = 283L

    private const val ANIM_ALPHA_OR_SCALE_VALUE_END = 1.0f

    private const val ANIM_NEXT_ALPHA_VALUE_START = 0.0f
    private const val ANIM_NEXT_ALPHA_VALUE_END = 1.0f
    private const val ANIM_NEXT_ALPHA_DURATION = 400L
    private const val ANIM_NEXT_ALPHA_DELAY = 400L

    private const val ANIM_NEXT_SCALE_VALUE_START = 0.28f
    private const val ANIM_NEXT_SCALE_VALUE_END = 1.0f
    private const val ANIM_NEXT_SCALE_DURATION = 567L
    private const val ANIM_NEXT_SCALE_DELAY = 400L
    private const val ANIM_NEXT_SCALE_INTERPOLATOR_PARAMETER1 = 0.5
    private const val ANIM_NEXT_SCALE_INTERPOLATOR_PARAMETER2 = 0.31
    private const val ANIM_NEXT_SCALE_INTERPOLATOR_PARAMETER3 = 0.0
    private const val ANIM_NEXT_SCALE_INTERPOLATOR_PARAMETER4 = 6666f
    /**
     * One interpolator instance is shared by every set that generateNextScaleAnimator builds.
     */
    private val ANIM_NEXT_SCALE_INTERPOLATOR = CubicBezierInterpolator(
        ANIM_NEXT_SCALE_INTERPOLATOR_PARAMETER1,
        ANIM_NEXT_SCALE_INTERPOLATOR_PARAMETER2,
        ANIM_NEXT_SCALE_INTERPOLATOR_PARAMETER3,
        ANIM_NEXT_SCALE_INTERPOLATOR_PARAMETER4
    )

    /**
     * Offsets are used directly as translationX values, so they are pixels rather than dp.
     */
    private const val TRANSLATION_4 = 4
    private const val TRANSLATION_11 = 11
    private const val FORWARD_ANIM_DURATION = 820L

    /**
     * Holds the recorder's latest value capped at the guaranteed value, and is 0f until the
     * recorder has produced an update; one field serves every view.
     */
    private var mAnimationPressValue = 0.0f
    /**
     * A single recorder for the whole object; each initAnimationRecorder call replaces it, so only
     * the most recently initialised view's guarantee applies.
     */
    private var mPressAnimationRecorder: ValueAnimator? = null

    const val OOS_TV_READY_GUIDE_DELAY = 900L

    @JvmStatic
    fun animateNormal(view: View?) {
        view?.apply {
            // Stops a press ScaleAnimation still in progress so the resume animation replaces it
            // rather than competing with it.
            clearAnimation()
            // Scales from the recorded value back to 1, so a release at 0.95 grows from 0.95 and
            // not from the full 0.9 press depth.
            val scaleAnimation = ColorPressFeedbackHelper.generateResumeAnimation(
                view, mAnimationPressValue)
            startAnimation(scaleAnimation)
        }
    }

    /**
     * use this for scale up and down effect
     */
    @JvmStatic
    fun animatePress(view: View?) {
        view?.apply {
            clearAnimation()
            val scaleAnimation = ColorPressFeedbackHelper.generatePressAnimation(view)
            // The recorder uses the same 1 to 0.9 range, duration and interpolator as the
            // ScaleAnimation, so starting it here keeps its value in step with the view's visible
            // scale.
            scaleAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    mPressAnimationRecorder?.start()
                }
                override fun onAnimationEnd(animation: Animation) {
                }
                override fun onAnimationRepeat(animation: Animation) {
                }
            })
            startAnimation(scaleAnimation)
        }
    }

    @JvmStatic
    fun cancelAnimationRecorder() {
        // Cancelling only a running recorder leaves mAnimationPressValue at the last value it
        // stored.
        mPressAnimationRecorder?.takeIf { it.isRunning }?.cancel()
    }

    @JvmStatic
    private fun generateNextAlphaAnimator(view: View): ObjectAnimator {
        // Fades from fully transparent to opaque over 400 ms with no start delay.
        val alpha = ObjectAnimator.ofFloat(view, "alpha", ANIM_NEXT_ALPHA_VALUE_START,
            ANIM_NEXT_ALPHA_VALUE_END)
        alpha.run {
            duration = ANIM_NEXT_ALPHA_DURATION
            interpolator = AccelerateDecelerateInterpolator()
        }
        return alpha
    }

    @JvmStatic
    fun generateNextScaleAlphaAnimator(view: View?): AnimatorSet? {
        view?.apply {
            clearAnimation()
            val alpha = generateNextAlphaAnimator(view)
            val scale = generateNextScaleAnimator(view)
            val animatorSet = AnimatorSet()
            // Alpha runs for 400 ms, while scale grows from 0.28 to 1 over 567 ms, so the fade
            // finishes first; a null view returns null instead.
            animatorSet.playTogether(alpha, scale)
            return animatorSet
        }
        return null
    }

    @JvmStatic
    private fun generateNextScaleAnimator(view: View): AnimatorSet {
        val animScaleSet = AnimatorSet()
        // Duration and interpolator set on the AnimatorSet are applied to both child scale
        // animators.
        animScaleSet.run {
            duration = ANIM_NEXT_SCALE_DURATION
            interpolator = ANIM_NEXT_SCALE_INTERPOLATOR
        }
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", ANIM_NEXT_SCALE_VALUE_START,
            ANIM_ALPHA_OR_SCALE_VALUE_END)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", ANIM_NEXT_SCALE_VALUE_START,
            ANIM_ALPHA_OR_SCALE_VALUE_END)
        animScaleSet.playTogether(scaleX, scaleY)
        return animScaleSet
    }

    @JvmStatic
    fun generateScaleAnimator(view: View): AnimatorSet {
        val animScaleSet = AnimatorSet()
        animScaleSet.run {
            duration = ANIM_TEXT_SHADOW_DURATION
            interpolator = AccelerateDecelerateInterpolator()
        }
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", ANIM_TEXT_SCALE_VALUE_START,
            ANIM_ALPHA_OR_SCALE_VALUE_END)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", ANIM_TEXT_SCALE_VALUE_START,
            ANIM_ALPHA_OR_SCALE_VALUE_END)
        animScaleSet.playTogether(scaleX, scaleY)
        // Starts at 283 ms and runs 700 ms, so the scale reaches 1 at 983 ms.
        animScaleSet.startDelay = ANIM_TEXT_SCALE_DELAY
        return animScaleSet
    }

    @JvmStatic
    fun generateTextAlphaAnimator(view: View): ObjectAnimator {
        val alpha = ObjectAnimator.ofFloat(view, "alpha", ANIM_TEXT_ALPHA_VALUE_START,
            ANIM_ALPHA_OR_SCALE_VALUE_END)
        alpha.run {
            duration = ANIM_TEXT_ALPHA_DURATION
            interpolator = DecelerateInterpolator()
            startDelay = 0
        }
        return alpha
    }

    @JvmStatic
    fun generateTextAnimator(view: TextView?): AnimatorSet? {
        view?.apply {
            clearAnimation()
            val alpha = generateTextAlphaAnimator(view)
            val textAnimator = generateTextShadowAnimator(view)
            val scale = generateScaleAnimator(view)
            val colorAnimator = generateTextColorAnimator(view)
            val animatorSet = AnimatorSet()
            // Timeline from start: alpha 0.15 to 1 over 0 to 983 ms, blur 50 to 0 over 193 to 893
            // ms, and scale 0.5 to 1 plus colour white to black over 283 to 983 ms, so all four
            // end together at 983 ms.
            animatorSet.playTogether(alpha, textAnimator, scale, colorAnimator)
            return animatorSet
        }
        return null
    }

    @JvmStatic
    fun generateTextColorAnimator(view: TextView): ObjectAnimator {
        // ofArgb interpolates the colour channel by channel and sets it through the TextView's
        // textColor property.
        val color = ObjectAnimator.ofArgb(view, "textColor", Color.WHITE, Color.BLACK)
        color.run {
            interpolator = DecelerateInterpolator()
            duration = ANIM_TEXT_SHADOW_DURATION
            startDelay = ANIM_TEXT_SCALE_DELAY
        }
        return color
    }

    @JvmStatic
    fun generateTextShadowAnimator(view: TextView): ValueAnimator {
        // The animated value is used as the blur radius, shrinking from 50 to 0 so the text
        // sharpens into focus.
        val textAnimator = ValueAnimator.ofFloat(ANIM_TEXT_SHADOW_VALUE_START, 0f)
        textAnimator.run {
            duration = ANIM_TEXT_SHADOW_DURATION
            startDelay = ANIM_TEXT_SHADOW_DELAY
            interpolator = DecelerateInterpolator()
        }
        textAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue
            if (value is Float) {
                try {
                    // Only positive radii build a BlurMaskFilter; the final 0 frame removes the
                    // filter instead of creating one with radius 0.
                    if (value > 0f) {
                        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                        val blurMaskFilter = BlurMaskFilter(value, BlurMaskFilter.Blur.NORMAL)
                        view.paint.maskFilter = blurMaskFilter
                    } else {
                        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                        view.paint.maskFilter = null
                        LogUtil.e(TAG, "animShadow blur mask remove:")
                    }
                } catch (e: IllegalArgumentException) {
                    // A rejected filter is only logged, so the animation keeps running.
                    LogUtil.e(TAG, "animShadow blur mask error:${e.message}")
                }
            }
        }
        return textAnimator
    }

    @JvmStatic
    fun initAnimationRecorder(view: View?) {
        view?.apply {
            // The guarantee is computed from the view's height at this moment, so a view that is
            // not yet laid out (height 0) gets the smallest-height value.
            val guaranteeValue = ColorPressFeedbackHelper.getGuaranteedAnimationValue(view)
            mPressAnimationRecorder = ColorPressFeedbackHelper.generatePressAnimationRecord()
            mPressAnimationRecorder?.addUpdateListener { animation ->
                val value = animation?.animatedValue
                if (value is Float) {
                    mAnimationPressValue = value
                    // The recorder counts down from 1, so the stored value stays at the guarantee
                    // until the animated value drops below it. With guarantee 0.965, 0.98 is
                    // stored as 0.965 and 0.93 is stored as 0.93.
                    if (mAnimationPressValue >= guaranteeValue) {
                        mAnimationPressValue = guaranteeValue
                    }
                }
            }
        }
    }

    @JvmStatic
    fun initNextInterpolatorAnim(objectAnimator: ObjectAnimator): PathInterpolator {
        // Sets the interpolator on the given animator and also returns the same instance, so the
        // caller can reuse it elsewhere.
        val pathInterpolator = PathInterpolator(INTERPOLATOR_X, 0f, INTERPOLATOR_X2, 1f)
        objectAnimator.interpolator = pathInterpolator
        return pathInterpolator
    }

    @JvmStatic
    fun initNextTranslationAnim(view: ImageView?): ObjectAnimator {
        view?.apply {
            // Starts 4 px left of the current offset and moves 11 px right. From translationX 0 it
            // swings between -4 and 7, taking 820 ms each way and reversing forever.
            val animX = translationX - TRANSLATION_4
            LogUtil.d(TAG, "initNextAnimRTL, translationX:$translationX, animX:$animX")
            return ObjectAnimator.ofFloat(this, "translationX", animX, animX + TRANSLATION_11).apply {
                this.duration = FORWARD_ANIM_DURATION
                this.repeatCount = ObjectAnimator.INFINITE
                this.repeatMode = ObjectAnimator.REVERSE
            }
        }
        // A null view yields an ObjectAnimator with no target or values.
        return ObjectAnimator()
    }

    @JvmStatic
    fun loadAnimatedWebPAsync(imageView: ImageView, resourceId: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // Decoding runs on the IO dispatcher; the result is applied on the main dispatcher
                // that launched the coroutine.
                val animatedDrawable = withContext(Dispatchers.IO) {
                    val source = ImageDecoder.createSource(imageView.resources, resourceId)
                    // If the resource does not decode to an AnimatedImageDrawable, the cast throws
                    // and the catch below logs it.
                    ImageDecoder.decodeDrawable(source) as AnimatedImageDrawable
                }
                // A repeat count of 0 makes the drawable play through once and stop.
                animatedDrawable.repeatCount = 0
                imageView.setImageDrawable(animatedDrawable)
                animatedDrawable.start()
            } catch (e: Throwable) {
                LogUtil.e(TAG, "loadAnimatedWebPAsync ERROR： ${e.message} ")
            }
        }
    }

    @JvmStatic
    fun startAlphaTranslationAnimation(
        view: View?,
        offsetFromStartAnimationDp: Float = 0f,
        startAnimationDuration: Long = 0L,
        alphaAnimationDuration: Long,
        startAnimationDelay: Long
    ) {
        view?.apply {
            alpha = 0f
            // The view starts invisible and shifted left by the dp offset converted to pixels,
            // then both properties animate toward 0 translation and full alpha.
            translationX = -DisplayUtil.dp2px(context, offsetFromStartAnimationDp).toFloat()
        }
        val animationSet = AnimatorSet()
        // Giving ofFloat a single value animates from the property's current value, which is the
        // offset just set above.
        val startAnimation = ObjectAnimator.ofFloat(view, "translationX", 0f).apply {
            duration = startAnimationDuration
            interpolator = PathInterpolator(OOS_TRANSLATION_INTERPOLATOR_X1, OOS_TRANSLATION_INTERPOLATOR_Y1,
                OOS_TRANSLATION_INTERPOLATOR_X2, 1.0f)
            startDelay = startAnimationDelay
        }
        val alphaAnimation = ObjectAnimator.ofFloat(view, "alpha", 1.0f).apply {
            duration = alphaAnimationDuration
            interpolator = AccelerateDecelerateInterpolator()
            // Both animators share the same start delay, so the slide and the fade begin together
            // even when their durations differ.
            startDelay = startAnimationDelay
        }
        animationSet.run {
            playTogether(startAnimation, alphaAnimation)
            start()
        }
    }

    @JvmStatic
    fun startGradientTextAnimation(view: GradientTextView?, animationDuration: Long, animationStartDelay: Long = 0L) {
        // Feeds progress from 0 to 2 into the view; a null view still lets the animator run, and
        // its updates do nothing.
        ValueAnimator.ofFloat(0f, 2f).apply {
            duration = animationDuration
            startDelay = animationStartDelay
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animation ->
                val animatedValue = animation.animatedValue as Float
                view?.setProgress(animatedValue)
            }
        }.start()
    }
}
