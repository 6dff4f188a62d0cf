/*
 * A click listener that reports a click event, tagged with page name and params, and then forwards
 * the click to the wrapped listener.
 */
package com.belvelor.xingkong.utils;

import android.text.TextUtils;
import android.view.View;

import app.analytics.EventTracker;

import java.util.Map;

/**
 * 带页面名的按钮点击上报
 */
public class TrackingClickListener implements View.OnClickListener {
    //按钮点击监听
    private View.OnClickListener listener;
    //按钮点击上报事件名
    private String eventName;
    //按钮页面名
    private  String pageName;
    //参数
    private Map<String, String> params;

    public TrackingClickListener(String eventName, View.OnClickListener listener ){
        this.listener = listener;
        this.eventName = eventName;
    }

    /**
     * Reports only when pageName is set. The two-argument constructor leaves pageName null, so
     * listeners built with it never report.
     */
    private void trackClick(View v) {
        if (TextUtils.isEmpty(pageName)) {
        } else {
            EventTracker.trackClickWithParams(pageName, eventName, params);
        }
    }

    @Override
    public void onClick(View v) {
        // The click is reported before the wrapped listener runs, so it is counted even if that
        // listener throws.
        trackClick(v);
        if (listener != null) {
            listener.onClick(v);
        }
    }

    public  TrackingClickListener(String pageName, String eventName, Map<String, String> params, View.OnClickListener listener ){
        this.listener = listener;
        this.eventName = eventName;
        this.pageName  = pageName;
        this.params = params;
    }

    public TrackingClickListener(String pageName, String eventName, View.OnClickListener listener ){
        // params stays null and is passed to EventTracker as null.
        this(pageName, eventName, null, listener);
    }
}
