/*
 * Stand-in for com.oplus.anim.value.EffectiveFrameInfo of the phone maker's Lottie-like animation
 * engine (com.oplus.anim, not served by any registry): the data of one keyframe step given to a
 * value callback. It is Lottie's LottieFrameInfo (on the class path), with set returning this type.
 */
package com.oplus.anim.value;

import com.airbnb.lottie.value.LottieFrameInfo;

public class EffectiveFrameInfo<T> extends LottieFrameInfo<T> {
    public EffectiveFrameInfo() {
    }

    @Override
    public EffectiveFrameInfo<T> set(float startFrame, float endFrame, T startValue, T endValue,
            float linearKeyframeProgress, float interpolatedKeyframeProgress, float overallProgress) {
        super.set(startFrame, endFrame, startValue, endValue, linearKeyframeProgress,
                interpolatedKeyframeProgress, overallProgress);
        return this;
    }
}
