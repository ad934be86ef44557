/*
 * Stand-in for the phone maker's framework extension com.oplus.content.OplusFeatureConfigManager
 * (not served by any registry): the device feature flags.
 *
 * Each feature is read from the system property of the same name (through the
 * com.oplus.wrapper.os.SystemProperties replacement), so a device build, a run or a test sets a
 * feature with, for example, "oplus.software.carrier.uss_device=true". With nothing set, no
 * feature is present and every string answers its default, as on a plain export phone.
 */
package com.oplus.content;

import android.os.RemoteException;
import android.text.TextUtils;

import com.oplus.wrapper.os.SystemProperties;

public class OplusFeatureConfigManager {
    private static final OplusFeatureConfigManager INSTANCE = new OplusFeatureConfigManager();

    private OplusFeatureConfigManager() {
    }

    public static OplusFeatureConfigManager getInstance() {
        return INSTANCE;
    }

    public boolean hasFeature(String name) throws RemoteException {
        return !TextUtils.isEmpty(name) && SystemProperties.getBoolean(name, false);
    }

    public String getString(String name, String defaultValue) throws RemoteException {
        if (TextUtils.isEmpty(name)) {
            return defaultValue;
        }
        String value = SystemProperties.get(name);
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }
}
