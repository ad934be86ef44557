package animation

import android.view.animation.Animation

/**
 * An [Animation.AnimationListener] for callers that only need the start of an animation; end and
 * repeat do nothing.
 */
abstract class AnimationStartListener : Animation.AnimationListener {

    abstract override fun onAnimationStart(animation: Animation)

    override fun onAnimationEnd(animation: Animation) {
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}
