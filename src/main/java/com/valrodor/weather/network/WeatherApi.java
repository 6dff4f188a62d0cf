/*
 * Retrofit declares two weather queries, one by city id and one by coordinates plus address parts,
 * each returning an RxJava Observable of WeatherResponse.
 */
package com.valrodor.weather.network;

import com.valrodor.weather.modules.home.page.view.main.bean.WeatherResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The GET paths are relative, so they resolve against the base URL of the Retrofit instance that
 * creates this interface, and each parameter becomes a query entry of the same name.
 */
public interface WeatherApi {

    /**
     * 通过cityId获取天气信息
     * @param cityId 要查询天气的城市id
     * @return 返回数据更新到WeatherResponse对象中
     */
    @GET("yc/weather/city")
    Observable<WeatherResponse> getWeatherByCity(@Query("cityId") String cityId);

    /**
     * 通过经纬度获取天气信息
     * @param lat 要查询天气的纬度
     * @param lon 要查询天气的经度
     * @return 返回数据更新到WeatherResponse对象中
     */
    @GET("yc/weather/citylbs")
    Observable<WeatherResponse> getWeatherByLocation(@Query("lat") String lat, @Query("lon") String lon, @Query("country") String country,
                                             @Query("province") String province, @Query("city") String city,
                                             @Query("region") String region, @Query("street") String street);
}
