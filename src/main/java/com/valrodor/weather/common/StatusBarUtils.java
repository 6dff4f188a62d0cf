package com.valrodor.weather.common;

import android.content.Context;

/**
 * Status bar metrics.
 */
public class StatusBarUtils {

    /**
     * Height of the status bar in pixels, from the platform dimen status_bar_height; 0 when the
     * platform has none.
     */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
