/*
 * Paints the text with a horizontal linear gradient whose position moves with a progress value,
 * giving a sweep across the text.
 */
package com.coloros.bootreg.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class GradientTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    AppCompatTextView(context, attrs, defStyle) {

    companion object {
        private const val TAG = "GradientTextView"

        private const val GRADIENT_START_COLOR = -0x1a000001
        private const val GRADIENT_END_COLOR = -0x1b000000

        private const val ALPHA_START = 0.000f
        private const val ALPHA_END = 0.9433f
    }

    private var progress = 0f

    override fun onDraw(canvas: Canvas) {
        val width = width.toFloat()
        // The gradient shifts right by the unrevealed fraction of the width. For example, width
        // 200 and progress 0.25 give 150, so the gradient spans 150 to 350.
        val extraWidth = width * (1 - progress)

        // CLAMP extends the start colour over any text left of the gradient's start.
        val shader = LinearGradient(0f + extraWidth,
            0f,
            width + extraWidth,
            0f,
            intArrayOf(GRADIENT_START_COLOR, GRADIENT_END_COLOR),
            floatArrayOf(ALPHA_START, ALPHA_END),
            Shader.TileMode.CLAMP
        )

        // The shader must be on the paint before super.onDraw draws the text.
        paint.shader = shader
        super.onDraw(canvas)
    }

    fun setProgress(progress: Float) {
        this.progress = progress
        // invalidate schedules a redraw so the new offset appears.
        invalidate()
    }

}
