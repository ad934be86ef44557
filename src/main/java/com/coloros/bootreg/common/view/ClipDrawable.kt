/*
 * Fills a caller-supplied path in a fixed blue, drawn with SRC transfer mode so the fill replaces
 * the pixels beneath it instead of blending with them. setClipPath stores the path and a scaled
 * fade factor, and draw turns that factor into paint alpha on every draw.
 */
package com.coloros.bootreg.common.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable

import com.coloros.bootreg.common.utils.LogUtil

/**
 * 用于绘制Cursor周围圈形蒙层的Drawable
 *
 */
class ClipDrawable : Drawable() {
    companion object {
        private const val MAX_ALPHA_VALUE = 255
        private const val TAG = "ClipDrawable"
        private const val COLOR_VALUE = "#0066FF"
        private const val ALPHA_VALUE_MULTIPLE = 1.5f
    }

    private var mClipPath: Path? = null
    private val mPaint: Paint = Paint()
    private var mAlpha = 0f

    init {
        // SRC mode writes the paint's colour and alpha straight over the destination.
        mPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
        mPaint.color = Color.parseColor(COLOR_VALUE)
        mPaint.isAntiAlias = true
    }

    fun setClipPath(path: Path, alpha: Float) {
        mClipPath = path
        // The 1.5 multiplier makes the fill fully transparent once alpha reaches about 0.67, since
        // 1 - 1.5 × 0.67 ≈ 0.
        mAlpha = alpha * ALPHA_VALUE_MULTIPLE
    }

    override fun draw(canvas: Canvas) {
        val clipPath = mClipPath
        // Nothing is drawn without a non-empty path or while the drawable is hidden.
        if (clipPath == null || clipPath.isEmpty || !isVisible || alpha == 0) {
            LogUtil.d(TAG, "mClipPath is null")
            return
        }
        // For example, alpha 0.4 gives mAlpha 0.6, so opacity is 255 × 0.4 = 102, while alpha 0.8
        // gives 255 × -0.2 = -51.
        val opacity: Int = ((MAX_ALPHA_VALUE * (1 - mAlpha))).toInt()
        LogUtil.d(TAG, "alpha = $opacity")
        // Negative results, such as the -51 above, are clamped to 0.
        if (opacity < 0) {
            LogUtil.d(TAG, "----------alpha = 0!!!$opacity")
            mPaint.alpha = 0
        } else {
            mPaint.alpha = opacity
        }
        canvas.drawPath(clipPath, mPaint)
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
