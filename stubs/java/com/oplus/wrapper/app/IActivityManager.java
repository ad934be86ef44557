/*
 * Stand-in for the phone maker's framework wrapper com.oplus.wrapper.app.IActivityManager (not
 * served by any registry). Hands on to the framework's android.app.IActivityManager. When the
 * binder given to Stub.asInterface is null (no "activity" service registered), it uses
 * ActivityManager.getService(), which is how the framework itself reaches that service.
 */
package com.oplus.wrapper.app;

import android.app.ActivityManager;
import android.content.res.Configuration;
import android.os.IBinder;
import android.os.RemoteException;

public class IActivityManager {
    private final android.app.IActivityManager mTarget;

    private IActivityManager(android.app.IActivityManager target) {
        mTarget = target;
    }

    private android.app.IActivityManager target() {
        return mTarget != null ? mTarget : ActivityManager.getService();
    }

    public boolean updateConfiguration(Configuration values) throws RemoteException {
        return target().updateConfiguration(values);
    }

    public boolean switchUser(int userId) throws RemoteException {
        return target().switchUser(userId);
    }

    public static class Stub {
        private Stub() {
        }

        public static IActivityManager asInterface(IBinder binder) {
            return new IActivityManager(binder == null ? null : android.app.IActivityManager.Stub.asInterface(binder));
        }
    }
}
