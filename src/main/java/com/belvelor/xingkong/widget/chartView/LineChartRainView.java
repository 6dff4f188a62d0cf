/*
 * Plots a list of integer values as a curve. Points sit stepSpace pixels apart, starting at the
 * left padding plus startStep, and their heights are scaled against 48 or the data's maximum,
 * whichever is higher. The setters only store values and invalidate, and onDraw rebuilds the line
 * and fill paths from scratch every frame. playAnimation moves progress from 0 to 1 over one
 * second, and onDraw clips the finished drawing to that share of the curve's width.
 */
package com.belvelor.xingkong.widget.chartView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The precipitation curve: one value per step, drawn left to right from startStep, stepSpace
 * apart, as a straight or Bezier line over a gradient fill. The vertical scale tops out at 48
 * (the largest value the callers pass) or the largest value, whichever is higher.
 * playAnimation draws the curve in from the left.
 */
public class LineChartRainView extends View {

    private static final int SCALE_TOP = 48;

    /** One precipitation value. */
    public static class DataPoint {
        private final int value;

        public DataPoint(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private final List<DataPoint> data = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path linePath = new Path();
    private final Path fillPath = new Path();

    private boolean bezier;
    private int stepSpace;
    private int startStep;
    private int tablePadding;
    private int startColor = Color.parseColor("#FFB6D1FF");
    private int endColor = Color.parseColor("#FF5DCAFF");
    /**
     * Starts at 1 so the whole curve shows when no animation has been played.
     */
    private float progress = 1f;
    private ValueAnimator animator;

    public LineChartRainView(Context context) {
        this(context, null);
    }

    public LineChartRainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        // Density turns 2 dp into pixels, whereas setStepSpace takes a value already in pixels.
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        fillPaint.setStyle(Paint.Style.FILL);
        // The default gap between neighbouring values is 10 dp.
        stepSpace = (int) (10 * getResources().getDisplayMetrics().density);
    }

    public void setBezierLine(boolean bezier) {
        this.bezier = bezier;
        invalidate();
    }

    public void setStepSpace(int stepSpace) {
        this.stepSpace = stepSpace;
        invalidate();
    }

    public void setStartStep(int startStep) {
        this.startStep = startStep;
        invalidate();
    }

    /** Space in pixels kept free below the curve. */
    public void setTablePadding(int padding) {
        this.tablePadding = padding;
        invalidate();
    }

    /** Colours of the fill, from the top of the chart (start) to its bottom (end). */
    public void setGradientColors(String start, String end) {
        startColor = Color.parseColor(start);
        endColor = Color.parseColor(end);
        invalidate();
    }

    public void setData(List<DataPoint> points) {
        data.clear();
        if (points != null) {
            // The values are copied into the view's own list, so later changes to the caller's
            // list don't reach the chart until setData runs again; null leaves the chart empty.
            data.addAll(points);
        }
        invalidate();
    }

    public void playAnimation() {
        if (animator != null) {
            // Cancelling the running animator first stops two animators from competing over
            // progress when the call is repeated.
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) {
            return;
        }
        // Example: the values 10, 60 and 20 raise the scale top to 60, while values all below 48
        // keep it at 48, so light rain isn't stretched to full height.
        int top = SCALE_TOP;
        for (DataPoint p : data) {
            top = Math.max(top, p.getValue());
        }
        // Insetting by the stroke width keeps a line drawn at the scale top from being cut off at
        // the top edge.
        float chartTop = getPaddingTop() + linePaint.getStrokeWidth();
        float bottom = getHeight() - getPaddingBottom() - tablePadding;
        float height = bottom - chartTop;
        float left = getPaddingLeft() + startStep;

        linePath.reset();
        float prevX = 0;
        float prevY = 0;
        float lastX = left;
        for (int i = 0; i < data.size(); i++) {
            float x = left + i * stepSpace;
            // Example: with a height of 100 and a top of 48, a value of 24 gives y = bottom - 50,
            // halfway up, and a value of 0 sits on the baseline.
            float y = bottom - data.get(i).getValue() / (float) top * height;
            if (i == 0) {
                linePath.moveTo(x, y);
            } else if (bezier) {
                // Both control points share the midpoint x and take the previous and the current
                // height, so the curve leaves and reaches each point horizontally.
                float midX = (prevX + x) / 2f;
                linePath.cubicTo(midX, prevY, midX, y, x, y);
            } else {
                linePath.lineTo(x, y);
            }
            prevX = x;
            prevY = y;
            lastX = x;
        }
        // The fill follows the line, then drops to the baseline at the last and the first x and
        // closes.
        fillPath.set(linePath);
        fillPath.lineTo(lastX, bottom);
        fillPath.lineTo(left, bottom);
        fillPath.close();

        // The fill fades from startColor at the chart top to a faint endColor at the baseline,
        // while the line uses endColor at full strength.
        fillPaint.setShader(new LinearGradient(0, chartTop, 0, bottom, startColor,
                Color.argb(0x20, Color.red(endColor), Color.green(endColor), Color.blue(endColor)),
                Shader.TileMode.CLAMP));
        linePaint.setColor(endColor);

        int save = canvas.save();
        // Example: 10 points 30 px apart make a curve 270 px wide, so at progress 0.5 the clip
        // ends 135 px right of left, plus one stroke width so the leading edge of the line isn't
        // cut in half.
        canvas.clipRect(0, 0, left + (lastX - left) * progress + linePaint.getStrokeWidth(), getHeight());
        canvas.drawPath(fillPath, fillPaint);
        canvas.drawPath(linePath, linePaint);
        // Restoring the canvas removes the clip, so nothing drawn afterwards is cut.
        canvas.restoreToCount(save);
    }
}
