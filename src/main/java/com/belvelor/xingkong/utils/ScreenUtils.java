/*
 * Every helper goes through metrics, which falls back to the system resources when the context is
 * null, so none of them fails on a null context. The several dp methods are aliases that all end
 * in dpToPx(Context, float).
 */
package com.belvelor.xingkong.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen sizes and dp/sp to pixel conversions, from the context's display metrics.
 */
public class ScreenUtils {

    private static DisplayMetrics metrics(Context context) {
        return (context != null ? context.getResources() : Resources.getSystem()).getDisplayMetrics();
    }

    public static float getDensity(Context context) {
        return metrics(context).density;
    }

    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel. For example, 10 dp at density 2.75 is 27.5, which becomes
        // 28.
        return Math.round(dp * getDensity(context));
    }

    public static int dpToPx(Context context, int dp) {
        return dpToPx(context, (float) dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp2px(Context context, int dp) {
        return dpToPx(context, (float) dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /** sp to px with the system's font scale (no context needed). */
    public static int spToPx(int sp) {
        // For example, 14 sp at a scaled density of 3 gives 42 px.
        return Math.round(sp * Resources.getSystem().getDisplayMetrics().scaledDensity);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /** Height of an ad spanning the given width, at the 2:1 (width:height) ratio of the banner ads. */
    public static int getAdHeight(Activity activity, int width) {
        // Integer division rounds down: 1080 and 1081 both give 540.
        return width / 2;
    }
}
