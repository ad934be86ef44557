package k1;

import android.view.animation.PathInterpolator;

/**
 * Stand-in for the vendor UI widget library's ease-out curve: fast at first, slowing into the
 * end, the cubic Bézier (0, 0, 0.58, 1).
 */
public class EaseOutInterpolator extends PathInterpolator {

    public EaseOutInterpolator() {
        super(0f, 0f, 0.58f, 1f);
    }
}
