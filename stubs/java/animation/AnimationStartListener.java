package animation;

import android.view.animation.Animation;

/**
 * Stand-in for the vendor UI widget library's animation listener for those that only care about
 * the start: the end and repeat callbacks do nothing.
 */
public abstract class AnimationStartListener implements Animation.AnimationListener {

    @Override
    public abstract void onAnimationStart(Animation animation);

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
