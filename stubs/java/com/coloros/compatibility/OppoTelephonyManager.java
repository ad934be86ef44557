/*
 * Stand-in for the phone maker's compatibility SDK class
 * com.coloros.compatibility.OppoTelephonyManager (not served by any registry). Hands on to the
 * framework's TelephonyManager; a null context does nothing.
 */
package com.coloros.compatibility;

import android.content.Context;
import android.telephony.TelephonyManager;

public class OppoTelephonyManager {
    private OppoTelephonyManager() {
    }

    /**
     * Switches mobile data on or off.
     */
    public static void setDataEnabled(Context context, boolean enable) {
        TelephonyManager telephonyManager = context == null ? null : context.getSystemService(TelephonyManager.class);
        if (telephonyManager != null) {
            telephonyManager.setDataEnabled(enable);
        }
    }
}
