/*
 * Public entry points for the range helpers. Each static method forwards its arguments unchanged
 * to the same-named method in the package-private RangesUtilKt and returns that result, so callers
 * outside app.ranges reach the helpers through this class. The receiver is passed first as __this.
 */
package app.ranges;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

public abstract class RangesKt extends RangesUtilKt {

    /**
     * The upper bound is excluded: untilInt(0, 3) covers 0, 1 and 2.
     */
    public static IntRange untilInt(int __this, int to) {
        return RangesUtilKt.untilInt(__this, to);
    }

    public static float coerceAtLeastFloat(float __this, float min) {
        return RangesUtilKt.coerceAtLeastFloat(__this, min);
    }

    public static int coerceAtLeastInt(int __this, int min) {
        return RangesUtilKt.coerceAtLeastInt(__this, min);
    }

    public static long coerceAtLeastLong(long __this, long min) {
        return RangesUtilKt.coerceAtLeastLong(__this, min);
    }

    public static float coerceAtMostFloat(float __this, float max) {
        return RangesUtilKt.coerceAtMostFloat(__this, max);
    }

    public static int coerceAtMostInt(int __this, int max) {
        return RangesUtilKt.coerceAtMostInt(__this, max);
    }

    public static long coerceAtMostLong(long __this, long max) {
        return RangesUtilKt.coerceAtMostLong(__this, max);
    }

    public static int coerceInInt(int __this, int minimumValue, int maximumValue) {
        return RangesUtilKt.coerceInInt(__this, minimumValue, maximumValue);
    }

    public static IntProgression downToInt(int __this, int to) {
        return RangesUtilKt.downToInt(__this, to);
    }

}
