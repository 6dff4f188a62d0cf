/*
 * Draws one or more data sets as curved lines in a custom view, all within one onDraw pass. onDraw
 * first shrinks the padded area by the rows and columns that the legend and axis labels need. It
 * then scans every entry for the x and y range, the largest entry count and the inset the strokes
 * need, and passes those bounds to drawAxes, to drawDataSet for each set, and to drawLegend. The
 * Paint objects and the Path are fields reused on every draw, and textPaint must be back at 10dp
 * and TEXT_COLOR after each step, because later steps draw with it unchanged.
 */
package com.valrodor.chart.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.valrodor.chart.components.Description;
import com.valrodor.chart.components.Legend;
import com.valrodor.chart.components.XAxis;
import com.valrodor.chart.components.YAxis;
import com.valrodor.chart.data.ChartData;
import com.valrodor.chart.data.Entry;
import com.valrodor.chart.data.LineDataSet;
import com.valrodor.chart.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Draws the lines of its data: x values spread over the width (each point in the middle of an
 * equal slot, so the points line up with equal-width columns of the same count), y values over
 * the height. Axes, legend, description and border are drawn when enabled.
 */
public class LineChart extends View {

    private static final int GRID_COLOR = Color.argb(40, 0, 0, 0);
    private static final int TEXT_COLOR = Color.GRAY;

    /**
     * The getters hand out these component objects, and changes to them show only at the next
     * draw, because their setters do not call invalidate.
     */
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(true);
    private final YAxis axisRight = new YAxis(false);
    private final Legend legend = new Legend();
    private Description description = new Description();
    /**
     * Null until setData is called. With no data, every step checks for null, and only the axis
     * lines, border and description are drawn.
     */
    private ChartData<ILineDataSet> data;
    private boolean drawBorders = false;
    private boolean touchEnabled = true;

    /**
     * Shared paints whose colour, width and text size are set just before each use. gridPaint is
     * the exception and keeps the values from the constructor.
     */
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for every data set; drawDataSet resets it before building each curve.
     */
    private final Path path = new Path();

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors end here, so the paints are styled once per view, with sizes given in
     * dp and converted to pixels by the display density.
     */
    public LineChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStyle(Paint.Style.FILL);
        circlePaint.setStyle(Paint.Style.FILL);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(GRID_COLOR);
        gridPaint.setStrokeWidth(dp(1f));
        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextSize(dp(10f));
    }

    /**
     * Keeps the caller's object itself, so later changes to it show only after another invalidate
     * or setData.
     */
    public void setData(ChartData<ILineDataSet> data) {
        this.data = data;
        invalidate();
    }

    public ChartData<ILineDataSet> getData() {
        return data;
    }

    /** The corner text; null draws none. */
    public void setDescription(@Nullable Description description) {
        this.description = description;
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDrawBorders(boolean enabled) {
        this.drawBorders = enabled;
        invalidate();
    }

    /** When off, the chart takes no touches, so they go to its parent. */
    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    /** Whether a pinch may zoom the chart: it never zooms. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** Whether a drag may move a zoomed chart: it never zooms. */
    public void setDragEnabled(boolean enabled) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The chart always shows all of its data, so there is nothing to zoom or drag; a chart
        // with touch off leaves every touch to its parent.
        return touchEnabled && super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // One text row is the label size plus 2dp. The legend and the x labels each take one row
        // off the bottom when shown.
        float textHeight = textPaint.getTextSize() + dp(2f);
        // The legend row is reserved only when there is at least one data set to key.
        boolean legendShown = legend.isEnabled() && data != null && !data.getDataSets().isEmpty();
        if (legendShown) {
            bottom -= textHeight;
        }
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            bottom -= textHeight;
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()) {
            // Each y label column is reserved as the width of the text "-00" plus 4dp.
            left += textPaint.measureText("-00") + dp(4f);
        }
        if (axisRight.isEnabled() && axisRight.isDrawLabelsEnabled()) {
            right -= textPaint.measureText("-00") + dp(4f);
        }
        // On a small view, padding and labels can leave no area at all; then nothing is drawn, not
        // even the legend.
        if (right <= left || bottom <= top) {
            return;
        }

        // Any entry replaces these start values. With no entries they stay crossed (max below
        // min), and drawAxes and drawYAxis test for that to skip their labels.
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        int count = 0;
        float inset = 0f;
        if (data != null) {
            for (ILineDataSet set : data.getDataSets()) {
                // count is the size of the longest set, not the number of distinct x values; it
                // sets the slot width and the number of x grid lines.
                count = Math.max(count, set.getEntries().size());
                // The inset is the larger of the widest line and the largest circle radius, in
                // pixels, so points at the top and bottom are not cut off at the edges.
                inset = Math.max(inset, Math.max(dp(set.getLineWidth()), set.isDrawCirclesEnabled() ? dp(set.getCircleRadius()) : 0f));
                for (Entry e : set.getEntries()) {
                    xMin = Math.min(xMin, e.getX());
                    xMax = Math.max(xMax, e.getX());
                    yMin = Math.min(yMin, e.getY());
                    yMax = Math.max(yMax, e.getY());
                }
            }
            if (data.isDrawValuesEnabled()) {
                // The value text size is set only to read it back in pixels, then reset to 10dp
                // for the axis labels drawn next.
                textPaint.setTextSize(dp(data.getValueTextSize()));
                inset += textPaint.getTextSize() + dp(2f);
                textPaint.setTextSize(dp(10f));
            }
        }
        // Each point sits in the middle of its slot; the lines keep clear of the top and bottom
        // edges by their width, circles and value labels.
        float slot = count > 0 ? (right - left) / count : 0f;
        // Example: a content width of 300px and 5 entries give 60px slots, so the first point sits
        // at left+30 and the last at right-30.
        float plotLeft = left + slot / 2f;
        float plotRight = right - slot / 2f;
        float plotTop = top + inset;
        float plotBottom = bottom - inset;

        // The axes are drawn first so the lines, circles and values paint over the grid.
        drawAxes(canvas, left, top, right, bottom, plotLeft, plotRight, plotTop, plotBottom, xMin, xMax, yMin, yMax, count);

        // count is 0 when there is no data or when every set is empty.
        if (data != null && count > 0) {
            for (ILineDataSet set : data.getDataSets()) {
                drawDataSet(canvas, set, plotLeft, plotRight, plotTop, plotBottom, bottom, xMin, xMax, yMin, yMax);
            }
        }

        if (drawBorders) {
            // The border frames only the content area; the label rows and columns stay outside it.
            canvas.drawRect(left, top, right, bottom, gridPaint);
        }
        if (legendShown) {
            // The legend's baseline is the bottom padding edge, inside the row that was taken off
            // bottom above.
            drawLegend(canvas, left, getHeight() - getPaddingBottom());
        }
        if (description != null && description.isEnabled() && description.getText() != null
                && !description.getText().isEmpty()) {
            float w = textPaint.measureText(description.getText());
            // Right-aligned to the content's right edge with its baseline 2dp above the content
            // bottom, so the text sits inside the plot.
            canvas.drawText(description.getText(), right - w, bottom - dp(2f), textPaint);
        }
    }

    /**
     * Draws the x grid, the x axis line and the x labels, then both y axes. The x grid and labels
     * use count evenly spaced positions from plotLeft to plotRight, which are the positions the
     * points take when their x values are evenly spaced.
     */
    private void drawAxes(Canvas canvas, float left, float top, float right, float bottom,
                          float plotLeft, float plotRight, float plotTop, float plotBottom,
                          float xMin, float xMax, float yMin, float yMax, int count) {
        if (xAxis.isEnabled()) {
            if (xAxis.isDrawGridLinesEnabled() && count > 0 && xMax >= xMin) {
                for (int i = 0; i < count; i++) {
                    // With one column the line goes in the middle, which also avoids dividing by
                    // count-1 = 0. Otherwise i/(count-1) spreads the lines: count 3 over 30..270
                    // gives 30, 150 and 270.
                    float x = count == 1 ? (plotLeft + plotRight) / 2f : plotLeft + (plotRight - plotLeft) * i / (count - 1);
                    canvas.drawLine(x, top, x, bottom, gridPaint);
                }
            }
            if (xAxis.isDrawAxisLineEnabled()) {
                // The x axis line runs along the content bottom, just above the label row.
                canvas.drawLine(left, bottom, right, bottom, gridPaint);
            }
            if (xAxis.isDrawLabelsEnabled() && count > 0 && xMax >= xMin) {
                for (int i = 0; i < count; i++) {
                    // The labels are values interpolated between xMin and xMax, not the entries'
                    // own x values: xMin 0, xMax 10 and count 3 give "0", "5" and "10".
                    float value = count == 1 ? xMin : xMin + (xMax - xMin) * i / (count - 1);
                    float x = count == 1 ? (plotLeft + plotRight) / 2f : plotLeft + (plotRight - plotLeft) * i / (count - 1);
                    String label = format(value);
                    // Each label is centred on its grid line, with its baseline one text size
                    // below the content bottom, inside the reserved row.
                    canvas.drawText(label, x - textPaint.measureText(label) / 2f, bottom + textPaint.getTextSize(), textPaint);
                }
            }
        }
        // Both y axes label the same range, taken from all sets; only the side they are drawn on
        // differs.
        drawYAxis(canvas, axisLeft, left, right, plotTop, plotBottom, yMin, yMax);
        drawYAxis(canvas, axisRight, left, right, plotTop, plotBottom, yMin, yMax);
    }

    /**
     * Draws one y axis at the left or right content edge: its axis line, then five horizontal
     * levels from plotBottom up to plotTop, with grid lines across the full width and labels
     * beside the edge.
     */
    private void drawYAxis(Canvas canvas, YAxis axis, float left, float right, float plotTop, float plotBottom,
                           float yMin, float yMax) {
        if (!axis.isEnabled()) {
            return;
        }
        float edge = axis.isLeft() ? left : right;
        if (axis.isDrawAxisLineEnabled()) {
            canvas.drawLine(edge, plotTop, edge, plotBottom, gridPaint);
        }
        // With no entries the range stays crossed, so the axis line is still drawn but no levels
        // are.
        if (yMax < yMin) {
            return;
        }
        // Five levels from the lowest to the highest value.
        for (int i = 0; i <= 4; i++) {
            // Level i is i/4 of the plot height above the bottom; with yMin 0 and yMax 20 the
            // labels read 0, 5, 10, 15 and 20.
            float y = plotBottom - (plotBottom - plotTop) * i / 4f;
            if (axis.isDrawGridLinesEnabled()) {
                canvas.drawLine(left, y, right, y, gridPaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                String label = format(yMin + (yMax - yMin) * i / 4f);
                float w = textPaint.measureText(label);
                // Left-axis labels end 2dp left of the edge and right-axis labels start 2dp right
                // of it. Adding a third of the text size to y roughly centres the digits on the
                // level.
                canvas.drawText(label, axis.isLeft() ? edge - w - dp(2f) : edge + dp(2f), y + textPaint.getTextSize() / 3f, textPaint);
            }
        }
    }

    /**
     * Maps a set's entries to pixels and builds one curve through them. It then draws the fill,
     * the line, the circles and the value labels in that order, each painted over the one before.
     */
    private void drawDataSet(Canvas canvas, ILineDataSet set, float plotLeft, float plotRight, float plotTop,
                             float plotBottom, float bottom, float xMin, float xMax, float yMin, float yMax) {
        List<Entry> entries = set.getEntries();
        int n = entries.size();
        if (n == 0) {
            return;
        }
        float[] px = new float[n];
        float[] py = new float[n];
        for (int i = 0; i < n; i++) {
            Entry e = entries.get(i);
            // x maps linearly across the plot width: with xMin 0, xMax 10 and a plot from 30 to
            // 270, x 5 lands at 150. When all x values are equal, every point goes to the middle,
            // which also avoids dividing by zero.
            px[i] = xMax > xMin ? plotLeft + (e.getX() - xMin) / (xMax - xMin) * (plotRight - plotLeft) : (plotLeft + plotRight) / 2f;
            // y is flipped because canvas y grows downward, so yMin goes to plotBottom and yMax to
            // plotTop. When all y values are equal, the line is drawn flat across the middle.
            py[i] = yMax > yMin ? plotBottom - (e.getY() - yMin) / (yMax - yMin) * (plotBottom - plotTop) : (plotTop + plotBottom) / 2f;
        }

        path.reset();
        path.moveTo(px[0], py[0]);
        for (int i = 1; i < n; i++) {
            if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                // Both control points sit at the x halfway between the two points, the first at
                // the start point's height and the second at the end point's height.
                float midX = (px[i - 1] + px[i]) / 2f;
                path.cubicTo(midX, py[i - 1], midX, py[i], px[i], py[i]);
            } else {
                // Tangent at each point follows its neighbours, scaled by the intensity.
                float intensity = set.getCubicIntensity();
                // prev and next are clamped at the ends, so the first and last segments use the
                // end point itself as the missing neighbour.
                int prev = Math.max(i - 2, 0);
                int next = Math.min(i + 1, n - 1);
                // Example with x values 0, 10, 20 and intensity 0.2: for i = 1, prev = 0 and next
                // = 2, so c1x = 0 + 10 × 0.2 = 2 and c2x = 10 − 20 × 0.2 = 6.
                float c1x = px[i - 1] + (px[i] - px[prev]) * intensity;
                float c1y = py[i - 1] + (py[i] - py[prev]) * intensity;
                float c2x = px[i] - (px[next] - px[i - 1]) * intensity;
                float c2y = py[i] - (py[next] - py[i - 1]) * intensity;
                path.cubicTo(c1x, c1y, c2x, c2y, px[i], py[i]);
            }
        }

        if (set.isDrawFilledEnabled()) {
            // The fill works on a copy so the stroked path stays open. The copy drops from the
            // last point to the content bottom, runs back to the first point's x and closes.
            Path fill = new Path(path);
            fill.lineTo(px[n - 1], bottom);
            fill.lineTo(px[0], bottom);
            fill.close();
            fillPaint.setColor(set.getFillColor());
            // setColor also sets the alpha, so the fill alpha has to be applied after it.
            fillPaint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, fillPaint);
        }

        linePaint.setColor(set.getColor());
        // The line width is in dp, the same value the inset in onDraw was computed from.
        linePaint.setStrokeWidth(dp(set.getLineWidth()));
        canvas.drawPath(path, linePaint);

        if (set.isDrawCirclesEnabled()) {
            // The circles are drawn after the line, so each one covers the line where it passes
            // through its point.
            circlePaint.setColor(set.getCircleColor());
            for (int i = 0; i < n; i++) {
                canvas.drawCircle(px[i], py[i], dp(set.getCircleRadius()), circlePaint);
            }
        }

        if (data.isDrawValuesEnabled()) {
            // textPaint is shared, so its size and colour are switched for the values here and
            // restored below, before the legend and description use it.
            textPaint.setTextSize(dp(data.getValueTextSize()));
            textPaint.setColor(set.getColor());
            // Each label's baseline is lifted above its point by the circle radius when circles
            // are drawn, otherwise by the line width, plus 2dp.
            float lift = (set.isDrawCirclesEnabled() ? dp(set.getCircleRadius()) : dp(set.getLineWidth())) + dp(2f);
            for (int i = 0; i < n; i++) {
                String label = format(entries.get(i).getY());
                canvas.drawText(label, px[i] - textPaint.measureText(label) / 2f, py[i] - lift, textPaint);
            }
            textPaint.setTextSize(dp(10f));
            textPaint.setColor(TEXT_COLOR);
        }
    }

    /**
     * Lays out one key per set from left to right, starting at left: a square the size of the text
     * in the set's colour, 4dp of space, the label, then 8dp before the next key.
     */
    private void drawLegend(Canvas canvas, float left, float baseline) {
        float x = left;
        float size = textPaint.getTextSize();
        for (ILineDataSet set : data.getDataSets()) {
            // setColor takes its alpha from the set's line colour, so the fill alpha applied in
            // drawDataSet does not carry over to the keys.
            fillPaint.setColor(set.getColor());
            canvas.drawRect(x, baseline - size, x + size, baseline, fillPaint);
            x += size + dp(4f);
            // A null label draws as nothing but still takes its square and its gaps.
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, x, baseline - dp(1f), textPaint);
            x += textPaint.measureText(label) + dp(8f);
        }
    }

    /**
     * Whole numbers print without a decimal part: 5.0 gives "5" and 2.5 gives "2.5".
     */
    private static String format(float value) {
        return value == Math.round(value) ? String.valueOf(Math.round(value)) : String.valueOf(value);
    }

    /**
     * Converts dp to pixels using the display density; for example, 10dp is 20px at density 2.
     */
    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
