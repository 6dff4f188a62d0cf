/*
 * Subclasses change the rounding by overriding cornerRadius, which onDraw reads on every draw. The
 * fill stays the Paint's default black until setBgColor is called.
 */
package com.belvelor.xingkong.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bar filled with one colour, its ends rounded by half its height (the AQI bars of the
 * air-quality lists).
 */
public class RoundRectView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public RoundRectView(Context context) {
        this(context, null);
    }

    public RoundRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setBgColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    protected float cornerRadius() {
        // For example, 120 by 12 px gives a radius of 6, so each end is a half circle.
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Padding insets the filled shape from the view's edges.
        rect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        float r = cornerRadius();
        canvas.drawRoundRect(rect, r, r, paint);
    }
}
