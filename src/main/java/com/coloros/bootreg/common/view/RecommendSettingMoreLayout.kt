package com.coloros.bootreg.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

import com.oplus.wrapper.view.View

/**
 * Recommend setting more layout.
 *
 */
class RecommendSettingMoreLayout(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    companion object {
        private const val CHILD_COUNT = 2
        /**
         * Added before the line-start offset in onLayout is truncated to Int.
         */
        private const val ROUND_HALF = 0.5
    }

    /**
     * Lays out a title TextView and a second view. The second view goes beside the title when both
     * fit the width, after the title's last line when that line has room left, and on a new line
     * otherwise. Any other child setup falls back to FrameLayout measuring.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        val firstChild = getChildAt(0)
        if (childCount != CHILD_COUNT || firstChild !is TextView) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        // measure tvTitle
        measureChild(firstChild, widthMeasureSpec, heightMeasureSpec)
        var parentWidth = firstChild.measuredWidth
        var parentHeight = firstChild.measuredHeight

        // measure tvTips
        val secondChild = getChildAt(1)
        measureChild(secondChild, widthMeasureSpec, heightMeasureSpec)
        val secondChildMeasuredWidth = secondChild.measuredWidth
        // FrameLayout children carry FrameLayout.LayoutParams, a MarginLayoutParams subclass, so
        // the cast holds for children of this layout.
        val secondLayoutParams = secondChild.layoutParams as MarginLayoutParams

        val secondChildMeasuredHeight = secondChild.measuredHeight
        // Example: a 300 px title, an 80 px second view and margins of 8 + 8 give 396, so the pair
        // overflows a 360 px width.
        val contentWidth = parentWidth + secondChildMeasuredWidth +
                secondLayoutParams.leftMargin + secondLayoutParams.rightMargin

        if (contentWidth > widthSize) {
            //  Two child views are too long to be placed in the parent view(length out of width)
            if (firstChild.lineCount == 1) {
                // One line, tvTips will be placed in the second line
                parentHeight += secondLayoutParams.topMargin + secondChildMeasuredHeight
            } else {
                // In the case of length out of width, the last digit of the last
                // line can be arranged in two lines
                val splitLineWidth = getFinallyLineWidth(firstChild)
                // Width the second child needs, margins included
                val secondsLineWidth = secondChildMeasuredWidth +
                        (secondLayoutParams.leftMargin + secondLayoutParams.rightMargin)
                if (splitLineWidth + secondsLineWidth >= widthSize) {
                    // The space left in the last line after cutting is used for
                    // the second-rank view. The actual rest length is not enough,
                    // so the second-rank view is still displayed in the second line
                    parentHeight += secondLayoutParams.topMargin + secondChildMeasuredHeight
                }
                // A wrapped multi-line title takes at least the available width.
                parentWidth = parentWidth.coerceAtLeast(widthSize)
            }
        } else {
            // Both fit on one line, so the width is exactly their sum and the height is the
            // title's.
            parentWidth = contentWidth
        }
        setMeasuredDimension(parentWidth, parentHeight)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // This uses the final width rather than the measure spec, so the two fit tests can differ
        // if the parent assigns another width.
        val parentWidth = right - left
        val firstChild = getChildAt(0)
        // In the fallback case neither child is positioned here.
        if (childCount != CHILD_COUNT || firstChild !is TextView) {
            return
        }
        val firstChildMeasuredWidth = firstChild.measuredWidth
        val firstChildMeasuredHeight = firstChild.measuredHeight

        // Place the first child view in the upper left corner of the parent view
        firstChild.layout(0, 0, firstChildMeasuredWidth, firstChildMeasuredHeight)

        // Get the second child view
        val secondChild = getChildAt(1)
        val secondChildMeasuredWidth = secondChild.measuredWidth
        val secondLayoutParams = secondChild.layoutParams as MarginLayoutParams
        val secondChildMeasuredHeight = secondChild.measuredHeight

        val contentWidth = firstChildMeasuredWidth + secondChildMeasuredWidth +
                secondLayoutParams.leftMargin + secondLayoutParams.rightMargin
        val left: Int
        val top: Int

        if (contentWidth > parentWidth) {
            if (firstChild.lineCount == 1) {
                // One line,  tvTips will be placed in the second line
                top = firstChildMeasuredHeight + secondLayoutParams.topMargin
                // In RTL the second view sits against the right edge, inset by both of its
                // margins.
                left = if (isRTL) {
                    parentWidth - secondLayoutParams.rightMargin - secondChildMeasuredWidth -
                            secondLayoutParams.leftMargin
                } else {
                    // tvTips only needs to consider leftMargin in the second row
                    secondLayoutParams.leftMargin
                }
            } else {
                // Need to find out the exact width of the final splitting line
                val splitLineWidth = getFinallyLineWidth(firstChild)

                // Since the last line width is too small to place a second-level
                // view according to the actual width, contentWidth is larger than
                // parentWidth, the specific content is shown below
                //  [a b c d e f ...................]
                //  [g h........................   j]
                if (secondLayoutParams.leftMargin + splitLineWidth + secondChildMeasuredWidth +
                    secondLayoutParams.rightMargin < parentWidth
                ) {
                    // Mirrors the LTR position: counted from the right edge, the second view
                    // starts past the last line's width plus its margins.
                    left = if (isRTL) {
                        parentWidth - secondLayoutParams.rightMargin -
                                splitLineWidth - secondChildMeasuredWidth -
                                secondLayoutParams.leftMargin
                    } else {
                        splitLineWidth + secondLayoutParams.leftMargin
                    }
                    val lineCount = firstChild.lineCount
                    // Aligns the view with the top of the title's last line, assuming equal line
                    // heights. For 3 lines in 90 px, 90 * 2 / 3 = 60, and 60 + 0.5 truncates to
                    // 60.
                    top = (firstChildMeasuredHeight * (lineCount - 1) / lineCount +
                            ROUND_HALF).toInt()
                } else {
                    // When dealing with single-line cases, you cannot split midway
                    // on the last line,and need to place them directly on the new
                    // line based on the actual width of tvTips
                    top = firstChildMeasuredHeight + secondLayoutParams.topMargin
                    left = if (isRTL) {
                        parentWidth - secondLayoutParams.rightMargin -
                                secondChildMeasuredWidth - secondLayoutParams.leftMargin
                    } else {
                        // The second-level view is also only related to the left margin
                        secondLayoutParams.leftMargin
                    }
                }
            }
        } else {
            left = if (isRTL) {
                parentWidth - secondLayoutParams.rightMargin - firstChildMeasuredWidth -
                        secondChildMeasuredWidth - secondLayoutParams.leftMargin
            } else {
                firstChildMeasuredWidth + secondLayoutParams.leftMargin
            }
            top = 0
        }
        secondChild.layout(
            left,
            top,
            secondChildMeasuredWidth + left,
            secondChildMeasuredHeight + top
        )
    }

    /**
     * Obtain the exact width of the specified line in the TextView.
     * Note: If the total number of text lines specified is less than the passed in lineIndex,
     * 0 will be returned.
     *
     * @param textView  TextView object
     * @param lineIndex Specify a line, start with 0，(first line：0, second line：1, ...)
     * @return The width of the line in pixels, rounded.
     */
    private fun getLineWidth(textView: TextView, lineIndex: Int): Int {
        val layout = textView.layout
        val lineCount = textView.lineCount
        // Index 0 always yields 0, as do a missing layout (text not laid out yet) and an index
        // past the last line. A single-line title therefore reports width 0.
        if (layout != null && lineIndex > 0 && lineIndex < lineCount) {
            // Rounds half up: 123.5 becomes 124.
            return (layout.getLineWidth(lineIndex) + 0.5).toInt()
        }
        return 0
    }

    /**
     * Obtain the exact width of the final newline line in the TextView.
     * Note: If the text is a single line, 0 is returned.
     *
     * @param textView TextView object
     * @return  The width of the line in pixels, rounded.
     */
    private fun getFinallyLineWidth(textView: TextView): Int {
        // With no lines the index is -1 and the result is 0.
        val finallyLineIndex = textView.lineCount - 1
        return getLineWidth(textView, finallyLineIndex)
    }

    private val isRTL: Boolean get() = View(this).isLayoutRtl
}
