/*
 * Clickable text span drawn in one of two colors, depending on a pressed flag the caller toggles,
 * and never underlined. Subclasses supply the click action.
 */
package com.coloros.bootreg.common.utils

import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * Touchable span.
 *
 */
abstract class TouchableSpan(private val mNormalTextColor: Int,
                             private val mPressedTextColor: Int) : ClickableSpan() {
    /**
     * Read only at draw time, so a change shows once the text is redrawn.
     */
    private var mIsPressed: Boolean = false

    /**
     * Set pressed.
     *
     * @param isPressed the isPressed
     */
    fun setPressed(isPressed: Boolean) {
        mIsPressed = isPressed
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = if (mIsPressed) mPressedTextColor else mNormalTextColor
        ds.isUnderlineText = false
    }
}
