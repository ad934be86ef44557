/*
 * Reports whether the device uses file-based encryption by reading the ro.crypto.type system
 * property through reflection; only the value "file" gives true.
 */
package app.font;

import android.util.Log;

public abstract class FbeStateChecker {
    public static boolean isFbeEnabled() {
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            String forEncry =
                    (String) systemPropertiesClass.getMethod("get", new Class[]{String.class})
                            .invoke(systemPropertiesClass, new Object[]{"ro.crypto.type"});
            if ("file".equals(forEncry)) {
                return true;
            }

        } catch (Exception e) {
            // Any reflection or invocation failure is logged and counts as not enabled.
            Log.d("FbeStateCheckUtil",
                    "fail to get fbe status message is " + e.getMessage());
        }

        return false;
    }
}
