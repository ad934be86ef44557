/*
 * Stand-in for the phone maker's settings provider helper com.oplus.providers.AppSettings (not
 * served by any registry). Hands on to the framework's android.provider.Settings tables of the
 * same names. A null ContentResolver reads the default and writes nothing.
 */
package com.oplus.providers;

import android.content.ContentResolver;

public class AppSettings {
    private AppSettings() {
    }

    public static final class System {
        private System() {
        }

        public static int getInt(ContentResolver resolver, String name, int def) {
            return resolver == null ? def : android.provider.Settings.System.getInt(resolver, name, def);
        }

        public static boolean putInt(ContentResolver resolver, String name, int value) {
            return resolver != null && android.provider.Settings.System.putInt(resolver, name, value);
        }
    }

    public static final class Secure {
        private Secure() {
        }

        public static int getInt(ContentResolver resolver, String name, int def) {
            return resolver == null ? def : android.provider.Settings.Secure.getInt(resolver, name, def);
        }

        public static boolean putInt(ContentResolver resolver, String name, int value) {
            return resolver != null && android.provider.Settings.Secure.putInt(resolver, name, value);
        }
    }

    public static final class Global {
        private Global() {
        }

        public static int getInt(ContentResolver resolver, String name, int def) {
            return resolver == null ? def : android.provider.Settings.Global.getInt(resolver, name, def);
        }

        public static boolean putInt(ContentResolver resolver, String name, int value) {
            return resolver != null && android.provider.Settings.Global.putInt(resolver, name, value);
        }
    }
}
