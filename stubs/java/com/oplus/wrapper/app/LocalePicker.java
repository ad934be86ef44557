/*
 * Stand-in for the phone maker's framework wrapper com.oplus.wrapper.app.LocalePicker (not served
 * by any registry). Hands on to the framework's com.android.internal.app.LocalePicker, which
 * changes the system locale through the activity manager's persistent configuration update.
 */
package com.oplus.wrapper.app;

import java.util.Locale;

public class LocalePicker {
    private LocalePicker() {
    }

    public static void updateLocale(Locale locale) {
        com.android.internal.app.LocalePicker.updateLocale(locale);
    }
}
