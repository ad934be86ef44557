/*
 * Starts GuidePage's press value animator when the next button's press scale animation starts,
 * keeping pressScale in step.
 */
package com.coloros.bootreg.settings.activity

import android.view.animation.Animation
import animation.AnimationStartListener

class ScaleAnimationListener(private val mGuidePage: GuidePage) : AnimationStartListener() {

    override fun onAnimationStart(animation: Animation) {
        mGuidePage.pressValueAnimator.start()
    }
}
