/*
 * Sizes a video surface for the weather background: outside night mode its height is forced to
 * exactly width × 16 / 9, while in night mode the parent's height spec passes through unchanged.
 */
package com.valrodor.weather.modules.home.weatherVideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.valrodor.weather.common.ColorUtils;

public class WeatherBackGroundSurfaceView extends SurfaceView {
    public WeatherBackGroundSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeatherBackGroundSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);

        if (!ColorUtils.isNightMode(getContext())) {
            // Integer arithmetic truncates, so a width of 1000 gives 16000 / 9 = 1777 pixels.
            int height = width * 16 / 9;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
