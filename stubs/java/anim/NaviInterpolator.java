package anim;

import android.view.animation.PathInterpolator;

/**
 * Stand-in for the vendor UI widget library's navigation curve, used for the colour changes of
 * the navigation tiles: ease in and out, the cubic Bézier (0.33, 0, 0.67, 1).
 */
public class NaviInterpolator extends PathInterpolator {

    public NaviInterpolator() {
        super(0.33f, 0f, 0.67f, 1f);
    }
}
