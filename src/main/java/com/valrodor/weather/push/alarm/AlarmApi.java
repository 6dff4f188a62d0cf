/*
 * Retrofit endpoints for warning cities. Register and delete take PushManager's JSON string as the
 * subserviceString query parameter; the list endpoint takes the IMEI and returns city ids.
 */
package com.valrodor.weather.push.alarm;

import com.valrodor.weather.server.WeatherResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AlarmApi {

    @GET("yc/alerm/push/token")
    Call<WeatherResponse> registerPushToken(@Query("subserviceString") String param);

    @GET("yc/alerm/del")
    Call<WeatherResponse> deleteAlarmCity(@Query("subserviceString") String param);

    @GET("yc/alerm/list")
    Call<WeatherResponse<List<String>>> queryAlarmCities(@Query("imei") String param);
}
