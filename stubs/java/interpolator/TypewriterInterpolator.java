package interpolator;

import android.view.animation.PathInterpolator;

/**
 * Stand-in for the vendor UI widget library's typewriter text curve: a gentle ease in and out,
 * the cubic Bézier (0.33, 0, 0.67, 1) the app uses for its own text animations.
 */
public class TypewriterInterpolator extends PathInterpolator {

    public TypewriterInterpolator() {
        super(0.33f, 0f, 0.67f, 1f);
    }
}
