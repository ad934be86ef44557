/*
 * Stand-in for the phone maker's framework wrapper com.oplus.wrapper.app.StatusBarManager (not
 * served by any registry). Hands on to the framework's android.app.StatusBarManager, with the
 * framework's flag values.
 */
package com.oplus.wrapper.app;

public class StatusBarManager {
    public static final int DISABLE_NONE = android.app.StatusBarManager.DISABLE_NONE;
    public static final int DISABLE_SYSTEM_INFO = android.app.StatusBarManager.DISABLE_SYSTEM_INFO;
    public static final int DISABLE_CLOCK = android.app.StatusBarManager.DISABLE_CLOCK;
    public static final int DISABLE_NOTIFICATION_ICONS = android.app.StatusBarManager.DISABLE_NOTIFICATION_ICONS;
    public static final int DISABLE_RECENT = android.app.StatusBarManager.DISABLE_RECENT;
    public static final int DISABLE_HOME = android.app.StatusBarManager.DISABLE_HOME;
    public static final int DISABLE_BACK = android.app.StatusBarManager.DISABLE_BACK;
    public static final int DISABLE_EXPAND = android.app.StatusBarManager.DISABLE_EXPAND;

    private final android.app.StatusBarManager mStatusBarManager;

    public StatusBarManager(android.app.StatusBarManager statusBarManager) {
        mStatusBarManager = statusBarManager;
    }

    public void disable(int what) {
        mStatusBarManager.disable(what);
    }

    public void setDisabledForSetup(boolean disabled) {
        mStatusBarManager.setDisabledForSetup(disabled);
    }
}
