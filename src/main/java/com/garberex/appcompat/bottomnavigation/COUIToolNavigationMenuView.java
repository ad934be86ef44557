/*
 * Lays out navigation items side by side at one fixed height, which comes from setItemHeight. The
 * available width is split evenly across the items, and each item is capped at half of it. The
 * view's own start and end margins come from one of two dimension resources, chosen by whether
 * getItemLayoutType is zero. That choice is made again on construction, on configuration change
 * and on layout-type change. The margins are written into this view's layout params at every
 * measure and after a configuration change.
 */
package com.garberex.appcompat.bottomnavigation;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.support.appcompat.R;

public class COUIToolNavigationMenuView extends COUINavigationMenuView {

    /**
     * Stays 0 until setItemHeight is called. It is used as the exact height of every item and of
     * this view.
     */
    private int itemHeight;
    /**
     * Has room for five entries, so onMeasure throws ArrayIndexOutOfBoundsException if there are
     * more than five children.
     */
    private int[] childWidths;

    private int edgePadding;

    public COUIToolNavigationMenuView(Context context) {
        this(context, null);
    }

    /**
     * This constructor repeats the padding choice instead of delegating to the three-argument one,
     * so the two must be kept in step.
     */
    public COUIToolNavigationMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        edgePadding = getResources().getDimensionPixelSize(R.dimen.coui_tool_navigation_edge_item_padding);
        if (getItemLayoutType() != 0) {
            edgePadding = getResources().getDimensionPixelSize(R.dimen.coui_tool_navigation_edge_item_default_padding);
        }
        childWidths = new int[5];
    }

    public COUIToolNavigationMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        edgePadding = getResources().getDimensionPixelSize(R.dimen.coui_tool_navigation_edge_item_padding);
        if (getItemLayoutType() != 0) {
            edgePadding = getResources().getDimensionPixelSize(R.dimen.coui_tool_navigation_edge_item_default_padding);
        }
        childWidths = new int[5];
    }

    /**
     * Only stores the value. It takes effect at the next onMeasure.
     */
    @Override
    public void setItemHeight(int height) {
        itemHeight = height;
    }

    /**
     * The cast needs this view to be attached to a parent that gives it margin layout params. A
     * null or non-margin params object throws here.
     */
    public void applyEdgeMargins() {
        ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();
        layoutParams.setMarginStart(edgePadding);
        layoutParams.setMarginEnd(edgePadding);
        setLayoutParams(layoutParams);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        edgePadding = getResources().getDimensionPixelSize(R.dimen.coui_tool_navigation_edge_item_padding);
        if (getItemLayoutType() != 0) {
            edgePadding = getResources().getDimensionPixelSize(R.dimen.coui_tool_navigation_edge_item_default_padding);
        }
        applyEdgeMargins();
    }

    /**
     * Recomputes the padding but does not apply it. The new margins reach the layout params at the
     * next onMeasure.
     */
    @Override
    public void setItemLayoutType(int layoutType) {
        super.setItemLayoutType(layoutType);
        edgePadding = getResources().getDimensionPixelSize(R.dimen.coui_tool_navigation_edge_item_padding);
        if (getItemLayoutType() != 0) {
            edgePadding = getResources().getDimensionPixelSize(R.dimen.coui_tool_navigation_edge_item_default_padding);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        applyEdgeMargins();
        int measureWidth = View.MeasureSpec.getSize(widthSpec);
        int childCnt = getChildCount();
        // The incoming height spec is ignored; every child gets exactly itemHeight.
        int heightSpec2 = View.MeasureSpec.makeMeasureSpec(this.itemHeight,
                MeasureSpec.EXACTLY);
        // Prevents division by zero when there are no children. The loops below then do nothing,
        // and the width comes out as 0.
        int cntGreaterZero = childCnt > 0 ? childCnt : 1;
        int viewPerWidth = measureWidth / cntGreaterZero;
        // The remainder is handed out one pixel at a time from the first child onward. For
        // example, 1003 px over 3 children gives 334 each with 1 left, so the widths are 335, 334,
        // 334.
        int viewLeftWidth = measureWidth - viewPerWidth * childCnt;
        for (int i = 0; i < childCnt; i++) {
            childWidths[i] = viewPerWidth;
            if (viewLeftWidth > 0) {
                childWidths[i] += 1;
                viewLeftWidth--;
            }
        }
        int totalWidth = 0;
        for (int i = 0; i < childCnt; i++) {
            View child = getChildAt(i);
            // The half-width cap only matters when there is a single child. For example, 1000 px
            // with one child measures that child at 500.
            int itemWidth = Math.min(measureWidth / 2, childWidths[i]);
            child.measure(View.MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY),
                    heightSpec2);
            ViewGroup.LayoutParams childLayoutParams = child.getLayoutParams();
            // Writes the measured width back into the child's layout params, so later layout uses
            // the same value.
            childLayoutParams.width = child.getMeasuredWidth();
            totalWidth += child.getMeasuredWidth();
        }
        
        // The view's width is the sum of its children's widths, which can be less than the
        // available width (500 of 1000 in the one-child case). Its height is itemHeight.
        setMeasuredDimension(resolveSizeAndState(totalWidth,
                MeasureSpec.makeMeasureSpec(totalWidth, MeasureSpec.EXACTLY), 0),
                resolveSizeAndState(itemHeight, heightSpec2, 0));
    }
}
