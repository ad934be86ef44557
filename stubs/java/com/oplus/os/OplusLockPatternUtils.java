/*
 * Stand-in for the phone maker's framework extension com.oplus.os.OplusLockPatternUtils (not served
 * by any registry). Hands on to the framework's lock-screen helper
 * com.android.internal.widget.LockPatternUtils for the application's context. Where the device
 * has no lock-settings service (a test runtime), it asks the framework's KeyguardManager instead,
 * which knows only whether the user is secured; a secured user then reports
 * PASSWORD_QUALITY_SOMETHING.
 */
package com.oplus.os;

import android.app.ActivityThread;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.os.ServiceManager;

import com.android.internal.widget.LockPatternUtils;

public class OplusLockPatternUtils {
    private final Context mContext;

    public OplusLockPatternUtils() {
        mContext = ActivityThread.currentApplication();
    }

    private LockPatternUtils framework() {
        if (mContext == null || ServiceManager.getService("lock_settings") == null) {
            return null;
        }
        return new LockPatternUtils(mContext);
    }

    public boolean isSecure(int userId) {
        LockPatternUtils utils = framework();
        if (utils != null) {
            return utils.isSecure(userId);
        }
        KeyguardManager keyguardManager = mContext == null ? null : mContext.getSystemService(KeyguardManager.class);
        return keyguardManager != null && keyguardManager.isDeviceSecure(userId);
    }

    public int getKeyguardStoredPasswordQuality(int userId) {
        LockPatternUtils utils = framework();
        if (utils != null) {
            return utils.getKeyguardStoredPasswordQuality(userId);
        }
        return isSecure(userId) ? DevicePolicyManager.PASSWORD_QUALITY_SOMETHING
                : DevicePolicyManager.PASSWORD_QUALITY_UNSPECIFIED;
    }
}
