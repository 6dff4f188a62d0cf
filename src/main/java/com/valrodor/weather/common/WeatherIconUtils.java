/*
 * Maps weather descriptions to display resources and colors. String condition names pick a full
 * drawable, a raw animation URI or a small drawable; numeric weather codes pick a regular or large
 * drawable, with night variants for a few codes; AQI level labels pick a color. Every method is
 * static and keeps no state, and each lookup falls back to a fixed resource or color on null,
 * empty or unmatched input. Only the URI builder reaches outside this class, reading the package
 * name from the WeatherApplication instance.
 */
package com.valrodor.weather.common;

import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

import com.valrodor.weather.R;
import com.valrodor.weather.WeatherApplication;

public class WeatherIconUtils {
    /**
     * Matches the exact upper-case name, so "rain" or "Rain" gets the sunny drawable. So do null,
     * empty and any unlisted name, "SUNNY" included.
     */
    public static int getWeatherIconRes(String weather) {
        if (!TextUtils.isEmpty(weather)) {
            switch (weather){
                case "CLOUDY":
                    return R.drawable.cloudy;
                case "HAZE":
                    return R.drawable.haze;
                case "RAIN":
                    return R.drawable.rain;
                case "SNOW":
                    return R.drawable.snow;
                case "SAND_DUST":
                    return R.drawable.sdust;
                case "THUNDERSHOWER":
                    return R.drawable.thundershower;
                case "FOGGY":
                    return R.drawable.foggy;
            }
        }
        return R.drawable.sunny;
    }

    /**
     * Day-only shortcut: isNight is passed as false, so codes that have night variants still get
     * their day drawable.
     */
    public static int getWeatherCodeIcon(int weatherCode) {
        return getWeatherCodeIcon(weatherCode, false);
    }

    public static Uri getWeatherIconUri(String weather) {
        // An empty weather value falls back to the cloudy animation
        int res = R.raw.cloudy;
        if (!TextUtils.isEmpty(weather)) {
            switch (weather){
                case "CLOUDY":
                    res = R.raw.cloudy;
                    break;
                case "HAZE":
                    res = R.raw.haze;
                    break;
                case "RAIN":
                    res = R.raw.rain;
                    break;
                case "SNOW":
                    res = R.raw.snow;
                    break;
                case "SAND_DUST":
                    res = R.raw.sdust;
                    break;
                case "THUNDERSHOWER":
                    res = R.raw.thundershower;
                    break;
                case "FOGGY":
                    res = R.raw.foggy;
                    break;
                default:
                    res = R.raw.sunny;
                    break;
            }
        }
        // Needs WeatherApplication.getInstance() to return the running application at call time,
        // because the package name is read here on every call.
        return Uri.parse(
                "android.resource://"
                        + WeatherApplication.getInstance().getPackageName()
                        + "/" + res);
    }

    /**
     * Only three names have their own small icon. Everything else, including RAIN, null or an
     * empty value, shares the default small drawable.
     */
    public static int getSmallWeatherIcon(String weather) {
        if (!TextUtils.isEmpty(weather)) {
            switch (weather){
                case "CLOUDY":
                    return R.drawable.weather_snow_cloudy;
                case "SUNNY":
                    return R.drawable.weather_snow_sun;
                case "SNOW":
                    return R.drawable.weather_snow_snow;
            }
        }
        return R.drawable.weather_small_default;
    }


    /**
     * Same shortcut as the regular-code lookup: isNight is fixed to false.
     */
    public static int getWeatherCodeLargeIcon(int weatherCode) {
        return getWeatherCodeLargeIcon(weatherCode, false);
    }

    /**
     * Codes 1 to 47, except 43, each have their own w1 drawable. Only codes 1, 2, 3, 4, 20 and 38
     * switch to a night drawable when isNight is true. Any other value, such as 0, a negative
     * number, 43 or 100, falls to w1_43, so an unknown code looks the same as code 43.
     */
    public static int getWeatherCodeIcon(int weatherCode, boolean isNight) {
        switch (weatherCode) {
            case 1:
                return isNight ? R.drawable.w1_1_night : R.drawable.w1_1;
            case 2:
                return isNight ? R.drawable.w1_2_night : R.drawable.w1_2;
            case 3:
                return isNight ? R.drawable.w1_3_night : R.drawable.w1_3;
            case 4:
                return isNight ? R.drawable.w1_4_night : R.drawable.w1_4;
            case 5:
                return R.drawable.w1_5;
            case 6:
                return R.drawable.w1_6;
            case 7:
                return R.drawable.w1_7;
            case 8:
                return R.drawable.w1_8;
            case 9:
                return R.drawable.w1_9;
            case 10:
                return R.drawable.w1_10;
            case 11:
                return R.drawable.w1_11;
            case 12:
                return R.drawable.w1_12;
            case 13:
                return R.drawable.w1_13;
            case 14:
                return R.drawable.w1_14;
            case 15:
                return R.drawable.w1_15;
            case 16:
                return R.drawable.w1_16;
            case 17:
                return R.drawable.w1_17;
            case 18:
                return R.drawable.w1_18;
            case 19:
                return R.drawable.w1_19;
            case 20:
                return isNight ? R.drawable.w1_20_night : R.drawable.w1_20;
            case 21:
                return R.drawable.w1_21;
            case 22:
                return R.drawable.w1_22;
            case 23:
                return R.drawable.w1_23;
            case 24:
                return R.drawable.w1_24;
            case 25:
                return R.drawable.w1_25;
            case 26:
                return R.drawable.w1_26;
            case 27:
                return R.drawable.w1_27;
            case 28:
                return R.drawable.w1_28;
            case 29:
                return R.drawable.w1_29;
            case 30:
                return R.drawable.w1_30;
            case 31:
                return R.drawable.w1_31;
            case 32:
                return R.drawable.w1_32;
            case 33:
                return R.drawable.w1_33;
            case 34:
                return R.drawable.w1_34;
            case 35:
                return R.drawable.w1_35;
            case 36:
                return R.drawable.w1_36;
            case 37:
                return R.drawable.w1_37;
            case 38:
                return isNight ? R.drawable.w1_38_night : R.drawable.w1_38;
            case 39:
                return R.drawable.w1_39;
            case 40:
                return R.drawable.w1_40;
            case 41:
                return R.drawable.w1_41;
            case 42:
                return R.drawable.w1_42;
            case 44:
                return R.drawable.w1_44;
            case 45:
                return R.drawable.w1_45;
            case 46:
                return R.drawable.w1_46;
            case 47:
                return R.drawable.w1_47;
            // These two codes sit outside the 1 to 47 range and have icons only in this lookup;
            // the large lookup sends them to w2_43.
            case 998:
                return R.drawable.ic_undefine_temp_class;
            case 999:
                return R.drawable.ic_defult_temp_class;
        }
        // Default for every unlisted code, code 43 included.
        return R.drawable.w1_43;
    }

    /**
     * Uses the same code table as the regular icons but draws from the w2 set, with one drawable
     * per code. Codes outside 1 to 47, plus 43, 998 and 999, all return w2_43.
     */
    public static int getWeatherCodeLargeIcon(int weatherCode, boolean isNight) {
        switch (weatherCode) {
            case 1:
                return R.drawable.w2_1;
            case 2:
                return R.drawable.w2_2;
            case 3:
                return R.drawable.w2_3;
            case 4:
                return R.drawable.w2_4;
            case 5:
                return R.drawable.w2_5;
            case 6:
                return R.drawable.w2_6;
            case 7:
                return R.drawable.w2_7;
            case 8:
                return R.drawable.w2_8;
            case 9:
                return R.drawable.w2_9;
            case 10:
                return R.drawable.w2_10;
            case 11:
                return R.drawable.w2_11;
            case 12:
                return R.drawable.w2_12;
            case 13:
                return R.drawable.w2_13;
            case 14:
                return R.drawable.w2_14;
            case 15:
                return R.drawable.w2_15;
            case 16:
                return R.drawable.w2_16;
            case 17:
                return R.drawable.w2_17;
            case 18:
                return R.drawable.w2_18;
            case 19:
                return R.drawable.w2_19;
            case 20:
                return R.drawable.w2_20;
            case 21:
                return R.drawable.w2_21;
            case 22:
                return R.drawable.w2_22;
            case 23:
                return R.drawable.w2_23;
            case 24:
                return R.drawable.w2_24;
            case 25:
                return R.drawable.w2_25;
            case 26:
                return R.drawable.w2_26;
            case 27:
                return R.drawable.w2_27;
            case 28:
                return R.drawable.w2_28;
            case 29:
                return R.drawable.w2_29;
            case 30:
                return R.drawable.w2_30;
            case 31:
                return R.drawable.w2_31;
            case 32:
                return R.drawable.w2_32;
            case 33:
                return R.drawable.w2_33;
            case 34:
                return R.drawable.w2_34;
            case 35:
                return R.drawable.w2_35;
            case 36:
                return R.drawable.w2_36;
            case 37:
                return R.drawable.w2_37;
            case 38:
                return R.drawable.w2_38;
            case 39:
                return R.drawable.w2_39;
            case 40:
                return R.drawable.w2_40;
            case 41:
                return R.drawable.w2_41;
            case 42:
                return R.drawable.w2_42;
            case 44:
                return R.drawable.w2_44;
            case 45:
                return R.drawable.w2_45;
            case 46:
                return R.drawable.w2_46;
            case 47:
                return R.drawable.w2_47;
        }
        return R.drawable.w2_43;
    }

    /**
     * Picks a color by substring search in the order listed, so the first label found in the text
     * wins, and the text may carry extra characters around the label. Null, empty or text
     * containing none of the six labels gets the fallback color.
     */
    public static int getAqiColor(String aqi) {
        if (!TextUtils.isEmpty(aqi)) {
            if (aqi.contains("优")) {

                return Color.parseColor("#37B48B");

            } else if (aqi.contains("良")) {

                return Color.parseColor("#FFB211");

            } else if (aqi.contains("轻度污染")) {

                return Color.parseColor("#FF8711");

            } else if (aqi.contains("中度污染")) {

                return Color.parseColor("#F75D5C");

            } else if (aqi.contains("重度污染")) {

                return Color.parseColor("#8F76FF");

            } else if (aqi.contains("严重污染")) {

                return Color.parseColor("#A32424");

            }
        }
        // Fallback for missing or unrecognized AQI text.
        return Color.parseColor("#4896E6");
    }
}
