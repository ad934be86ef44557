/*
 * Stand-in for the phone maker's device-management extension
 * android.os.customize.OplusCustomizeConnectivityManager (not in Android, not served by any
 * registry). The enterprise "Wi-Fi force-disabled" policy is read from the system property
 * "persist.sys.oplus.mdm.wlan_force_disabled" (false when unset, as on an unmanaged phone).
 * isWlanForceDisabled is called by reflection under exactly this name.
 */
package android.os.customize;

import android.content.Context;
import android.os.SystemProperties;

public class OplusCustomizeConnectivityManager {
    public static final String PROP_WLAN_FORCE_DISABLED = "persist.sys.oplus.mdm.wlan_force_disabled";

    private static final OplusCustomizeConnectivityManager INSTANCE = new OplusCustomizeConnectivityManager();

    private OplusCustomizeConnectivityManager() {
    }

    public static OplusCustomizeConnectivityManager getInstance(Context context) {
        return INSTANCE;
    }

    public boolean isWlanForceDisabled() {
        return SystemProperties.getBoolean(PROP_WLAN_FORCE_DISABLED, false);
    }
}
