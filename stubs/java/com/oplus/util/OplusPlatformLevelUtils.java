/*
 * Stand-in for the phone maker's framework extension com.oplus.util.OplusPlatformLevelUtils (not
 * served by any registry): the device's animation tier (3 = high, 2 = middle, 1 = low). Read from
 * the system property "ro.oplus.platform.animation_level" (through the
 * com.oplus.wrapper.os.SystemProperties replacement); 3 when unset.
 */
package com.oplus.util;

import android.content.Context;

import com.oplus.wrapper.os.SystemProperties;

public class OplusPlatformLevelUtils {
    public static final String PROP_ANIMATION_LEVEL = "ro.oplus.platform.animation_level";
    public static final int DEFAULT_ANIMATION_LEVEL = 3;

    private static final OplusPlatformLevelUtils INSTANCE = new OplusPlatformLevelUtils();

    private OplusPlatformLevelUtils() {
    }

    public static OplusPlatformLevelUtils getInstance(Context context) {
        return INSTANCE;
    }

    public int getPlatformAnimationLevel() {
        return SystemProperties.getInt(PROP_ANIMATION_LEVEL, DEFAULT_ANIMATION_LEVEL);
    }
}
