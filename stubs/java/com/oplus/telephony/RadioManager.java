/*
 * Stand-in for the phone maker's framework extension com.oplus.telephony.RadioManager (not served by
 * any registry): carrier and channel lock information of the modem. Android's radio has none of
 * these values, so the stand-in answers them from system properties (through the
 * com.oplus.wrapper.os.SystemProperties replacement):
 * - channel lock support: "persist.sys.oplus.radio.channel_lock_support" (0 when unset: not
 *   supported), replied in the message data under "keyInt"
 * - carrier lock operator: "persist.sys.oplus.radio.carrier_lock_operator" (0 when unset: no lock)
 * The radio is up as soon as it exists, so a subsystem-up registration is answered at once.
 */
package com.oplus.telephony;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.oplus.wrapper.os.SystemProperties;

public class RadioManager {
    public static final String PROP_CHANNEL_LOCK_SUPPORT = "persist.sys.oplus.radio.channel_lock_support";
    public static final String PROP_CARRIER_LOCK_OPERATOR = "persist.sys.oplus.radio.carrier_lock_operator";

    private final int mSlotId;

    private RadioManager(int slotId) {
        mSlotId = slotId;
    }

    public static RadioManager createForSlotId(Context context, int slotId) {
        return new RadioManager(slotId);
    }

    public void getChannelLockSupportStatus(Message response) {
        if (response == null) {
            return;
        }
        response.getData().putInt("keyInt", SystemProperties.getInt(PROP_CHANNEL_LOCK_SUPPORT, 0));
        if (response.getTarget() != null) {
            response.sendToTarget();
        }
    }

    public CarrierLockInfo getCarrierLockInfo() {
        return new CarrierLockInfo(SystemProperties.getInt(PROP_CARRIER_LOCK_OPERATOR, 0));
    }

    public void registerSubsysServiceUpNotification(Handler handler, int what) {
        if (handler != null) {
            handler.obtainMessage(what, mSlotId, 0).sendToTarget();
        }
    }

    public static class CarrierLockInfo {
        private final int mOperator;

        public CarrierLockInfo(int operator) {
            mOperator = operator;
        }

        /** The operator the device is locked to; 0 when not locked. */
        public int getOperator() {
            return mOperator;
        }
    }
}
