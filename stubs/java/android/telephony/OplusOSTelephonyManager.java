/*
 * Stand-in for the phone maker's framework extension android.telephony.OplusOSTelephonyManager (not
 * in Android, not served by any registry). Hands on to the framework's TelephonyManager: a slot
 * holds a card when the framework says so (hasIccCard) or when the slot's SIM state is a known one
 * other than absent.
 */
package android.telephony;

import android.content.Context;

public class OplusOSTelephonyManager {
    private final TelephonyManager mTelephonyManager;

    private OplusOSTelephonyManager(TelephonyManager telephonyManager) {
        mTelephonyManager = telephonyManager;
    }

    public static OplusOSTelephonyManager getDefault(Context context) {
        return new OplusOSTelephonyManager(context.getSystemService(TelephonyManager.class));
    }

    /**
     * Whether a SIM card is present in the given slot.
     */
    public boolean hasIccCardGemini(int slotIndex) {
        if (mTelephonyManager == null) {
            return false;
        }
        if (mTelephonyManager.hasIccCard(slotIndex)) {
            return true;
        }
        int state = mTelephonyManager.getSimState(slotIndex);
        return state != TelephonyManager.SIM_STATE_ABSENT && state != TelephonyManager.SIM_STATE_UNKNOWN;
    }
}
