/*
 * Computes a PointF property value by blending the keyframe's start and end points on each axis at
 * the interpolated progress, then shifting the result by the offset from getOffset. getValue is
 * final, so a subclass changes the result only through getOffset, which by default returns the
 * stored value.
 */
package com.oplus.anim.value;

import android.graphics.PointF;

import com.airbnb.lottie.utils.MiscUtils;

/**
 * 表达效果动画：相对PointF数据回调基类
 *
 */
public class EffectiveRelativePointValueCallback extends EffectiveValueCallback<PointF> {

    /**
     * Reused output: getValue overwrites and returns this same instance on every call, so a result
     * kept by a caller changes on the next call.
     */
    private final PointF point = new PointF();

    public EffectiveRelativePointValueCallback() {
    }

    public EffectiveRelativePointValueCallback(PointF offset) {
        super(offset);
    }

    @Override
    public final PointF getValue(EffectiveFrameInfo<PointF> effectiveFrameInfo) {
        PointF startPoint = effectiveFrameInfo.getStartValue();
        PointF endPoint = effectiveFrameInfo.getEndValue();
        float interpolatedKeyframeProgress = effectiveFrameInfo.getInterpolatedKeyframeProgress();
        float newX = MiscUtils.lerp(startPoint.x, endPoint.x, interpolatedKeyframeProgress);
        float newY = MiscUtils.lerp(startPoint.y, endPoint.y, interpolatedKeyframeProgress);
        this.point.set(newX, newY);
        PointF offset = getOffset(effectiveFrameInfo);
        // Example: start (0,0), end (10,20) and progress 0.5 give (5,10); offset (1,-2) moves it
        // to (6,8).
        point.offset(offset.x, offset.y);
        return this.point;
    }

    public PointF getOffset(EffectiveFrameInfo<PointF> effectiveFrameInfo) {
        if (value != null) {
            return value;
        }
        throw new IllegalArgumentException("You must provide a static value in the constructor , call setValue, or override getValue.");
    }
}
