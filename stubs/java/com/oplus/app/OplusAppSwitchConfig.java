/*
 * Stand-in for the phone maker's framework extension com.oplus.app.OplusAppSwitchConfig (not served
 * by any registry): which apps an app-switch observer watches, as lists of names by config type.
 */
package com.oplus.app;

import java.util.ArrayList;
import java.util.List;

public class OplusAppSwitchConfig {
    private final List<String> mNames = new ArrayList<>();

    public OplusAppSwitchConfig() {
    }

    /**
     * Adds package names (or "package/class" activity names) to watch.
     */
    public void addAppConfig(int type, List<String> names) {
        if (names != null) {
            mNames.addAll(names);
        }
    }

    boolean matches(String packageName, String className) {
        if (packageName == null) {
            return false;
        }
        return mNames.contains(packageName) || (className != null && mNames.contains(packageName + "/" + className));
    }
}
