package com.oplus.wrapper.app.admin;

import android.content.ComponentName;
import android.content.Intent;
import android.os.UserHandle;

/**
 * Wraps the platform DevicePolicyManager passed to the constructor. Every constructor and method
 * here throws RuntimeException when called.
 */
public class DevicePolicyManager {
    public static final int STATE_USER_PROFILE_COMPLETE = 0;
    /**
     * This field and STATE_USER_SETUP_FINALIZED are assigned in the static block, not inline, so
     * they are not compile-time constants and callers read them at run time.
     */
    public static final int STATE_USER_PROFILE_FINALIZED;
    public static final int STATE_USER_SETUP_COMPLETE = 0;
    public static final int STATE_USER_SETUP_FINALIZED;
    public static final int STATE_USER_SETUP_INCOMPLETE = 0;
    public static final int STATE_USER_UNMANAGED = 0;

    static {
        STATE_USER_PROFILE_FINALIZED = 0;
        STATE_USER_SETUP_FINALIZED = 0;
    }

    public DevicePolicyManager(android.app.admin.DevicePolicyManager manager) { throw new RuntimeException("stub"); }

    public Intent createProvisioningIntentFromNfcIntent(Intent intent) { throw new RuntimeException("stub"); }

    public ComponentName getProfileOwnerAsUser(UserHandle handle) { throw new RuntimeException("stub"); }

    public boolean getScreenCaptureDisabled(ComponentName admin, int userId) { throw new RuntimeException("stub"); }

    public int getUserProvisioningState() { throw new RuntimeException("stub"); }

    public boolean isDeviceManaged() { throw new RuntimeException("stub"); }

    public boolean packageHasActiveAdmins(String packageName) { throw new RuntimeException("stub"); }
}
