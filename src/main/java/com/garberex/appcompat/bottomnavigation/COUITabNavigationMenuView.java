/*
 * On screens where ScreenUtils.isLargeScreen reports true, each measure pass first adds a
 * horizontal-centering rule to the icon inside every visible item and then lets
 * COUINavigationMenuView measure as usual.
 */
package com.garberex.appcompat.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.support.appcompat.R;

import screenutils.ScreenUtils;

public class COUITabNavigationMenuView extends COUINavigationMenuView {
    public COUITabNavigationMenuView(Context context) {
        this(context, null);
    }

    public COUITabNavigationMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUITabNavigationMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The rule is only ever added here, so items keep it for later passes.
        if (ScreenUtils.isLargeScreen(getContext())) {
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() != GONE) {
                    View icon = child.findViewById(R.id.icon);
                    // The cast requires each item's R.id.icon view to exist and sit in a
                    // RelativeLayout. Otherwise this line throws.
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) icon.getLayoutParams();
                    lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                }
            }
        }
        // The rules are set before the parent class measures, so that same pass already centers
        // the icons.
        super.onMeasure(widthSpec, heightSpec);
    }
}
