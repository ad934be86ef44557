package anim;

import android.view.animation.PathInterpolator;

/**
 * Stand-in for the vendor UI widget library's ease curve: ease in and out, the cubic Bézier
 * (0.33, 0, 0.67, 1).
 */
public class EaseInterpolator extends PathInterpolator {

    public EaseInterpolator() {
        super(0.33f, 0f, 0.67f, 1f);
    }
}
