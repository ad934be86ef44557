package com.coloros.bootreg.common.helper

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.ScaleAnimation

/**
 * Press feedback for a view driven from its own touch listener: the press scales the view down, a
 * value animator records the scale on screen, and the release grows the view back from that
 * recorded scale. The animations themselves come from [ColorPressFeedbackHelper].
 */
object NearPressFeedbackHelper {

    /**
     * A recorder running in step with [generatePressAnimation]; its value is the current scale.
     */
    fun generatePressAnimationRecord(): ValueAnimator {
        return ColorPressFeedbackHelper.generatePressAnimationRecord()
    }

    fun generatePressAnimation(target: View): ScaleAnimation {
        return ColorPressFeedbackHelper.generatePressAnimation(target)
    }

    /**
     * The largest scale a release may start from for this view. Without a view nothing limits it,
     * so the full scale 1 is returned.
     */
    fun getGuaranteedAnimationValue(target: View?): Float {
        return target?.let { ColorPressFeedbackHelper.getGuaranteedAnimationValue(it) } ?: 1f
    }

    /**
     * Stops the recorder where it is, so its last value stays readable.
     */
    fun cancelAnimation(animator: ValueAnimator) {
        if (animator.isRunning) {
            animator.cancel()
        }
    }

    /**
     * Rewinds the recorder to its start, the unpressed scale.
     */
    fun resetAnimationRecordValue(animator: ValueAnimator) {
        animator.setCurrentFraction(0f)
    }

    /**
     * Starts the press; the caller's animation listener starts the recorder with it.
     */
    fun animatePress(view: View, animation: ScaleAnimation) {
        view.clearAnimation()
        view.startAnimation(animation)
    }

    /**
     * Grows the view back to full size from the scale the press reached.
     */
    fun animateNormal(view: View?, fromScale: Float) {
        view?.apply {
            clearAnimation()
            startAnimation(ColorPressFeedbackHelper.generateResumeAnimation(this, fromScale))
        }
    }
}
