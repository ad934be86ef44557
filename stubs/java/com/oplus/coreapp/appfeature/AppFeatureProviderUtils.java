/*
 * Stand-in for the phone maker's SDK class com.oplus.coreapp.appfeature.AppFeatureProviderUtils
 * (not served by any registry): the per-app feature configuration.
 *
 * Each feature is read from the system property of the same name (through the
 * com.oplus.wrapper.os.SystemProperties replacement), so a device build, a run or a test sets, for
 * example, "com.oplus.bootreg_region_euex=true". Lists are comma-separated. With nothing set, no
 * feature is supported and each getter answers its default (an empty list for lists), as on a
 * plain export phone. The ContentResolver of the vendor provider is not needed and may be null.
 */
package com.oplus.coreapp.appfeature;

import android.content.ContentResolver;
import android.text.TextUtils;

import com.oplus.wrapper.os.SystemProperties;

import java.util.ArrayList;
import java.util.List;

public class AppFeatureProviderUtils {
    private AppFeatureProviderUtils() {
    }

    private static String read(String featureName) {
        return TextUtils.isEmpty(featureName) ? "" : SystemProperties.get(featureName, "").trim();
    }

    public static boolean isFeatureSupport(ContentResolver resolver, String featureName) {
        return getBoolean(resolver, featureName, false);
    }

    public static boolean getBoolean(ContentResolver resolver, String featureName, boolean defaultValue) {
        return TextUtils.isEmpty(featureName) ? defaultValue : SystemProperties.getBoolean(featureName, defaultValue);
    }

    public static int getInt(ContentResolver resolver, String featureName, int defaultValue) {
        return TextUtils.isEmpty(featureName) ? defaultValue : SystemProperties.getInt(featureName, defaultValue);
    }

    public static long getLong(ContentResolver resolver, String featureName, long defaultValue) {
        return TextUtils.isEmpty(featureName) ? defaultValue : SystemProperties.getLong(featureName, defaultValue);
    }

    public static float getFloat(ContentResolver resolver, String featureName, float defaultValue) {
        String value = read(featureName);
        if (value.isEmpty()) {
            return defaultValue;
        }
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static String getString(ContentResolver resolver, String featureName, String defaultValue) {
        String value = read(featureName);
        return value.isEmpty() ? defaultValue : value;
    }

    public static List<String> getStringList(ContentResolver resolver, String featureName) {
        List<String> result = new ArrayList<>();
        for (String item : read(featureName).split(",")) {
            if (!item.trim().isEmpty()) {
                result.add(item.trim());
            }
        }
        return result;
    }
}
