package color;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

/** Stand-in for the vendor UI widget library's colour helper: reads colours from the theme. */
public class ColorUtil {

    private ColorUtil() {
    }

    /** The colour the context's theme gives the attribute, or 0 when it gives none. */
    public static int getAttrColor(Context context, int attr) {
        if (context == null) {
            return 0;
        }
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return 0;
        }
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        if (value.resourceId != 0) {
            return ContextCompat.getColorStateList(context, value.resourceId).getDefaultColor();
        }
        return 0;
    }

    public static int getColorFromAttr(Context context, int attr) {
        return getAttrColor(context, attr);
    }
}
