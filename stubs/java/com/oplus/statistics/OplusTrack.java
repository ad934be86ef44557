/*
 * Stand-in for the phone maker's analytics SDK class com.oplus.statistics.OplusTrack (not served by
 * any registry). There is no analytics service to upload to: events are written to the Android
 * log (tag "OplusTrack") instead.
 */
package com.oplus.statistics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class OplusTrack {
    private static final String TAG = "OplusTrack";

    private OplusTrack() {
    }

    public static void init(Context context, OTrackConfig config) {
        Log.d(TAG, "init: " + (context == null ? null : context.getPackageName()));
    }

    public static void onCommon(Context context, String logTag, String eventId, Map<String, String> logMap) {
        Log.d(TAG, "onCommon: tag=" + logTag + ", event=" + eventId + ", data=" + logMap);
    }
}
