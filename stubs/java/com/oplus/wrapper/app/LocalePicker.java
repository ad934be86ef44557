/*
 * Stand-in for the phone maker's framework wrapper com.oplus.wrapper.app.LocalePicker (not served
 * by any registry). Hands on to the framework's com.android.internal.app.LocalePicker, which
 * changes the system locale through the activity manager's persistent configuration update. On a
 * phone the system then sends the new global configuration to every app process, where the
 * ActivityThread applies it (resources, default LocaleList, onConfigurationChanged of the
 * application and its components); here that step is done for the calling process, the same way.
 */
package com.oplus.wrapper.app;

import android.app.ActivityThread;
import android.app.ResourcesManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.LocaleList;

import java.util.Locale;

public class LocalePicker {
    private LocalePicker() {
    }

    public static void updateLocale(Locale locale) {
        com.android.internal.app.LocalePicker.updateLocale(locale);
        applyToProcess(new LocaleList(locale));
    }

    /** What the ConfigurationChangeItem sent by the system does in the app's process. */
    private static void applyToProcess(LocaleList locales) {
        ActivityThread thread = ActivityThread.currentActivityThread();
        if (thread == null) {
            return;
        }
        // The process's copy of the global configuration, as its resources were last given it.
        Configuration current = ResourcesManager.getInstance().getConfiguration();
        Configuration config = new Configuration(current);
        config.setLocales(locales);
        config.userSetLocale = true;
        // The system numbers each global configuration; the process ignores one that is not newer.
        config.seq = current.seq + 1;
        thread.updatePendingConfiguration(config);
        thread.handleConfigurationChanged(config, Context.DEVICE_ID_DEFAULT);
    }
}
