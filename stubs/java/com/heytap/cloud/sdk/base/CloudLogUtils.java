/*
 * Stand-in for the cloud backup SDK class com.heytap.cloud.sdk.base.CloudLogUtils (not served by
 * any registry). Hands on to android.util.Log.
 */
package com.heytap.cloud.sdk.base;

import android.util.Log;

public class CloudLogUtils {
    private CloudLogUtils() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
