/*
 * Stand-in for the phone maker's framework extension android.telephony.OplusTelephonyManager (not in
 * Android, not served by any registry). requestForTelephonyEvent is the vendor radio (RIL) request
 * channel; Android's radio has none of these values, so the stand-in answers them from system
 * properties, and what the app sets is kept for later reads in this process:
 * - 6032 read the eSIM GPIO: reply "gpioStatus" = "persist.sys.oplus.telephony.esim_gpio" (0 when
 *   unset, as on a phone without an eSIM switch)
 * - 6033 set the eSIM GPIO from "gpioStatus"; reply an empty bundle
 * - 6034 set the UIM (SIM card) power from "uimStatus"; reply an empty bundle
 * - 6008 SIM lock: reply "result" = "persist.sys.oplus.telephony.simlock" (0 when unset: not locked)
 * Any other event id gets null, as an unknown request does.
 */
package android.telephony;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemProperties;

public class OplusTelephonyManager {
    public static final int EVENT_GET_ESIM_GPIO = 6032;
    public static final int EVENT_SET_ESIM_GPIO = 6033;
    public static final int EVENT_SET_UIM_POWER = 6034;
    public static final int EVENT_GET_SIMLOCK = 6008;

    public static final String PROP_ESIM_GPIO = "persist.sys.oplus.telephony.esim_gpio";
    public static final String PROP_SIMLOCK = "persist.sys.oplus.telephony.simlock";

    private static final String KEY_GPIO_STATUS = "gpioStatus";
    private static final String KEY_UIM_STATUS = "uimStatus";
    private static final String KEY_RESULT = "result";

    private static final Object LOCK = new Object();
    private static OplusTelephonyManager sInstance;
    /** Values set through events 6033 and 6034; null until the app sets them. */
    private Integer mEsimGpio;
    private Integer mUimStatus;

    private OplusTelephonyManager() {
    }

    public static OplusTelephonyManager getInstance(Context context) {
        synchronized (LOCK) {
            if (sInstance == null) {
                sInstance = new OplusTelephonyManager();
            }
            return sInstance;
        }
    }

    public Bundle requestForTelephonyEvent(int slotId, int eventId, Bundle data) {
        synchronized (LOCK) {
            Bundle reply = new Bundle();
            switch (eventId) {
                case EVENT_GET_ESIM_GPIO:
                    reply.putInt(KEY_GPIO_STATUS,
                            mEsimGpio != null ? mEsimGpio : SystemProperties.getInt(PROP_ESIM_GPIO, 0));
                    return reply;
                case EVENT_SET_ESIM_GPIO:
                    if (data != null && data.containsKey(KEY_GPIO_STATUS)) {
                        mEsimGpio = data.getInt(KEY_GPIO_STATUS);
                    }
                    return reply;
                case EVENT_SET_UIM_POWER:
                    if (data != null && data.containsKey(KEY_UIM_STATUS)) {
                        mUimStatus = data.getInt(KEY_UIM_STATUS);
                    }
                    return reply;
                case EVENT_GET_SIMLOCK:
                    reply.putInt(KEY_RESULT, SystemProperties.getInt(PROP_SIMLOCK, 0));
                    return reply;
                default:
                    return null;
            }
        }
    }
}
