/*
 * Stand-in for the phone maker's framework wrapper com.oplus.wrapper.os.PowerManager (not served by
 * any registry). Hands on to the framework's android.os.PowerManager given to the constructor
 * (null when the power service is missing, then nothing happens).
 */
package com.oplus.wrapper.os;

public class PowerManager {
    private final android.os.PowerManager mPowerManager;

    public PowerManager(android.os.PowerManager powerManager) {
        mPowerManager = powerManager;
    }

    /**
     * Powers the device off through the framework.
     */
    public void shutdown(boolean confirm, String reason, boolean wait) {
        if (mPowerManager != null) {
            mPowerManager.shutdown(confirm, reason, wait);
        }
    }
}
