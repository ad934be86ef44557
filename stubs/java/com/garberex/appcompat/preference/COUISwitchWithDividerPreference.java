package com.garberex.appcompat.preference;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the vendor UI widget library's switch preference whose row separates its text from
 * the switch with a divider (the row layout draws it); it behaves as {@link COUISwitchPreference}.
 */
public class COUISwitchWithDividerPreference extends COUISwitchPreference {

    public COUISwitchWithDividerPreference(Context context) {
        super(context);
    }

    public COUISwitchWithDividerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUISwitchWithDividerPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public COUISwitchWithDividerPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
