package com.garberex.appcompat.preference;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the vendor UI widget library's jump preference: a {@link COUIPreference} row that
 * opens another page through its click listener or intent.
 */
public class COUIJumpPreference extends COUIPreference {

    public COUIJumpPreference(Context context) {
        super(context);
    }

    public COUIJumpPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIJumpPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public COUIJumpPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
