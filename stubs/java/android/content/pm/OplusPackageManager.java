/*
 * Stand-in for the phone maker's framework extension android.content.pm.OplusPackageManager (not
 * in Android, not served by any registry).
 *
 * - loadRegionFeature(path): the vendor package manager loads the region net-lock feature file.
 *   Android has no region feature store, so nothing is loaded and the answer is false (as on a
 *   phone without a net lock).
 * - getUninstallableAppConfig(type): the vendor list of packages of the given type (for example
 *   the launcher icons to hide). Read from the system property
 *   "persist.sys.oplus.pms.uninstallable_app_config.<type>", a comma-separated package list;
 *   empty when unset.
 */
package android.content.pm;

import android.os.RemoteException;
import android.os.SystemProperties;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class OplusPackageManager {
    public static final String PROP_UNINSTALLABLE_APP_CONFIG = "persist.sys.oplus.pms.uninstallable_app_config.";

    public OplusPackageManager() {
    }

    public boolean loadRegionFeature(String path) throws RemoteException {
        return false;
    }

    public List<String> getUninstallableAppConfig(int type) {
        List<String> result = new ArrayList<>();
        String value = SystemProperties.get(PROP_UNINSTALLABLE_APP_CONFIG + type, "");
        for (String item : value.split(",")) {
            if (!TextUtils.isEmpty(item.trim())) {
                result.add(item.trim());
            }
        }
        return result;
    }
}
