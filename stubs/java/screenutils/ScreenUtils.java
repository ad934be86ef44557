package screenutils;

import android.content.Context;

/** Stand-in for the vendor UI widget library's screen helper. */
public class ScreenUtils {

    private ScreenUtils() {
    }

    /** A large screen is one whose smallest width is at least 600 dp (tablets, unfolded phones). */
    public static boolean isLargeScreen(Context context) {
        return context != null && context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
