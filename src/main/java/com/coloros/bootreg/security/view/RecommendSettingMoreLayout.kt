/*
 * Places a TextView and one second view inside a FrameLayout so that the second view sits on the
 * text's first row, at the end of the text's last line, or on a new row below. onMeasure and
 * onLayout run the same width tests on the measured sizes and the last-line width, so the size
 * reported in measure matches the spot chosen in layout. Both methods handle only the case of
 * exactly two children where the first is a TextView. For any other set of children, measuring
 * falls back to FrameLayout.
 */
package com.coloros.bootreg.security.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/**
 * Lays out a text view followed by a second view, placed after the text's last line when it fits,
 * otherwise below the text.
 */
class RecommendSettingMoreLayout(context: Context, attrs: AttributeSet?)
    : FrameLayout(context, attrs) {

    private fun getLineWidthAt(view: TextView, line: Int): Int {
        val layout = view.layout
        val lineCount = view.lineCount
        return if (layout == null || line <= 0 || line >= lineCount) {
            0
        } else (layout.getLineWidth(line) + 0.5).toInt()
    }

    private fun getLastLineWidth(view: TextView): Int = getLineWidthAt(view, view.lineCount - 1);

    private fun isRtl(): Boolean = isLayoutRtl

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val textView = getChildAt(0)
        if (childCount == 2 && textView is TextView) {
            val layoutWidth = r - l
            val textWidth = textView.measuredWidth
            val textHeight = textView.measuredHeight
            // The text is always placed at the top-left corner, in RTL too. Only the second view's
            // position depends on direction.
            textView.layout(0, 0, textWidth, textHeight)
            val moreTV = getChildAt(1)
            val moreTVWidth = moreTV.measuredWidth
            val moreTVLp = moreTV.layoutParams as ViewGroup.MarginLayoutParams
            val moreTVHeight = moreTV.measuredHeight

            val x: Int
            val y: Int
            // There are three outcomes: side by side on one row (y = 0), after the last line of
            // wrapped text, or on a new row under the text.
            if (textWidth + moreTVWidth + moreTVLp.leftMargin + moreTVLp.rightMargin > layoutWidth) {
                if (textView.lineCount == 1) {
                    x = if (isRtl()) {
                        // In RTL, x counts back from the right edge. For example, layoutWidth 400,
                        // margins 8 and 8, and width 60 give 400 - 8 - 60 - 8 = 324.
                        layoutWidth - moreTVLp.rightMargin - moreTVWidth - moreTVLp.leftMargin
                    } else {
                        moreTVLp.leftMargin
                    }
                    y = textHeight + moreTVLp.topMargin
                } else {
                    val lineWidth = getLastLineWidth(textView)
                    if (lineWidth + moreTVWidth + moreTVLp.leftMargin + moreTVLp.rightMargin < layoutWidth) {
                        x = if (isRtl()) {
                            layoutWidth - moreTVLp.rightMargin - lineWidth - moreTVWidth - moreTVLp.leftMargin
                        } else {
                            moreTVLp.leftMargin + lineWidth
                        }
                        // The top of the last line is estimated as a share of the text height,
                        // with integer division done first. For example, height 100 over 3 lines
                        // gives 200 / 3 = 66.
                        y = (textHeight * (textView.lineCount - 1) / textView.lineCount + 0.5).toInt()
                    } else {
                        x = if (isRtl()) {
                            layoutWidth - moreTVLp.rightMargin - moreTVWidth - moreTVLp.leftMargin
                        } else {
                            moreTVLp.leftMargin
                        }
                        y = textHeight + moreTVLp.topMargin
                    }
                }
            } else {
                x = if (isRtl()) {
                    layoutWidth - moreTVLp.rightMargin - textWidth - moreTVWidth - moreTVLp.leftMargin
                } else {
                    textWidth + moreTVLp.leftMargin
                }
                y = 0
            }
            moreTV.layout(x, y, x + moreTVWidth, y + moreTVHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val specWidth = MeasureSpec.getSize(widthMeasureSpec)
        val textView = getChildAt(0)
        if (childCount == 2 && textView is TextView) {
            // Both children are measured against the parent's specs before any side-by-side test
            // uses their widths.
            measureChild(textView, widthMeasureSpec, heightMeasureSpec)
            var textViewWidth = textView.measuredWidth
            var textViewHeight = textView.measuredHeight
            val moreTV = getChildAt(1)
            measureChild(moreTV, widthMeasureSpec, heightMeasureSpec)
            val moreTVWidth = moreTV.measuredWidth
            val moreTVLp = moreTV.layoutParams as ViewGroup.MarginLayoutParams
            val moreTVHeight = moreTV.measuredHeight
            val totalWidth = textViewWidth + moreTVWidth + moreTVLp.leftMargin + moreTVLp.rightMargin
            val totalHeight: Int
            if (totalWidth > specWidth) {
                if (textView.lineCount == 1) {
                    totalHeight = textViewHeight + moreTVHeight + moreTVLp.topMargin
                } else {
                    val lineWidth = getLastLineWidth(textView)
                    if (lineWidth + moreTVWidth + moreTVLp.leftMargin + moreTVLp.rightMargin > specWidth) {
                        // Wrapped text whose last line leaves no room for the second view needs an
                        // extra row, made of the second view's height plus its top margin.
                        textViewHeight += moreTVHeight + moreTVLp.topMargin
                    }
                    textViewWidth = textViewWidth.coerceAtMost(specWidth)
                    totalHeight = textViewHeight
                }
            } else {
                // When everything fits on one row, the reported width is the sum of both widths
                // and the second view's side margins.
                textViewWidth = totalWidth
                totalHeight = textViewHeight
            }
            setMeasuredDimension(textViewWidth, totalHeight)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
