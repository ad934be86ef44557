/*
 * Clickable span whose only drawing change is the underline, which is off by default. Subclasses
 * supply the click action.
 */
package com.coloros.bootreg.common.utils

import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * Underline span.
 *
 */
abstract class UnderlineSpan(private val mIsUnderline: Boolean = false) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = mIsUnderline
    }
}
