/*
 * Stand-in for the phone maker's framework extension android.app.OplusActivityManager (not in
 * Android, not served by any registry). Child-space (kids) mode and its app allow-list are a vendor
 * activity-manager feature with no Android equivalent: this stand-in keeps the requested state in
 * the process and logs it; nothing in Android enforces it.
 */
package android.app;

import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class OplusActivityManager {
    private static final String TAG = "OplusActivityManager";

    private static boolean sChildSpaceMode;
    private static final List<String> sAllowLaunchApps = new ArrayList<>();

    public OplusActivityManager() {
    }

    public void setChildSpaceMode(boolean mode) throws RemoteException {
        synchronized (sAllowLaunchApps) {
            sChildSpaceMode = mode;
        }
        Log.d(TAG, "setChildSpaceMode: " + mode);
    }

    public void setAllowLaunchApps(List<String> packageNames) throws RemoteException {
        synchronized (sAllowLaunchApps) {
            sAllowLaunchApps.clear();
            if (packageNames != null) {
                sAllowLaunchApps.addAll(packageNames);
            }
        }
        Log.d(TAG, "setAllowLaunchApps: " + packageNames + ", child space mode: " + sChildSpaceMode);
    }
}
