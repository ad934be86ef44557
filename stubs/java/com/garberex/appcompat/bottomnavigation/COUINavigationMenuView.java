package com.garberex.appcompat.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the vendor UI widget library's navigation menu view, the base of the in-tree
 * COUITabNavigationMenuView and COUIToolNavigationMenuView: a FrameLayout holding the item layout
 * type (0 is the default layout) and the item height.
 */
public class COUINavigationMenuView extends FrameLayout {

    private int itemLayoutType;
    private int itemHeight;

    public COUINavigationMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUINavigationMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getItemLayoutType() {
        return itemLayoutType;
    }

    public void setItemLayoutType(int layoutType) {
        if (itemLayoutType != layoutType) {
            itemLayoutType = layoutType;
            requestLayout();
        }
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public void setItemHeight(int height) {
        if (itemHeight != height) {
            itemHeight = height;
            requestLayout();
        }
    }
}
