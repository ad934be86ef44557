package gridutils;

import android.content.Context;

/**
 * Stand-in for the vendor UI widget library's responsive grid: windows under 600 dp wide have 4
 * columns, under 840 dp 8, wider ones 12. The columns sit between two outer margins and are
 * separated by gutters.
 */
public class GridUtils {
    public static final int GRID_SMALL = 0;
    public static final int GRID_MEDIUM = 1;
    public static final int GRID_LARGE = 2;

    private static final int[] COLUMNS = {4, 8, 12};
    private static final int[] MARGIN_DP = {16, 24, 40};
    private static final int[] GUTTER_DP = {16, 16, 24};

    private GridUtils() {
    }

    /** The grid of the current window width. */
    public static int getGridType(Context context) {
        int widthDp = context.getResources().getConfiguration().screenWidthDp;
        if (widthDp < 600) {
            return GRID_SMALL;
        }
        return widthDp < 840 ? GRID_MEDIUM : GRID_LARGE;
    }

    /**
     * The width, in px, of {@code columns} columns of the grid laid over {@code totalWidth} px,
     * gutters between them included. With a non-zero {@code flag} the gutters on both outer sides
     * are included too. Never more than {@code totalWidth}.
     */
    public static float computeGridWidth(int totalWidth, int columns, int gridType, int flag, Context context) {
        int type = Math.max(GRID_SMALL, Math.min(GRID_LARGE, gridType));
        float density = context.getResources().getDisplayMetrics().density;
        float margin = MARGIN_DP[type] * density;
        float gutter = GUTTER_DP[type] * density;
        int total = COLUMNS[type];
        int used = Math.max(1, Math.min(total, columns));
        float column = (totalWidth - 2 * margin - (total - 1) * gutter) / total;
        float width = used * column + (used - 1) * gutter;
        if (flag != 0) {
            width += 2 * gutter;
        }
        return Math.max(0f, Math.min(totalWidth, width));
    }
}
