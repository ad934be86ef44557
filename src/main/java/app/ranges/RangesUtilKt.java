/*
 * Implements clamping helpers on ints, longs and floats, and builds Kotlin range objects for
 * exclusive and descending ranges.
 */
package app.ranges;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

abstract class RangesUtilKt {

    public static IntRange untilInt(int __this, int to) {
        // to - 1 would wrap around for Integer.MIN_VALUE, so that case returns the empty range;
        // untilInt(5, 5) gives IntRange(5, 4), which is also empty.
        if (to > Integer.MIN_VALUE) {
            return new IntRange(__this, to - 1);
        }
        return IntRange.Companion.getEMPTY();
    }

    public static float coerceAtLeastFloat(float __this, float minimumValue) {
        // A NaN value fails the comparison and is returned unchanged.
        return __this < minimumValue ? minimumValue : __this;
    }

    public static int coerceAtLeastInt(int __this, int minimumValue) {
        return __this < minimumValue ? minimumValue : __this;
    }

    public static long coerceAtLeastLong(long __this, long minimumValue) {
        return __this < minimumValue ? minimumValue : __this;
    }

    public static float coerceAtMostFloat(float __this, float maximumValue) {
        return __this > maximumValue ? maximumValue : __this;
    }

    public static int coerceAtMostInt(int __this, int maximumValue) {
        return __this > maximumValue ? maximumValue : __this;
    }

    public static long coerceAtMostLong(long __this, long maximumValue) {
        return __this > maximumValue ? maximumValue : __this;
    }

    public static int coerceInInt(int __this, int minimumValue, int maximumValue) {
        // A minimum above the maximum throws before any clamping; otherwise coerceInInt(15, 0, 10)
        // returns 10 and coerceInInt(-3, 0, 10) returns 0.
        if (minimumValue > maximumValue) {
            StringBuilder sb = new StringBuilder();
            sb.append("Cannot coerce value to an empty range: maximum ");
            sb.append(maximumValue);
            sb.append(" is less than minimum ");
            sb.append(minimumValue);
            sb.append('.');
            throw new IllegalArgumentException(sb.toString());
        }
        if (__this < minimumValue) {
            return minimumValue;
        }
        if (__this > maximumValue) {
            return maximumValue;
        }
        return __this;
    }

    public static IntProgression downToInt(int __this, int to) {
        // Step -1: downToInt(3, 1) yields 3, 2, 1, and a to above __this gives an empty
        // progression.
        return IntProgression.Companion.fromClosedRange(__this, to, -1);
    }

}
