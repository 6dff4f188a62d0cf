package com.valrodor.weather.common;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;

/**
 * Colour strings from the server and pages, and the display state that picks colours.
 */
public class ColorUtils {

    /**
     * Parses "#RRGGBB" or "#AARRGGBB" (and the names Color knows); an empty or unparsable string
     * gives defaultColor.
     */
    public static int parseColor(String color, int defaultColor) {
        // Null and empty strings return the default without throwing.
        if (TextUtils.isEmpty(color)) {
            return defaultColor;
        }
        try {
            // Surrounding spaces are trimmed first, so padded strings still parse.
            return Color.parseColor(color.trim());
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }

    /**
     * Night mode of the system (the Flyme night-mode switch, or the UI night mode).
     */
    public static boolean isNightMode(Context context) {
        // A global setting flag, read as 0 when absent, turns night mode on even when the
        // configuration says day.
        if (android.provider.Settings.Global.getInt(context.getContentResolver(), "flymelab_flyme_night_mode", 0) == 1) {
            return true;
        }
        // Otherwise the night bits of the current configuration's uiMode decide.
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isLocationEnabled(Context context) {
        // Delegates to LocationUtils, so both classes give the same answer.
        return LocationUtils.isLocationEnabled(context);
    }
}
