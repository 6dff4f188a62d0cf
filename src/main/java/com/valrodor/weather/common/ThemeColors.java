/*
 * Holds a lazily created process-wide instance whose preload step reads a fixed set of color
 * resources and discards the values.
 */
package com.valrodor.weather.common;

import android.content.Context;

import com.valrodor.weather.R;

import java.util.HashMap;

public class ThemeColors {
    /**
     * volatile lets the double-checked locking in getInstance hand a fully built instance to other
     * threads.
     */
    private static volatile ThemeColors instance;

    public static ThemeColors getInstance() {
        if (instance == null) {
            synchronized (ThemeColors.class) {
                if (instance == null) {
                    instance = new ThemeColors();
                }
            }
        }
        return instance;
    }

    /**
     * The colors are fetched and dropped without being stored, and a null Resources skips every
     * read, so the method can safely be called any number of times.
     */
    public void preloadColors(Context context) {
        if (context.getResources() != null) {
            context.getResources().getColor(android.R.color.black);
            context.getResources().getColor(android.R.color.white);
            context.getResources().getColor(R.color.color_cccccc);
            context.getResources().getColor(R.color.common_fold_item_view_content_text_color);
            context.getResources().getColor(R.color.common_fold_item_view_title_text_color);
            context.getResources().getColor(R.color.common_fold_item_view_content_text_color_day);
            context.getResources().getColor(R.color.text_fff);
            context.getResources().getColor(R.color.text_fff50);
        }
        new HashMap<>();
        new HashMap<>();
    }
}
