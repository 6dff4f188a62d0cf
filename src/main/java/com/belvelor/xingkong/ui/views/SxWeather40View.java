/*
 * Adds only a renamed entry point: setForecastData forwards both arguments unchanged to setData.
 * The TextView passed as headerView therefore receives the period summary text.
 */
package com.belvelor.xingkong.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.belvelor.xingkong.moduel.mvp.bean.response.FortyDailyResponse;

import java.util.List;

/**
 * The 40-day trend chart of the 40-day screen: Weather40View fed through setForecastData.
 */
public class SxWeather40View extends Weather40View {

    public SxWeather40View(Context context) {
        super(context);
    }

    public SxWeather40View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setForecastData(List<FortyDailyResponse.DataBean> data, TextView headerView) {
        setData(data, headerView);
    }
}
