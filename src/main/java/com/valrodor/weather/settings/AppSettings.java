/*
 * Reads and writes app switches and cached weather JSON through KvStore, using fixed keys and a
 * per-city key built from a format string.
 */
package com.valrodor.weather.settings;

import android.content.Context;

import com.valrodor.weather.NotificationPermission;
import com.valrodor.weather.common.KvStore;

public class AppSettings {
    private static final String KEY_SPK_NOTIFICATION_PERMISSION = "notification_permission_key";
    private static final String KEY_SPK_AD_SWITCH = "ad_switch_key";
    private static final String KEY_CITY_WEATHER_PREFIX = "city_weather_key_%s";

    public static void setNotificationEnabled(boolean enabled) {
        KvStore.putBoolean2(KEY_SPK_NOTIFICATION_PERMISSION, enabled);
    }

    public static boolean isNotificationEnabled() {
        // Defaults to true when nothing has been stored.
        return KvStore.getBoolean3(KEY_SPK_NOTIFICATION_PERMISSION, true);
    }

    public static void setAdEnabled(boolean enabled) {
        KvStore.putBoolean2(KEY_SPK_AD_SWITCH, enabled);
    }

    public static boolean isAdEnabled(Context context) {
        // When syncPermissionChanged reports true, the ad switch follows the notification
        // permission state instead of the stored value.
        if (NotificationPermission.syncPermissionChanged(context)) {
            return NotificationPermission.isNotificationEnabled(context);
        }
        return KvStore.getBoolean3(KEY_SPK_AD_SWITCH, true);
    }

    public static void saveCachedWeather(String cityId, String weatherJson) {
        // City id 101010100 is stored under city_weather_key_101010100, so each city has its own
        // entry.
        KvStore.putString2(String.format(KEY_CITY_WEATHER_PREFIX, cityId), weatherJson);
    }

    public static String getCachedWeather(String cityId) {
        return KvStore.getString3(String.format(KEY_CITY_WEATHER_PREFIX, cityId), "");
    }
}
