/*
 * SDK level checks that each return true without querying the running SDK, so any caller branch
 * meant for older releases never runs.
 */
package com.coloros.bootreg.common.utils;

public final class SdkUtil {
    private static final int SDK_VERSION_O = 26;
    private static final int SDK_VERSION_R = 30;
    private static final int SDK_VERSION_S = 31;
    public static final SdkUtil INSTANCE = new SdkUtil();

    private SdkUtil() {
    }

    public static final boolean isAtLeastS() {
        return true;
    }

    public static final boolean isAtLeastR() {
        return true;
    }

    public static final boolean isAtLeastO() {
        return true;
    }
}
