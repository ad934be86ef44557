package n2;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.WindowManager;

/** Stand-in for the vendor UI widget library's screen helper: {@link #m} is the real screen width. */
public class h {

    private h() {
    }

    /** The full width of the screen in px, system bars included. */
    public static int m(Context context) {
        WindowManager windowManager = context.getSystemService(WindowManager.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return windowManager.getMaximumWindowMetrics().getBounds().width();
        }
        Point size = new Point();
        windowManager.getDefaultDisplay().getRealSize(size);
        return size.x;
    }
}
