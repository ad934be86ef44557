package com.garberex.appcompat.button;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Stand-in for the vendor UI widget library's button: an {@link AppCompatButton} that, once given
 * a fill colour, paints itself as a rounded shape of that colour under its text. The corner radius
 * is half the height (a pill).
 */
public class COUIButton extends AppCompatButton {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean hasDrawableColor;

    public COUIButton(Context context) {
        super(context);
    }

    public COUIButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The colour of the rounded fill. */
    public void setDrawableColor(int color) {
        fillPaint.setColor(color);
        hasDrawableColor = true;
        invalidate();
    }

    /** The corner radius of the fill, in px. */
    public float getDrawableRadius() {
        return getHeight() / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (hasDrawableColor) {
            float radius = getDrawableRadius();
            canvas.drawRoundRect(0f, 0f, getWidth(), getHeight(), radius, radius, fillPaint);
        }
        super.onDraw(canvas);
    }
}
