/*
 * Each setter stores one field and invalidates, and onDraw recomputes everything from those
 * fields, so the setters can be called in any order. The arc's square is fitted to the view's
 * shorter side on every draw, so size changes need no extra handling.
 */
package com.belvelor.xingkong.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An arc gauge (270 degrees, open at the bottom): a grey track, a front arc in the front colour
 * for current/max, and the current value with its unit text in the middle.
 */
public class ColorArcProgressBar extends View {

    /**
     * In Canvas.drawArc, 0 degrees points right and angles grow clockwise. Starting at 135 and
     * sweeping 270 therefore ends at 45 and leaves the bottom quarter open.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    private int maxValues = 100;
    private int currentValues;
    private String unit = "";

    public ColorArcProgressBar(Context context) {
        this(context, null);
    }

    public ColorArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(10 * density);
        trackPaint.setColor(Color.parseColor("#1A000000"));
        // Copies the track's style, round caps and stroke width, then changes only the colour. It
        // has to come after the track setup to pick those values up.
        frontPaint.set(trackPaint);
        frontPaint.setColor(Color.GREEN);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTextSize(40 * density);
        valuePaint.setFakeBoldText(true);
        valuePaint.setColor(Color.GREEN);
        unitPaint.setTextAlign(Paint.Align.CENTER);
        unitPaint.setTextSize(14 * density);
        unitPaint.setColor(Color.GRAY);
    }

    /** Colour of the front arc and of the value. */
    public void setFontFrontColor1(int color) {
        frontPaint.setColor(color);
        valuePaint.setColor(color);
        invalidate();
    }

    public void setMaxValues(int maxValues) {
        this.maxValues = maxValues;
        invalidate();
    }

    public void setCurrentValues(int currentValues) {
        this.currentValues = currentValues;
        invalidate();
    }

    public void setUnit(String unit) {
        this.unit = unit == null ? "" : unit;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = trackPaint.getStrokeWidth();
        // The stroke is centred on the arc path, so shrinking by one stroke width keeps half a
        // stroke inside each edge. For example, a 200 by 300 px view at density 2 gives size 180,
        // left 10 and top 60.
        float size = Math.min(getWidth(), getHeight()) - stroke;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        arcRect.set(left, top, left + size, top + size);
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        // Clamped to 0..1, so values below zero or above the maximum draw an empty or full arc.
        // For example, 30 of 120 gives 0.25 and a 67.5 degree sweep. A maximum of zero or less
        // yields 0 instead of dividing by it.
        float ratio = maxValues > 0 ? Math.max(0f, Math.min(1f, currentValues / (float) maxValues)) : 0f;
        if (ratio > 0) {
            canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE * ratio, false, frontPaint);
        }
        float cx = arcRect.centerX();
        float cy = arcRect.centerY();
        // Moving the baseline down a third of the text size roughly centres the digits on the
        // arc's centre. The raw value is printed, not the clamped one.
        canvas.drawText(String.valueOf(currentValues), cx, cy + valuePaint.getTextSize() / 3f, valuePaint);
        // The unit's baseline sits 1.6 unit-text sizes below the value's baseline.
        canvas.drawText(unit, cx, cy + valuePaint.getTextSize() / 3f + unitPaint.getTextSize() * 1.6f, unitPaint);
    }
}
