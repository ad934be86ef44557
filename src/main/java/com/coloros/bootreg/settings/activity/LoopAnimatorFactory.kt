/*
 * Creates the loop animator's 0 to 600000 float range, used lazily by GuidePage.
 */
package com.coloros.bootreg.settings.activity

import android.animation.ValueAnimator

internal object LoopAnimatorFactory : () -> ValueAnimator {
    override fun invoke(): ValueAnimator {
        return ValueAnimator.ofFloat(0.0f, 600000.0f)
    }
}
