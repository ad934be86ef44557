/*
 * Stand-in for the phone maker's framework wrapper com.oplus.wrapper.telephony.TelephonyManager
 * (not served by any registry). Hands on to the framework's android.telephony.TelephonyManager.
 */
package com.oplus.wrapper.telephony;

public class TelephonyManager {
    private final android.telephony.TelephonyManager mTelephonyManager;

    public TelephonyManager(android.telephony.TelephonyManager telephonyManager) {
        mTelephonyManager = telephonyManager;
    }

    /**
     * Whether mobile data is switched on.
     */
    public boolean getDataEnabled() {
        return mTelephonyManager.isDataEnabled();
    }
}
