/*
 * Stand-in for the phone maker's framework wrapper com.oplus.wrapper.telephony.euicc.EuiccManager
 * (not served by any registry). The values are the framework's android.telephony.euicc.EuiccManager
 * ones.
 */
package com.oplus.wrapper.telephony.euicc;

public class EuiccManager {
    public static final String ACTION_PROVISION_EMBEDDED_SUBSCRIPTION =
            android.telephony.euicc.EuiccManager.ACTION_PROVISION_EMBEDDED_SUBSCRIPTION;
    public static final String EXTRA_FORCE_PROVISION = android.telephony.euicc.EuiccManager.EXTRA_FORCE_PROVISION;

    private EuiccManager() {
    }
}
