package helper;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;

/**
 * Stand-in for the vendor UI widget library's dark-mode helper for lists and their rows: whether
 * night mode is on, and whether the system may darken a view on its own (force dark). The app
 * imports it under several names (widget., app.view., p1.a_2); {@link #configure},
 * {@link #setEnabledState} and {@link #b} are one call.
 */
public class RecyclerViewHelper {

    private RecyclerViewHelper() {
    }

    public static boolean isNightMode(Context context) {
        return context != null && (context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /** Lets the system darken the view by itself in night mode (true) or not (false). */
    public static void configure(View view, boolean forceDarkAllowed) {
        if (view != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            view.setForceDarkAllowed(forceDarkAllowed);
        }
    }

    public static void setEnabledState(View view, boolean forceDarkAllowed) {
        configure(view, forceDarkAllowed);
    }

    public static void b(View view, boolean forceDarkAllowed) {
        configure(view, forceDarkAllowed);
    }

    /** Turns the edge effect shown when the view is pulled past its ends on or off. */
    public static void setOverScrollEnabled(View view, boolean enabled) {
        if (view != null) {
            view.setOverScrollMode(enabled ? View.OVER_SCROLL_ALWAYS : View.OVER_SCROLL_NEVER);
        }
    }
}
