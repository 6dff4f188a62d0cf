/*
 * setData copies the list into days and invalidates. onDraw then rescans days for the extremes on
 * every draw, so the chart and the summary agree on min and max. The x axis spreads the days
 * evenly between inset edges. The y axis maps the highest high to the top and the lowest low to
 * the bottom of the band, and both lines share that scale.
 */
package com.belvelor.xingkong.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.belvelor.xingkong.moduel.mvp.bean.response.FortyDailyResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The 40-day temperature trend: the daily highs and lows as two lines over the days, rain days
 * marked on the axis, the first and last date below it. setData also writes a one-line summary
 * of the period (range and rain days) into the given TextView.
 */
public class Weather40View extends View {

    /**
     * This list belongs to the view, so later changes to the caller's list do not reach the chart.
     */
    private final List<FortyDailyResponse.DataBean> days = new ArrayList<>();
    private final Paint maxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint minPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rainPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float density;

    public Weather40View(Context context) {
        this(context, null);
    }

    public Weather40View(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        maxPaint.setStyle(Paint.Style.STROKE);
        maxPaint.setStrokeWidth(2 * density);
        maxPaint.setColor(Color.parseColor("#FFFF8A3D"));
        minPaint.set(maxPaint);
        minPaint.setColor(Color.parseColor("#FF3A9BF0"));
        rainPaint.setColor(Color.parseColor("#FF5DCAFF"));
        textPaint.setTextSize(11 * density);
        textPaint.setColor(Color.GRAY);
    }

    public void setData(List<FortyDailyResponse.DataBean> data, TextView summaryView) {
        days.clear();
        if (data != null) {
            days.addAll(data);
        }
        // With no days or no view, the summary keeps its previous text. The chart is still cleared
        // by the invalidate below.
        if (summaryView != null && !days.isEmpty()) {
            int max = Integer.MIN_VALUE;
            int min = Integer.MAX_VALUE;
            int rainDays = 0;
            for (FortyDailyResponse.DataBean day : days) {
                max = Math.max(max, day.getMaxTemp());
                min = Math.min(min, day.getMinTemp());
                // A day counts as rainy only when getPrep_status is exactly 1, the same test the
                // chart uses for its dots.
                if (day.getPrep_status() == 1) {
                    rainDays++;
                }
            }
            // For example, 40 days with lows down to -3, highs up to 12 and rain on 9 fill in 40,
            // -3, 12 and 9 in that order.
            summaryView.setText(String.format("未来%d天 气温%d°~%d° %d天有降水", days.size(), min, max, rainDays));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (days.isEmpty()) {
            return;
        }
        int max = Integer.MIN_VALUE;
        int min = Integer.MAX_VALUE;
        for (FortyDailyResponse.DataBean day : days) {
            max = Math.max(max, day.getMaxTemp());
            min = Math.min(min, day.getMinTemp());
        }
        // At least 1, so a series where every high equals every low does not divide by zero. For
        // example, all values at 5 put every point at the top.
        float range = Math.max(1, max - min);
        float left = getPaddingLeft() + 8 * density;
        float right = getWidth() - getPaddingRight() - 8 * density;
        float top = getPaddingTop() + 8 * density;
        // The axis sits 20 dp above the bottom padding, leaving room for the date labels below it.
        float axis = getHeight() - getPaddingBottom() - 20 * density;
        // A single day gives step 0, so its point and its rain dot sit at the left edge.
        float step = days.size() > 1 ? (right - left) / (days.size() - 1) : 0;
        // The lines use the band from top down to 8 dp above the axis. For example, with max 12,
        // min -3 and a 150 px band, a high of 7 lands 50 px below top.
        float chartHeight = axis - top - 8 * density;

        // Pass 0 draws the highs with maxPaint and pass 1 the lows with minPaint, resetting the
        // one shared Path each time.
        for (int line = 0; line < 2; line++) {
            path.reset();
            for (int i = 0; i < days.size(); i++) {
                int t = line == 0 ? days.get(i).getMaxTemp() : days.get(i).getMinTemp();
                float x = left + i * step;
                float y = top + (max - t) / range * chartHeight;
                // moveTo on the first day starts each line there rather than at the canvas origin.
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            canvas.drawPath(path, line == 0 ? maxPaint : minPaint);
        }
        for (int i = 0; i < days.size(); i++) {
            if (days.get(i).getPrep_status() == 1) {
                canvas.drawCircle(left + i * step, axis, 2.5f * density, rainPaint);
            }
        }
        // The date baseline sits 4 dp above the bottom padding, below the axis.
        float baseline = getHeight() - getPaddingBottom() - 4 * density;
        String first = days.get(0).getDate();
        String last = days.get(days.size() - 1).getDate();
        if (first != null) {
            textPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(first, left, baseline, textPaint);
        }
        // Only drawn with more than one day, so a one-day list does not print its date twice.
        if (last != null && days.size() > 1) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(last, right, baseline, textPaint);
        }
    }
}
