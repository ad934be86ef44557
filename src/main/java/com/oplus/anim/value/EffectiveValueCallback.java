/*
 * Supplies a value of type T for an animated property. The animation passes frame data to
 * getValueInternal, which loads it into frameInfo and hands the result to getValue; by default
 * getValue returns the stored value. setValue replaces that value and, once setAnimation has
 * linked an animation, notifies its listeners.
 */
package com.oplus.anim.value;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

/**
 * 表达式效果动画：数据回调
 *
 */
public class EffectiveValueCallback<T> {

    /**
     * One frame-info holder per callback, created in each constructor and filled on every
     * getValueInternal call.
     */
    private final EffectiveFrameInfo<T> frameInfo;
    protected T value;
    private BaseKeyframeAnimation<?,?> animation;

    public EffectiveValueCallback() {
        this.frameInfo = new EffectiveFrameInfo<>();
        this.value = null;
    }

    public EffectiveValueCallback(T value) {
        this.frameInfo = new EffectiveFrameInfo<>();
        this.value = value;
    }

    public T getValue(EffectiveFrameInfo<T> effectiveFrameInfo) {
        return value;
    }

    public final T getValueInternal(float startFrame, float endFrame, T startValue, T endValue, float linearKeyframeProgress, float interpolatedKeyframeProgress, float overallProgress) {
        return getValue(frameInfo.set(startFrame, endFrame, startValue, endValue, linearKeyframeProgress, interpolatedKeyframeProgress, overallProgress));
    }

    public final void setAnimation(BaseKeyframeAnimation<?,?> animation){
        this.animation = animation;
    }

    public final void setValue(T value){
        this.value = value;
        // With no linked animation, the new value is only stored and is read on the next
        // getValueInternal call.
        if(animation != null){
            animation.notifyListeners();
        }
    }
}
