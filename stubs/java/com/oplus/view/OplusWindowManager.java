/*
 * Stand-in for the phone maker's framework extension com.oplus.view.OplusWindowManager (not served
 * by any registry). Hides the navigation bar's back button for one window through the framework's
 * per-window system UI flag View.STATUS_BAR_DISABLE_BACK on the window's decor view.
 */
package com.oplus.view;

import android.view.View;
import android.view.Window;

public class OplusWindowManager {
    private OplusWindowManager() {
    }

    @SuppressWarnings("deprecation")
    public static void hideNavigationBarBackButton(Window window, boolean hide) {
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        int visibility = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(hide ? visibility | View.STATUS_BAR_DISABLE_BACK
                : visibility & ~View.STATUS_BAR_DISABLE_BACK);
    }
}
