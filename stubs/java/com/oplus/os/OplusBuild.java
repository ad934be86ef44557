/*
 * Stand-in for the phone maker's framework extension com.oplus.os.OplusBuild (not served by any
 * registry): the vendor OS version code.
 *
 * The code is read from the system property "ro.build.version.oplus.code" (through the
 * com.oplus.wrapper.os.SystemProperties replacement). Codes: 22 = 11.3, 23 = 12.0, 24 = 12.1,
 * 29 = 13.2, above 30 = 14 and later, above 35 = later than 15.0.1. With nothing set the answer is
 * 36, a current release on this Android 15 framework. The named version fields are read by
 * reflection under exactly these names.
 */
package com.oplus.os;

import com.oplus.wrapper.os.SystemProperties;

public class OplusBuild {
    public static final String PROP_OS_VERSION_CODE = "ro.build.version.oplus.code";
    public static final int DEFAULT_OS_VERSION_CODE = 36;

    public static final int OplusOS_11_3 = 22;

    private OplusBuild() {
    }

    public static int getOplusOSVERSION() {
        return SystemProperties.getInt(PROP_OS_VERSION_CODE, DEFAULT_OS_VERSION_CODE);
    }
}
