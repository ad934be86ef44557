/*
 * Stand-in for the phone maker's framework wrapper com.oplus.wrapper.view.IWindowManager (not
 * served by any registry). Hands on to the framework's android.view.IWindowManager; with a null
 * binder it uses WindowManagerGlobal.getWindowManagerService(), the framework's own route.
 */
package com.oplus.wrapper.view;

import android.os.IBinder;
import android.os.RemoteException;
import android.view.WindowManagerGlobal;

public class IWindowManager {
    private final android.view.IWindowManager mTarget;

    private IWindowManager(android.view.IWindowManager target) {
        mTarget = target;
    }

    private android.view.IWindowManager target() {
        return mTarget != null ? mTarget : WindowManagerGlobal.getWindowManagerService();
    }

    public int getInitialDisplayDensity(int displayId) throws RemoteException {
        return target().getInitialDisplayDensity(displayId);
    }

    public void setForcedDisplayDensityForUser(int displayId, int density, int userId) throws RemoteException {
        target().setForcedDisplayDensityForUser(displayId, density, userId);
    }

    public static class Stub {
        private Stub() {
        }

        public static IWindowManager asInterface(IBinder binder) {
            return new IWindowManager(binder == null ? null : android.view.IWindowManager.Stub.asInterface(binder));
        }
    }
}
