/*
 * Stand-in for the phone maker's framework wrapper com.oplus.wrapper.os.ServiceManager (not served
 * by any registry). Hands on to the framework's android.os.ServiceManager.
 */
package com.oplus.wrapper.os;

import android.os.IBinder;

public class ServiceManager {
    private ServiceManager() {
    }

    public static IBinder getService(String name) {
        return android.os.ServiceManager.getService(name);
    }
}
