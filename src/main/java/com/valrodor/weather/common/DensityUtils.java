/*
 * Converts dp and sp sizes to whole pixels using the application's display metrics, rounding to
 * the nearest pixel by adding 0.5 before truncating.
 */
package com.valrodor.weather.common;

import com.valrodor.weather.WeatherApplication;

public class DensityUtils {

    /**
     * Example: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
     */
    public static int dpToPx(float f) {
        return (int) ((f * WeatherApplication.getInstance().getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static int dpToPxInt(int i) {
        return (int) (i * WeatherApplication.getInstance().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int spToPx(int spValue) {
        return (int) (spValue * WeatherApplication.getInstance().getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

}
