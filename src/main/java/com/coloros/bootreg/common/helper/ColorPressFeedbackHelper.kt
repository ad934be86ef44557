/*
 * Creates the press-feedback animations: a ScaleAnimation that shrinks a view to 0.9 about its
 * centre, a matching one that grows back to 1, and a ValueAnimator that produces the same scale
 * values without a view. All three share the 200 ms duration and one path interpolator, so a
 * recorder started with the press stays in step with it. getGuaranteedAnimationValue chooses, from
 * the view's pixel height, the scale at which a release must begin at the latest.
 */
package com.coloros.bootreg.common.helper

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.PathInterpolator
import android.view.animation.ScaleAnimation

object ColorPressFeedbackHelper {
    private const val DEFAULT_PRESS_FEEDBACK_ANIMATION_START_VALUE = 1.0f
    private const val DEFAULT_PRESS_FEEDBACK_ANIMATION_END_VALUE = 0.9f
    private const val DEFAULT_PRESS_FEEDBACK_ANIMATION_DURATION = 200L
    private const val PRESS_FEEDBACK_INTERPOLATOR_PARAMETER1 = 0.4f
    private const val PRESS_FEEDBACK_INTERPOLATOR_PARAMETER2 = 0.2f

    /**
     * A single PathInterpolator instance is shared by every animation this object creates.
     */
    private val PRESS_FEEDBACK_INTERPOLATOR = PathInterpolator(
        PRESS_FEEDBACK_INTERPOLATOR_PARAMETER1,
        0.0f,
        PRESS_FEEDBACK_INTERPOLATOR_PARAMETER2,
        1f
    )

    private const val DEFAULT_TARGET_GUARANTEED_VALUE_THRESHOLD_HEIGHT = 600
    private const val DEFAULT_FLOATING_BUTTON_HEIGHT = 156
    private const val BIG_CARD_GUARANTEE_VALUE_THRESHOLD_PERCENTAGE = 0.07f
    private const val SMALL_CARD_GUARANTEE_VALUE_THRESHOLD_PERCENTAGE = 0.35f
    private const val DEFAULT_GUARANTEE_VALUE_THRESHOLD_PERCENTAGE = 0.1f

    /**
     * The pivot is the view's centre in its own coordinates, read from the current width and
     * height.
     */
    fun generatePressAnimation(target: View): ScaleAnimation {
        val scaleAnimation = ScaleAnimation(
            DEFAULT_PRESS_FEEDBACK_ANIMATION_START_VALUE,
            DEFAULT_PRESS_FEEDBACK_ANIMATION_END_VALUE,
            DEFAULT_PRESS_FEEDBACK_ANIMATION_START_VALUE,
            DEFAULT_PRESS_FEEDBACK_ANIMATION_END_VALUE,
            target.width / 2f,
            target.height / 2f
        )
        scaleAnimation.run {
            duration = DEFAULT_PRESS_FEEDBACK_ANIMATION_DURATION
            // fillAfter keeps the view at 0.9 after the press ends, until a resume animation
            // replaces it.
            fillAfter = true
            interpolator = PRESS_FEEDBACK_INTERPOLATOR
        }
        return scaleAnimation
    }

    fun generatePressAnimationRecord(): ValueAnimator {
        // Mirrors generatePressAnimation's range, duration and interpolator so that its value
        // matches the pressed view's scale at each moment.
        val valueAnimator = ValueAnimator.ofFloat(1f, DEFAULT_PRESS_FEEDBACK_ANIMATION_END_VALUE)
        valueAnimator.apply {
            duration = DEFAULT_PRESS_FEEDBACK_ANIMATION_DURATION
            interpolator = PRESS_FEEDBACK_INTERPOLATOR
        }
        return valueAnimator
    }

    /**
     * startValue is the scale the resume animation begins from. Both scale axes use it, and the
     * pivot is the same centre as the press animation.
     */
    fun generateResumeAnimation(target: View, startValue: Float): ScaleAnimation {
        val scaleAnimation = ScaleAnimation(
            startValue,
            1f,
            startValue,
            1f,
            target.width / 2f,
            target.height / 2f
        )
        scaleAnimation.run {
            duration = DEFAULT_PRESS_FEEDBACK_ANIMATION_DURATION
            fillAfter = true
            interpolator = PRESS_FEEDBACK_INTERPOLATOR
        }
        return scaleAnimation
    }

    // The guaranteed value is a fraction of the full press scale range, chosen by the target's height.
    fun getGuaranteedAnimationValue(target: View): Float {
        // With a press depth of 0.1: height at least 600 px gives 1 - 0.1 × 0.07 = 0.993, height
        // 156 to 599 px gives 0.965, and shorter heights give 0.99.
        val isTargetHeightMatched = target.height >= DEFAULT_TARGET_GUARANTEED_VALUE_THRESHOLD_HEIGHT
        val isFloatingButtonHeightMatched = target.height >= DEFAULT_FLOATING_BUTTON_HEIGHT
        return if (isTargetHeightMatched) {
            1 - (DEFAULT_PRESS_FEEDBACK_ANIMATION_START_VALUE - DEFAULT_PRESS_FEEDBACK_ANIMATION_END_VALUE) *
                BIG_CARD_GUARANTEE_VALUE_THRESHOLD_PERCENTAGE
        } else {
            if (isFloatingButtonHeightMatched) {
                1 - (DEFAULT_PRESS_FEEDBACK_ANIMATION_START_VALUE - DEFAULT_PRESS_FEEDBACK_ANIMATION_END_VALUE) *
                    SMALL_CARD_GUARANTEE_VALUE_THRESHOLD_PERCENTAGE
            } else {
                1 - (DEFAULT_PRESS_FEEDBACK_ANIMATION_START_VALUE - DEFAULT_PRESS_FEEDBACK_ANIMATION_END_VALUE) *
                    DEFAULT_GUARANTEE_VALUE_THRESHOLD_PERCENTAGE
            }
        }
    }
}
