/*
 * Stand-in for the phone maker's framework wrapper com.oplus.wrapper.os.SystemProperties (not
 * served by any registry). Hands every read on to the framework's android.os.SystemProperties,
 * so a property set on the device (or in a test through android.os.SystemProperties.set) is seen.
 */
package com.oplus.wrapper.os;

public class SystemProperties {
    private SystemProperties() {
    }

    public static String get(String key) {
        return android.os.SystemProperties.get(key);
    }

    public static String get(String key, String def) {
        return android.os.SystemProperties.get(key, def);
    }

    public static int getInt(String key, int def) {
        return android.os.SystemProperties.getInt(key, def);
    }

    public static long getLong(String key, long def) {
        return android.os.SystemProperties.getLong(key, def);
    }

    public static boolean getBoolean(String key, boolean def) {
        return android.os.SystemProperties.getBoolean(key, def);
    }
}
