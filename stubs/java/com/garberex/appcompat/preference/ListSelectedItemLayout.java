package com.garberex.appcompat.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for the vendor UI widget library's card row layout: the LinearLayout that holds a
 * preference row inside a card (id coui_preference in the row layouts).
 */
public class ListSelectedItemLayout extends LinearLayout {

    public ListSelectedItemLayout(Context context) {
        super(context);
    }

    public ListSelectedItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListSelectedItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
