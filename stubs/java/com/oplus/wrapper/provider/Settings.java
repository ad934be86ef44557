/*
 * Stand-in for the phone maker's framework wrapper com.oplus.wrapper.provider.Settings (not served
 * by any registry). Hands on to the framework's per-user android.provider.Settings calls; the
 * names are the framework's.
 */
package com.oplus.wrapper.provider;

import android.content.ContentResolver;

public class Settings {
    private Settings() {
    }

    public static final class Secure {
        public static final String USER_SETUP_COMPLETE = android.provider.Settings.Secure.USER_SETUP_COMPLETE;
        public static final String ACCESSIBILITY_DISPLAY_MAGNIFICATION_ENABLED =
                android.provider.Settings.Secure.ACCESSIBILITY_DISPLAY_MAGNIFICATION_ENABLED;
        public static final String MANAGED_PROVISIONING_DPC_DOWNLOADED =
                android.provider.Settings.Secure.MANAGED_PROVISIONING_DPC_DOWNLOADED;

        private Secure() {
        }

        public static String getStringForUser(ContentResolver resolver, String name, int userHandle) {
            return android.provider.Settings.Secure.getStringForUser(resolver, name, userHandle);
        }

        public static boolean putStringForUser(ContentResolver resolver, String name, String value, int userHandle) {
            return android.provider.Settings.Secure.putStringForUser(resolver, name, value, userHandle);
        }
    }

    public static final class System {
        private System() {
        }

        public static int getIntForUser(ContentResolver resolver, String name, int def, int userHandle) {
            return android.provider.Settings.System.getIntForUser(resolver, name, def, userHandle);
        }

        public static boolean putIntForUser(ContentResolver resolver, String name, int value, int userHandle) {
            return android.provider.Settings.System.putIntForUser(resolver, name, value, userHandle);
        }
    }
}
