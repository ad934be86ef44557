package version;

import android.os.SystemProperties;

/**
 * Stand-in for the vendor UI widget library's OS version helper: the major number of the vendor
 * OS version (ro.build.version.opporom, "V13.1.0" gives 13), or 0 when it is unknown.
 */
public class OsVersionUtil {

    private OsVersionUtil() {
    }

    public static int getOsVersionCode() {
        String version = SystemProperties.get("ro.build.version.opporom", "");
        int i = 0;
        while (i < version.length() && !Character.isDigit(version.charAt(i))) {
            i++;
        }
        int code = 0;
        while (i < version.length() && Character.isDigit(version.charAt(i)) && code < 10000) {
            code = code * 10 + (version.charAt(i) - '0');
            i++;
        }
        return code;
    }
}
