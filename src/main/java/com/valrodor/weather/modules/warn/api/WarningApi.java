/*
 * Retrofit declaration of a GET to yc/alarm/city that returns one city's warnings, selected by the
 * cityId query parameter.
 */
package com.valrodor.weather.modules.warn.api;

import com.valrodor.weather.server.WeatherResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WarningApi {
    @GET("yc/alarm/city")
    Call<WeatherResponse<WarningResponse>> fetchWarnings(@Query("cityId") String cityId);
}
