/*
 * Computes a Float property value by blending the keyframe's start and end values at the
 * interpolated progress, then adding the offset from getOffset, which by default returns the
 * stored value and throws when none is set.
 */
package com.oplus.anim.value;

import com.airbnb.lottie.utils.MiscUtils;

/**
 * 表达效果动画：相对Float数据回调基类
 *
 */
public class EffectiveRelativeFloatValueCallback extends EffectiveValueCallback<Float> {

    public EffectiveRelativeFloatValueCallback() {
    }

    public EffectiveRelativeFloatValueCallback(Float offset) {
        super(offset);
    }

    @Override
    public Float getValue(EffectiveFrameInfo<Float> effectiveFrameInfo) {
        // Example: start 10, end 20, progress 0.25 and offset 3 give 12.5 + 3 = 15.5.
        return MiscUtils.lerp(effectiveFrameInfo.getStartValue(), effectiveFrameInfo.getEndValue(), effectiveFrameInfo.getInterpolatedKeyframeProgress()) + getOffset(effectiveFrameInfo);
    }

    public  Float getOffset(EffectiveFrameInfo<Float> effectiveFrameInfo){
        if (value != null) {
            return value;
        }
        throw new IllegalArgumentException("You must provide a static value in the constructor , call setValue, or override getValue.");
    }
}
