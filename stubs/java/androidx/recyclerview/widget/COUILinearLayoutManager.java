package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Stand-in for the vendor UI widget library's linear layout manager: a plain
 * {@link LinearLayoutManager} (its VERTICAL/HORIZONTAL constants are inherited).
 */
public class COUILinearLayoutManager extends LinearLayoutManager {

    public COUILinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
