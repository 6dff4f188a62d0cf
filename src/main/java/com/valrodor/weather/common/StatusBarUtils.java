package com.valrodor.weather.common;

import android.content.Context;

import com.belvelor.xingkong.widget.StatusBar.StatusBarUtil;

/**
 * Status bar metrics.
 */
public class StatusBarUtils {

    /** Height of the status bar in pixels, as StatusBarUtil gives it. */
    public static int getStatusBarHeight(Context context) {
        return StatusBarUtil.getStatusBarHeight(context);
    }
}
