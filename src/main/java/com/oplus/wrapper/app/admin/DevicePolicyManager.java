/*
 * Gives callers the platform's six user provisioning-state constants and six device-policy calls
 * without exposing the platform type. The only state is the platform manager passed to the
 * constructor. No method adds checks or changes arguments or results, so behaviour and exceptions
 * are the platform's.
 */
package com.oplus.wrapper.app.admin;

import android.content.ComponentName;
import android.content.Intent;
import android.os.UserHandle;

/**
 * Wraps the platform DevicePolicyManager passed to the constructor. Every method hands on to it, and
 * the constants are the platform's values.
 */
public class DevicePolicyManager {
    public static final int STATE_USER_PROFILE_COMPLETE = android.app.admin.DevicePolicyManager.STATE_USER_PROFILE_COMPLETE;
    public static final int STATE_USER_PROFILE_FINALIZED;
    public static final int STATE_USER_SETUP_COMPLETE = android.app.admin.DevicePolicyManager.STATE_USER_SETUP_COMPLETE;
    public static final int STATE_USER_SETUP_FINALIZED;
    public static final int STATE_USER_SETUP_INCOMPLETE = android.app.admin.DevicePolicyManager.STATE_USER_SETUP_INCOMPLETE;
    public static final int STATE_USER_UNMANAGED = android.app.admin.DevicePolicyManager.STATE_USER_UNMANAGED;

    static {
        // Java needs each blank static final to be assigned exactly once in a static initializer.
        // Otherwise the class does not compile.
        STATE_USER_PROFILE_FINALIZED = android.app.admin.DevicePolicyManager.STATE_USER_PROFILE_FINALIZED;
        STATE_USER_SETUP_FINALIZED = android.app.admin.DevicePolicyManager.STATE_USER_SETUP_FINALIZED;
    }

    /**
     * Set once in the constructor and never checked for null. With a null manager, construction
     * succeeds and the first method call throws NullPointerException.
     */
    private final android.app.admin.DevicePolicyManager mManager;

    public DevicePolicyManager(android.app.admin.DevicePolicyManager manager) { mManager = manager; }

    public Intent createProvisioningIntentFromNfcIntent(Intent intent) { return mManager.createProvisioningIntentFromNfcIntent(intent); }

    public ComponentName getProfileOwnerAsUser(UserHandle handle) { return mManager.getProfileOwnerAsUser(handle); }

    public boolean getScreenCaptureDisabled(ComponentName admin, int userId) { return mManager.getScreenCaptureDisabled(admin, userId); }

    /**
     * Returns the platform's provisioning state, which it reports as one of the STATE_USER_*
     * values declared above.
     */
    public int getUserProvisioningState() { return mManager.getUserProvisioningState(); }

    public boolean isDeviceManaged() { return mManager.isDeviceManaged(); }

    public boolean packageHasActiveAdmins(String packageName) { return mManager.packageHasActiveAdmins(packageName); }
}
