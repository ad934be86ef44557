/*
 * Narrows its content to a grid width that GridUtils computes from the window's visible display
 * frame and a column count held in an integer resource. In percentMode 1 it forces its own
 * measured width to that grid width, optionally capped by the parent's size. Any other mode
 * instead pads every child equally on both sides, so the content spans the grid width centered in
 * the frame. All of this runs on every onMeasure and is skipped entirely when percentIndentEnabled
 * is false.
 */
package com.garberex.appcompat.grid;

import gridutils.GridUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.support.appcompat.R;

public class PercentWidthFrameLayout extends FrameLayout {

    /**
     * Holds the resource id of an integer resource that supplies the column count, not the count
     * itself. A value of 0 means no grid is applied.
     */
    public int gridNumber;

    /**
     * Passed unchanged to GridUtils.computeGridWidth.
     */
    private int specialFlag;

    /**
     * A value of 1 selects width mode. Every other value selects child padding, but only 0
     * restores padding in the fallback branch.
     */
    public int percentMode = 0;

    private boolean percentIndentEnabled = true;

    /**
     * Read only in percentMode 1.
     */
    private boolean underParent = false;

    /**
     * This layout's own padding at construction. The fallback branch writes it onto children as
     * their left and right padding.
     */
    private int originalPaddingStart;

    private int originalPaddingEnd;

    public PercentWidthFrameLayout(Context context) {
        this(context, null);
    }

    public PercentWidthFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PercentWidthFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        // Without a context, every field keeps its declared default.
        if (getContext() != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PercentWidthFrameLayout);
            gridNumber = typedArray.getResourceId(R.styleable.PercentWidthFrameLayout_gridNumber, 0);
            specialFlag = typedArray.getInteger(R.styleable.PercentWidthFrameLayout_specialFlag, 0);
            percentIndentEnabled = typedArray.getBoolean(R.styleable.PercentWidthFrameLayout_percentIndentEnabled, true);
            percentMode = typedArray.getInt(R.styleable.PercentWidthFrameLayout_percentMode, 0);
            underParent = typedArray.getBoolean(R.styleable.PercentWidthFrameLayout_underParent, false);
            // Read after the superclass constructor has applied the view attributes, so it
            // includes any padding set in XML.
            originalPaddingStart = getPaddingStart();
            originalPaddingEnd = getPaddingEnd();
            typedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (percentIndentEnabled) {
            Rect mRect = new Rect();
            getWindowVisibleDisplayFrame(mRect);
            int col = 0;
            if (gridNumber > 0) {
                col = getResources().getInteger(gridNumber);
            }
            // The grid applies only with a positive column count, a non-empty display frame, and
            // an offered width no wider than that frame. Any other case goes to the fallback.
            if (col > 0 && mRect.width() > 0 && MeasureSpec.getSize(widthMeasureSpec) <= mRect.width()) {
                if (percentMode == 1) {
                    int expectedWidth = (int) GridUtils.computeGridWidth(mRect.width(), col, GridUtils.getGridType(getContext()), specialFlag, getContext());
                    if (underParent) {
                        int mode = MeasureSpec.getMode(widthMeasureSpec);
                        int size = MeasureSpec.getSize(widthMeasureSpec);
                        // An UNSPECIFIED spec or a zero size leaves the grid width uncapped. For
                        // example, a grid width of 800 under EXACTLY 600 becomes 600.
                        if (size > 0 && (mode == MeasureSpec.EXACTLY || mode == MeasureSpec.AT_MOST)) {
                            expectedWidth = Math.min(expectedWidth, size);
                        }
                    }
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(expectedWidth, MeasureSpec.EXACTLY);
                } else {
                    // Half of the space that the grid leaves unused. For example, a 1080 px frame
                    // with an 840 px grid gives 120 px on each side.
                    int midSpace = (mRect.width() - (int) GridUtils.computeGridWidth(mRect.width(), col, GridUtils.getGridType(getContext()), specialFlag, getContext())) / 2;
                    for (int i = 0; i < getChildCount(); i++) {
                        // Replaces each child's left and right padding and keeps its top and
                        // bottom.
                        getChildAt(i).setPadding(midSpace, getChildAt(i).getPaddingTop(), midSpace, getChildAt(i).getPaddingBottom());
                    }
                }
            } else {
                // In mode 1 the fallback changes nothing, and the offered width spec passes
                // through as is.
                if (percentMode == 0) {
                    for (int i = 0; i < getChildCount(); i++) {
                        getChildAt(i).setPadding(originalPaddingStart, getChildAt(i).getPaddingTop(), originalPaddingEnd, getChildAt(i).getPaddingBottom());
                    }
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Disabling skips the whole block, so padding already set on children stays until something
     * else changes it.
     */
    public void setPercentIndentEnabled(boolean enabled) {
        percentIndentEnabled = enabled;
        requestLayout();
    }
}
