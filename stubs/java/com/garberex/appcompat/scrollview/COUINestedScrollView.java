package com.garberex.appcompat.scrollview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/** Stand-in for the vendor UI widget library's scroll view: a {@link NestedScrollView}. */
public class COUINestedScrollView extends NestedScrollView {

    public COUINestedScrollView(Context context) {
        super(context);
    }

    public COUINestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUINestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
