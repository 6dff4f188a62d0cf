/*
 * Keeps the widget's last update time, chosen city id and latest weather response in KvStore, with
 * the response stored as a Gson JSON string and parsed back on read.
 */
package com.valrodor.weather.c.cache;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.valrodor.weather.appWidget.bean.WidgetWeatherResponse;
import com.valrodor.weather.common.KvStore;

import javax.annotation.Nullable;

public class WidgetCache {

    public static long getLastUpdateTime(){
        return KvStore.getLong3("widget_last_update_time", 0L);
    }

    public static String getCachedCityId(){
        return KvStore.getString3("widget_city_id", "");
    }

    @Nullable
    public static WidgetWeatherResponse getCachedWeather() {
        String cacheString = KvStore.getString3("widget_city_weather", "");
        // An empty stored string, including the empty default when nothing was saved, gives null
        // without parsing; a string Gson cannot parse is logged and also gives null.
        if (!TextUtils.isEmpty(cacheString)){
            try {
                return new Gson().fromJson(cacheString, WidgetWeatherResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static void saveWeather(@Nullable WidgetWeatherResponse weatherResponse){
        // A null response, or one whose value is null, is stored as an empty string, so the next
        // getCachedWeather returns null.
        if (weatherResponse == null || weatherResponse.getValue() == null){
            KvStore.putString2("widget_city_weather", "");
        }else{
            KvStore.putString2("widget_city_weather", new Gson().toJson(weatherResponse));
        }
    }

    public static void saveCityId(String cityId){
        KvStore.putString2("widget_city_id", cityId);
    }

    public static void saveLastUpdateTime(long updateTime){
        KvStore.putLong2("widget_last_update_time", updateTime);
    }


}
