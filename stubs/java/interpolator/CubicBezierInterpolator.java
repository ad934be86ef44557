package interpolator;

import android.view.animation.Interpolator;

/**
 * Stand-in for the vendor UI widget library's spring-like easing curve, built from four numbers:
 * a damping ratio, a response (the period of the undamped swing, in seconds), an initial velocity
 * and a precision (the swing counts as settled once it is smaller than 1/precision). The animation
 * runs from the start of the swing until it settles, so it may overshoot its target a little and
 * always ends exactly on it. The app also imports it as animation.CubicBezierInterpolator and
 * anim.ScaleInterpolator.
 */
public class CubicBezierInterpolator implements Interpolator {

    private final double damping;
    private final double omega;
    private final double velocity;
    private final double settleTime;

    public CubicBezierInterpolator(double dampingRatio, double response, double initialVelocity, float precision) {
        damping = Math.max(0.01, Math.min(dampingRatio, 0.999));
        omega = 2 * Math.PI / Math.max(response, 0.001);
        velocity = initialVelocity;
        settleTime = Math.log(Math.max(precision, 2f)) / (damping * omega);
    }

    @Override
    public float getInterpolation(float input) {
        if (input <= 0f) {
            return 0f;
        }
        if (input >= 1f) {
            return 1f;
        }
        double t = input * settleTime;
        double dampedOmega = omega * Math.sqrt(1 - damping * damping);
        double decay = Math.exp(-damping * omega * t);
        double b = (damping * omega - velocity) / dampedOmega;
        return (float) (1 - decay * (Math.cos(dampedOmega * t) + b * Math.sin(dampedOmega * t)));
    }
}
