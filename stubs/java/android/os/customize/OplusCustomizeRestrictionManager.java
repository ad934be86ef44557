/*
 * Stand-in for the phone maker's device-management extension
 * android.os.customize.OplusCustomizeRestrictionManager (not in Android, not served by any
 * registry). The enterprise restrictions are read from system properties (false when unset, as on
 * an unmanaged phone):
 * - "persist.sys.oplus.mdm.change_wallpaper_disabled"
 * - "persist.sys.oplus.mdm.change_pictorial_disabled"
 * getInstance, isChangePictorialDisabled and isChangeWallpaperDisabled are called by reflection
 * under exactly these names.
 */
package android.os.customize;

import android.content.ComponentName;
import android.content.Context;
import android.os.SystemProperties;

public class OplusCustomizeRestrictionManager {
    public static final String PROP_CHANGE_WALLPAPER_DISABLED = "persist.sys.oplus.mdm.change_wallpaper_disabled";
    public static final String PROP_CHANGE_PICTORIAL_DISABLED = "persist.sys.oplus.mdm.change_pictorial_disabled";

    private static final OplusCustomizeRestrictionManager INSTANCE = new OplusCustomizeRestrictionManager();

    private OplusCustomizeRestrictionManager() {
    }

    public static OplusCustomizeRestrictionManager getInstance(Context context) {
        return INSTANCE;
    }

    public boolean isChangePictorialDisabled(ComponentName admin) {
        return SystemProperties.getBoolean(PROP_CHANGE_PICTORIAL_DISABLED, false);
    }

    public boolean isChangeWallpaperDisabled(ComponentName admin) {
        return SystemProperties.getBoolean(PROP_CHANGE_WALLPAPER_DISABLED, false);
    }
}
