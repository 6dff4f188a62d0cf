/*
 * Declares the Retrofit endpoints the widget uses to fetch weather, either by city id or by a
 * located position, each returning an RxJava Observable of WidgetWeatherResponse with query
 * parameters taken directly from the arguments.
 */
package com.valrodor.weather.c.api;

import com.valrodor.weather.appWidget.bean.WidgetWeatherResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WidgetWeatherApi {

    /**
     * 根据地标id查询天气
     */
    @GET("yc/widget/city")
    Observable<WidgetWeatherResponse> getWeatherByCityId(@Query("cityId") String cityId);

    /**
     * 根据地标gps定位查询天气
     */
    @GET("yc/widget/citylbs")
    Observable<WidgetWeatherResponse> getWeatherByLocation(@Query("lat") String lat, @Query("lon") String lon, @Query("country") String country,
                                                  @Query("province") String province, @Query("city") String city,
                                                  @Query("region") String region, @Query("street") String street);

}
