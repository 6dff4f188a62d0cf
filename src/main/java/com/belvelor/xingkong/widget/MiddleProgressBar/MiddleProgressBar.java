/*
 * Draws a fixed-size rounded track and, over it, a gradient segment placed by where the day's low
 * and high fall within a shared min-to-max range. setBarSize fixes the measured size in pixels,
 * setProgress stores the four temperatures, and onDraw maps them to x positions on every frame.
 * Until setBarSize is called again, the constructor's 72 by 7 dp bar with a 2 dp radius applies.
 */
package com.belvelor.xingkong.widget.MiddleProgressBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.belvelor.xingkong.utils.ScreenUtils;

/**
 * A temperature range bar: a track for the whole list's range (min to max) and, over it, the
 * segment from the day's low to the day's high, so the bars of several rows share one scale.
 */
public class MiddleProgressBar extends View {

    /**
     * The track paint gets its colour once in the constructor, while the bar paint gets a new
     * gradient shader on every draw.
     */
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One rectangle serves both the track and the segment, so onDraw allocates no rectangle.
     */
    private final RectF rect = new RectF();

    private int barWidth;
    private int barHeight;
    private int cornerRadius;
    private int rangeMax;
    private int rangeMin;
    private int valueMax;
    private int valueMin;

    public MiddleProgressBar(Context context) {
        this(context, null);
    }

    public MiddleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#1A000000"));
        setBarSize(72, 7, 2);
    }

    /** Width, height and corner radius of the bar, in dp. */
    public void setBarSize(int widthDp, int heightDp, int radiusDp) {
        barWidth = ScreenUtils.dpToPx(getContext(), widthDp);
        barHeight = ScreenUtils.dpToPx(getContext(), heightDp);
        cornerRadius = ScreenUtils.dpToPx(getContext(), radiusDp);
        // The new size changes what onMeasure reports, so a layout pass is needed; invalidate
        // alone would keep the old measured size.
        requestLayout();
    }

    /**
     * @param max highest temperature of the whole list
     * @param min lowest temperature of the whole list
     * @param dayMax the day's high
     * @param dayMin the day's low
     */
    public void setProgress(Context context, int max, int min, int dayMax, int dayMin) {
        rangeMax = max;
        rangeMin = min;
        valueMax = dayMax;
        valueMin = dayMin;
        // A redraw is enough here, because the temperatures move the segment inside the bar
        // without changing the bar's size.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The desired size is the bar plus padding, and resolveSize lets an exact or at-most spec
        // from the parent override it.
        setMeasuredDimension(resolveSize(barWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(barHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        // The track fills the whole width inside the horizontal padding, so a parent that
        // stretches the view also stretches the bar.
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // The bar is centred on the full view height, and top and bottom padding play no part.
        float top = (getHeight() - barHeight) / 2f;
        rect.set(left, top, left + width, top + barHeight);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, trackPaint);
        float range = rangeMax - rangeMin;
        // A zero or inverted range would divide by zero, so in that case only the empty track is
        // drawn.
        if (range <= 0) {
            return;
        }
        // range is a float, so this is not integer division. Example: a range of 10 to 30, a day
        // of 15 to 25 and a width of 200 put start at left + 5/20*200 = left + 50 and end at left
        // + 150.
        float start = left + (valueMin - rangeMin) / range * width;
        float end = left + (valueMax - rangeMin) / range * width;
        // The right edge lies at least barHeight past start, so a day whose low equals its high
        // still shows a short rounded pill.
        rect.set(start, top, Math.max(end, start + barHeight), top + barHeight);
        // The gradient spans only the segment, so every day's bar runs through both colours
        // wherever it sits.
        barPaint.setShader(new LinearGradient(rect.left, 0, rect.right, 0,
                Color.parseColor("#FF5DCAFF"), Color.parseColor("#FFFF8A3D"), Shader.TileMode.CLAMP));
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, barPaint);
    }
}
