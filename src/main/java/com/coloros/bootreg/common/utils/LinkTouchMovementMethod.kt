/*
 * Makes touchable spans in a TextView show a pressed state while a finger is on them, and fires
 * the link only if the finger lifts on the same span. On ACTION_DOWN, the span under the touch is
 * stored in mPressedSpan and its text is selected. A move onto different text clears both. The
 * final event is handed to LinkMovementMethod only if a span is still pressed, and every event is
 * consumed.
 */
package com.coloros.bootreg.common.utils

import android.text.Layout
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

class LinkTouchMovementMethod : LinkMovementMethod() {

    /**
     * The span pressed by the current gesture; it becomes null once the finger leaves it or the
     * gesture ends.
     */
    private var mPressedSpan: TouchableSpan? = null

    private fun getPressedSpan(
        textView: TextView,
        spannable: Spannable,
        event: MotionEvent
    ): TouchableSpan? {
        // Converts view coordinates to layout coordinates by subtracting padding and adding
        // scroll. For example, with top padding 10 and scrollY 40, a touch at y 30 maps to layout
        // y 60.
        val left = event.x.toInt() - textView.totalPaddingLeft + textView.scrollX
        val top = event.y.toInt() - textView.totalPaddingTop + textView.scrollY
        val layout: Layout = textView.layout
        val line = layout.getLineForVertical(top)
        val offset = layout.getOffsetForHorizontal(line, left.toFloat())
        val spans = spannable.getSpans(offset, offset, TouchableSpan::class.java)
        var touchedSpan: TouchableSpan? = null
        if (spans.isNotEmpty()) {
            touchedSpan = spans[0]
        }
        return touchedSpan
    }

    override fun onTouchEvent(textView: TextView, spannable: Spannable, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mPressedSpan = getPressedSpan(textView, spannable, event)
                if (mPressedSpan != null) {
                    mPressedSpan!!.setPressed(true)
                    Selection.setSelection(
                        spannable, spannable.getSpanStart(mPressedSpan),
                        spannable.getSpanEnd(mPressedSpan)
                    )
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val touchedSpan = getPressedSpan(textView, spannable, event)
                if (mPressedSpan != null && touchedSpan != mPressedSpan) {
                    mPressedSpan!!.setPressed(false)
                    mPressedSpan = null
                    Selection.removeSelection(spannable)
                }
            }
            else -> {
                if (mPressedSpan != null) {
                    mPressedSpan!!.setPressed(false)
                    super.onTouchEvent(textView, spannable, event)
                }
                mPressedSpan = null
                Selection.removeSelection(spannable)
            }
        }
        return true
    }

}
