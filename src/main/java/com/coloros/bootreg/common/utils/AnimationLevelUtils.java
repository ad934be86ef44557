/*
 * Decides whether the device should use the richer animation tier. isAOrAPlusAnim first reads the
 * persist.sys.oplus.anim_level system property, which defaults to -1. Only when that property is
 * unset does it ask OplusPlatformLevelUtils for the platform animation level, queried through the
 * application context.
 */
package com.coloros.bootreg.common.utils;

import android.content.Context;

import com.oplus.util.OplusPlatformLevelUtils;
import com.oplus.wrapper.os.SystemProperties;

public final class AnimationLevelUtils {
    private static final int ANIMATION_LEVEL_A = 2;
    private static final int ANIMATION_LEVEL_A_PLUS = 1;
    private static final int ANIMATION_LEVEL_B = 4;
    private static final int ANIMATION_LEVEL_B_PLUS = 3;
    private static final int ANIMATION_LEVEL_UNDEFINED = -1;
    private static final String SYSTEM_PROPERTIES_ANIMATION_LEVEL = "persist.sys.oplus.anim_level";
    private static final String TAG = "AnimationLevelUtils";
    public static final AnimationLevelUtils INSTANCE = new AnimationLevelUtils();

    private AnimationLevelUtils() {
    }

    /**
     * Hands the platform utility the application context rather than the caller's context.
     */
    private static final int getAnimationLevelOld(Context context) {
        return OplusPlatformLevelUtils.getInstance(context.getApplicationContext()).getPlatformAnimationLevel();
    }

    /**
     * Returns -1 when the property is absent, and isAOrAPlusAnim treats that as undefined.
     */
    private static final int getAnimationLevel() {
        return SystemProperties.getInt("persist.sys.oplus.anim_level", -1);
    }

    private static final boolean isMiddleLevelAnimation(Context context) {
        return getAnimationLevelOld(context) == 2;
    }

    /**
     * Logs the platform level it reads, then returns true only when that level is exactly 3.
     */
    private static final boolean isHighLevelAnimation(Context context) {
        int animationLevelOld = getAnimationLevelOld(context);
        LogUtil.d(TAG, "isHighLevelAnimation, animationLevel: " + animationLevelOld);
        return animationLevelOld == 3;
    }

    /**
     * A null context returns false before any read. Worked cases: a property value of 1 (A_PLUS)
     * or 2 (A) gives true, 4 gives false, and -1 falls through to the platform level, where only 3
     * gives true.
     */
    public static final boolean isAOrAPlusAnim(Context context) {
        if (context == null) {
            return false;
        }
        int animationLevel = getAnimationLevel();
        LogUtil.d(TAG, "isAOrAPlusAnim, animationLevel: " + animationLevel);
        if (animationLevel != -1) {
            return animationLevel == 1 || getAnimationLevel() == 2;
        }
        // No system property set: fall back to the platform animation level
        return isHighLevelAnimation(context);
    }
}
