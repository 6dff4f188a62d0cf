/*
 * Declares the weather, air-quality, advertising-feed and tracking endpoints as a Retrofit
 * interface, together with the host and resource URL constants they belong to. ApiRetrofit creates
 * four implementations of this single interface, each bound to a different host, so the server a
 * method reaches depends only on the service object it is called on. Most calls name a city by an
 * int or Integer cityId in the path or query and pass an access token as a query parameter. Most
 * POST calls take a prebuilt RequestBody, and responses come back as RxJava2 Observables, usually
 * wrapping HttpResponse.
 */
package com.belvelor.xingkong.net;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityDailyResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityNameResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CurrentSelectResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.FortyPreVIewResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.NearlyResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.ScenicHomeResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.SunAndMoonResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {

    /**
     * Host for the main data service. ApiRetrofit passes it through ApiClient.baseUrl to build
     * mRetrofit, whose proxy getApiService returns. Endpoint paths here that start with a slash
     * keep only the scheme, host and port of the base URL, so getNowWeather(53859, token) called
     * through that service requests /android/sdk/v1/realtime/53859 on this host. The cloudApp
     * alarm path of getYcCityAlert has no leading slash, so it resolves relative to the base URL's
     * own path instead.
     */
    String BASE_SERVER_URL = "https://data.meteo-service.example";


    /**
     * 天气图标
     */
    String WEATHER_BASE_IMAGE_URL = "https://resource.meteo-service.example/frontend/brand/cloud-weather/weather-icon/day/";
    /**
     * Night counterpart of WEATHER_BASE_IMAGE_URL above. The two differ only in the final day or
     * night segment, and both end with a slash, so an icon file name can be appended directly to
     * form the image address. ApiRetrofit builds no Retrofit service from either of them.
     */
    String WEATHER_BASE_IMAGE_NIGHT_URL = "https://resource.meteo-service.example/frontend/brand/cloud-weather/weather-icon/night/";


    /**
     * As an interface field this is implicitly public static final, making it a compile-time
     * constant true. Any condition written on it is fixed at compile time, and javac inlines its
     * value into every class that reads it, so changing it means recompiling those classes. It is
     * separate from the isSamsung query parameter of getUnusualWeather, which Retrofit sends only
     * when a caller passes a non-null value.
     */
    boolean isSAMSUNG = true;

    /**
     * Host of the secondary API. ApiRetrofit builds mapiRetrofit from it and returns that proxy
     * from getLiangApiService. The two hosts below feed mAdRetrofit (getAdApiService) and
     * mtraceRetrofit (getTraciService) the same way. Because all four services implement this
     * whole interface, the getter picks the host, not the method; for example, getAdCloud called
     * through getApiService goes to the main host rather than the ad host.
     */
    String BASE_API_URL = "https://api.meteo-service.example";
    //广告接口地址
    String AD_BASE_SERVER_URL = "https://dsp.meteo-service.example";
    //上传追踪地址
    String TRACE_API_URL = "https://tjdb.meteo-service.example";


    /**
     * 广告云图
     *
     * @return
     */
    @GET("/dsp/v1/cloud/point?media=5")
    Observable<HttpResponse<Object>> getAdCloud();

    /**
     * 一键更新接口
     *
     * @return
     */
    @GET("/skyWeather/update")
    Observable<HttpResponse<Object>> getSoftUpgrade(@Query("version") Integer version);


    /**
     * 获取分类内容
     *
     * @return
     */
    @GET("/dsp/v1/feed/category")
    Observable<HttpResponse<Object>> getCategory(@Query("media") Integer media);

    /**
     * 获取分类内容v2-信息流列表
     *
     * @return
     */
    @GET("/dsp/v1/feed/list")
    Observable<HttpResponse<Object>> getCategoryContent(@Query("media") int media, @Query("type") String type,
                                               @Query("pageOffset") int pagerOffset,
                                               @Query("pageSize") int pageSize);

    /**
     * 获取城市节气预报
     *
     * @param cityId
     * @return
     */
    @GET("/android/sdk/v1/termForcast/{cityID}")
    Observable<HttpResponse<Object>> getCitySolar(@Path("cityID") int cityId, @Query("token") String token);

    /**
     * 气象新闻接口
     *
     * @param cityId
     * @return
     */
    @GET("/android/sdk/v1/stream/{cityId}")
    Observable<HttpResponse<Object>> getNewsData(@Path("cityId") int cityId, @Query("token") String token,
                                        @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 空气质量接口
     *
     * @param cityId
     * @return
     */
    @GET("/android/sdk/v1/dailyAqi/{cityID}")
    Observable<HttpResponse<Object>> getAirQualityFif(@Path("cityID") int cityId, @Query("token") String token);

    /**
     * 空气质量对比
     *
     * @return
     */
    @POST("/live/airQualityCityRankV1")
    Observable<HttpResponse<Object>> getAqiRank(@Body RequestBody param);

    /**
     * 空气质量污染物
     *
     * @return
     */
    @GET("/live/airPollutants")
    Observable<HttpResponse<Object>> getAirPollution(@Query("token") String token, @Query("cityId") Integer cityID);

    /**
     * 今日空气质量
     *
     * @param cityId
     * @return
     */
    @GET("/android/sdk/v1/aqiDetail/{cityID}")
    Observable<HttpResponse<Object>> getAirPara(@Path("cityID") int cityId, @Query("token") String token);

    /**
     * 两小时降雨预报
     *
     * @param cityId
     * @return
     */
    @GET("/android/sdk/v1/minutely/{cityID}")
    Observable<HttpResponse<Object>> getTwoHourRainCity(@Path("cityID") Integer cityId, @Query("token") String token);

    /**
     * 两天预报
     *
     * @return
     */
    @POST("/dailyForecast/three")
    Observable<HttpResponse<Object>> getTwoForecastCity(@Body RequestBody param);


    /**
     * 城市生活指数
     *
     * @param cityId
     * @return
     */
    @GET("/android/sdk/v1/lifeIndex/{cityID}")
    Observable<HttpResponse<Object>> getLifeIndextCity(@Path("cityID") Integer cityId, @Query("token") String token);

    /**
     * 获取指数详情
     *
     * @return
     */
    @POST("/lifeIndex/{type}")
    Observable<HttpResponse<Object>> getIndexDetail(@Path("type") Integer type, @Body RequestBody param);

    /**
     * 国内热门城市
     *
     * @return
     */
    @POST("/weather/popular/china?token=API_TOKEN_PLACEHOLDER")
    Observable<HttpResponse<Object>> getInHotCity();

    /**
     * 海外热门城市
     *
     * @return
     */
    @POST("/weather/popular/abroad?token=API_TOKEN_PLACEHOLDER")
    Observable<HttpResponse<Object>> getOutHotCity();

    /**
     * 异常天气
     *
     * @param cityId
     * @return
     */
    @GET("/android/sdk/v1/anomaly/{cityID}")
    Observable<HttpResponse<Object>> getUnusualWeather(@Path("cityID") Integer cityId, @Query("token") String token);

    /**
     * 异常天气
     *
     * @param cityId
     * @param token
     * @param isSamsung
     * @return
     */
    @GET("/android/sdk/v1/anomaly/{cityID}")
    Observable<HttpResponse<Object>> getUnusualWeather(@Path("cityID") Integer cityId, @Query("token") String token,
                                              @Query("isSamsung") Boolean isSamsung);

    /**
     * 城市对比接口
     *
     * @param params
     * @return
     */
    @POST("/android/sdk/v1/compare")
    Observable<HttpResponse<Object>> getCompareData(@Body Map<String, String> params);


    /**
     * 未来40天实况
     *
     * @param cityId
     * @return
     */
    @GET("/android/sdk/v1/statistics/{cityID}")
    Observable<HttpResponse<Object>> getFortyForecast(@Path("cityID") int cityId, @Query("token") String token);


    /**
     * 空气质量预报
     *
     * @return
     */
    @POST("/hourly/aqi")
    Observable<HttpResponse<Object>> getDailyAirPre(@Body RequestBody param);

    /**
     * 获取逐小时天气
     *
     * @param cityId
     * @return
     */
    @GET("/android/sdk/v1/hourly/{cityID}")
    Observable<HttpResponse<Object>> getHourlyWeather(@Path("cityID") int cityId, @Query("token") String token);

    /**
     * 获取40天天气信息
     *
     * @return
     */
    @POST("/zhwnl/forty")
    Observable<HttpResponse<Object>> getFortyWeather(@Body RequestBody param);

    /**
     * 下一个节气
     *
     * @return
     */
    @GET("/terms/next")
    Observable<HttpResponse<Object>> getNextTerm();

    /**
     * 获取40天逐日预报
     *
     * @return
     */
    @POST("/dailyForecast/forty")
    Observable<HttpResponse<Object>> getFortyDailyCity(@Body RequestBody param);

    /**
     * 获取实时天气现象预报
     *
     * @param cityId
     * @return
     */
    @GET("/recentWeather/{cityId}")
    Observable<HttpResponse<Object>> getRainForecast(@Path("cityId") Integer cityId, @Query("token") String token);

    /**
     * 搜索获取城市天气
     *
     * @return
     */
    @POST("/live/multi")
    Observable<HttpResponse<Object>> getCityListData(@Body RequestBody param);

    /**
     * 城市本地时间
     *
     * @return
     */
    @POST("/time/getLocalTime")
    Observable<HttpResponse<String>> getLocalTimeCity(@Body RequestBody param);

    /**
     * 城市天气预警
     *
     * @param cityId
     * @return
     */
    @GET("/android/sdk/v1/alarm/{cityID}")
    Observable<HttpResponse<Object>> getCityWarnTip(@Path("cityID") int cityId, @Query("token") String token);

    /**
     * 城市预警
     *
     * @param cityId
     * @return
     */
    @GET("/android/sdk/v1/alert/{cityID}")
    Observable<HttpResponse<Object>> getCityAlert(@Path("cityID") int cityId, @Query("token") String token);

    /**
     * 卫星云图
     *
     * @return
     */
    @GET("/satelliteImages?token=API_TOKEN_PLACEHOLDER")
    Observable<HttpResponse<Object>> getSatelliteImages();

    /**
     * 周预报
     *
     * @param cityId
     * @return
     */
    @GET("/android/sdk/v1/weekly/{cityId}")
    Observable<HttpResponse<Object>> getWeeklyData(@Path("cityId") int cityId, @Query("token") String token);

    /**
     * 搜索城市
     *
     * @return
     */
    @POST("/live/getCityInfo")
    Observable<HttpResponse<Object>> getSearchCity(@Body RequestBody param);

    /**
     * 国内热门城市信息
     *
     * @return
     */
    @POST("/live/getPopularCityInfo")
    Observable<HttpResponse<Object>> getSearchHotInCity();

    /**
     * 海外热门城市信息
     *
     * @return
     */
    @POST("/live/getAbroadCityInfo")
    Observable<HttpResponse<Object>> getSearchHotOutCity();

    /**
     * 获取所有生活指数列表
     *
     * @return
     */
    @POST("/lifeIndex/all/3d")
    Observable<HttpResponse<Object>> getLifeIndexAll(@Body RequestBody body);

    /**
     * 获取部分生活指数列表
     *
     * @return
     */
    @POST("/lifeIndex/part/3d")
    Observable<HttpResponse<Object>> getLifeIndexPart(@Body RequestBody body);

    /**
     * 台风发展数据
     *
     * @return
     */
    @GET("/typhoonDevelop")
    Observable<HttpResponse<Object>> getTyphoonDevelopData(@Query("token") String token);

    /**
     * 台风数据
     *
     * @return
     */
    @GET("/android/sdk/v1/typhoon")
    Observable<HttpResponse<Object>> getTyphoonData(@Query("token") String token);

    /**
     * 提交反馈
     *
     * @return
     */
    @POST("/feedback")
    Observable<Object> submitFeedback(@Body RequestBody body);

    /**
     * 获取省会天气
     *
     * @param proviceID
     * @return
     */
    @GET("/android/sdk/v1/scenic/switch/province/{provinceID}")
    Observable<HttpResponse<List<CurrentSelectResponse.DetailBean>>> getProvinceWeatherData(@Path("provinceID") int proviceID, @Query("token") String token);

    /**
     * 切换首页获取相关城市列表
     *
     * @param cityId
     * @return
     */
    @GET("/android/sdk/v1/scenic/switch/city/{cityId}")
    Observable<HttpResponse<CurrentSelectResponse>> getCurrentSelectData(@Path("cityId") int cityId,
                                                                @Query("token") String token);

    /**
     * 风景
     *
     * @param cityId
     * @return
     */
    @GET("/android/sdk/v1/scenic/weather/city/{cityId}")
    Observable<HttpResponse<ScenicHomeResponse>> getScenicHomeData(@Path("cityId") int cityId,
                                                          @Query("token") String token);

    /**
     * 城市名称
     *
     * @param cityId
     * @return
     */
    @GET("/android/sdk/v1/scenic/switch/top/city/{cityId}")
    Observable<HttpResponse<CityNameResponse>> getCityNameData(@Path("cityId") int cityId, @Query("token") String token);

    /**
     * 附近
     *
     * @param cityId
     * @return
     */
    @GET("/android/sdk/v1/scenic/nearby/{cityId}")
    Observable<HttpResponse<List<NearlyResponse>>> getNearlyData(@Path("cityId") int cityId,
                                                        @Query("token") String token);

    /**
     * 切换城市详情列表
     *
     * @param cityId
     * @return
     */
    @GET("/android/sdk/v1/scenic/switch/city/detail/{cityId}")
    Observable<HttpResponse<List<NearlyResponse>>> getSwitchListData(@Path("cityId") int cityId,
                                                            @Query("token") String token);

    /**
     * 日出日落
     *
     * @return
     */
    @POST("/dailyForecast/sunMoonTimes")
    Observable<HttpResponse<Object>> getSunMoonTime(@Body RequestBody param);

    /**
     * 逐日预报
     *
     * @return
     */
    @POST("/dailyForecast")
    Observable<HttpResponse<Object>> getThreeLiveData(@Body RequestBody param);

    /**
     * 当前天气时间段信息
     *
     * @return
     */
    @GET("/weather/period/{token}/{cityId}")
    Observable<HttpResponse<Object>> getTimePeroidData(@Path("token") String token, @Path("cityId") int cityId);

    /**
     * 当前城市获取城市预警
     *
     * @param cityId
     * @return
     */
    @GET("cloudApp/alarm/detail/{cityID}")
    Observable<HttpResponse<Object>> getYcCityAlert(@Path("cityID") int cityId, @Query("token") String token);

    /**
     * 日出日落-新接口
     *
     * @param cityId
     * @return
     */
    @GET("/cloudApp/forecast/sunAndMoon/fifteen/{cityId}")
    Observable<HttpResponse<List<SunAndMoonResponse>>> getSunAndMoonData(@Path("cityId") int cityId);

    /**
     * 预报概览
     *
     * @param cityId
     * @return
     */
    @GET("/cloudApp/forecast/{cityId}")
    Observable<HttpResponse<FortyPreVIewResponse>> getForecast(@Path("cityId") int cityId);


    /**
     * 异常天气详情
     *
     * @return
     */
    @GET("/cloudApp/anomaly/detail/{cityID}")
    Observable<HttpResponse<Object>> getYcUnusualWeather(@Path("cityID") Integer cityId, @Query("token") String token);

    /**
     * 生活指数详情
     *
     * @param cityId
     * @param lifeIndexId
     * @param token
     * @return
     */
    @GET("/cloudApp/forecast/lifeIndex/detail/{cityId}/{lifeIndexId}")
    Observable<HttpResponse<Object>> getYcLifeIndextCity(@Path("cityId") Integer cityId, @Path("lifeIndexId") Integer lifeIndexId, @Query("token") String token);

    /**
     * 当前城市获取相关主题数据
     *
     * @param cityId
     * @param token
     * @return
     */
    @GET("/android/sdk/v1/topic/weather/{cityId}")
    Observable<HttpResponse<Object>> getTopicData(@Path("cityId") Integer cityId, @Query("token") String token);


    /**
     * 广告上报接口
     *
     * @param imei
     * @param oaid
     * @param virtualId
     * @param pageId
     * @param siteId
     * @param eventType
     * @param channelId
     * @param queryMap
     * @return
     */
    @GET("/stat/adStatSdkInfo")
    Observable<Object> postTrace(@Query("imei") String imei,
                        @Query("oaid") String oaid,
                        @Query("virtualID") String virtualId,
                        @Query("pageId") String pageId,
                        @Query("siteId") String siteId,
                        @Query("eventType") String eventType,
                        @Query("channel") String channelId,
                        @QueryMap Map<String, String> queryMap);

    /**
     * 当前天气
     *
     * @return
     */
    @POST("/zhwnl/currentWeather")
    Observable<HttpResponse<Object>> getCurrentWeather(@Body RequestBody param);

    /**
     * 逐日天气
     *
     * @return
     */
    @GET("/android/sdk/v1/daily/{cityID}")
    Observable<HttpResponse<List<CityDailyResponse.DataBean>>> getDailyWeather(@Path("cityID") int cityId, @Query("token") String token);



    /**
     * 首页频道
     *
     * @param param
     * @return
     */
    @POST("/api/HomeIndex/HomeIndustry")
    Observable<HttpResponse<JsonObject>> getHomeChannel(@Body RequestBody param);


    /**
     * 商品列表
     *
     * @param type
     * @return
     */
    @GET("/app/mobile/glist")
    Observable<HttpResponse<JsonArray>> getShopList(@Query("order") String type,
                                           @Query("p") String p);

    /**
     * 附近天气
     *
     * @param cityId
     * @return
     */
    @GET("/geo/nearbyWeathers")
    Observable<HttpResponse<Object>> getNearbyWeathers(@Query("cityId") int cityId, @Query("token") String token);

    /**
     * 逐日详情
     *
     * @param cityId
     * @return
     */
    @GET("/android/sdk/v1/daily/{cityID}")
    Observable<HttpResponse<Object>> getFifDetailCity(@Path("cityID") int cityId, @Query("token") String token);


    /**
     * Web page address kept next to the API hosts. Unlike the other base URLs here it has no
     * trailing slash, so a path appended to it must start with its own slash. ApiRetrofit builds
     * no service from this constant or the three that follow. Among the endpoints declared after
     * them, getNationAirRank and getAqiRankNationUp both POST to /live/aqiCnOrder, so they send
     * identical requests for the same body.
     */
    String WEB_TAB_1_URL = "https://sdk.meteo-service.example";
    /**
     * Uses http and ends with "#/", so anything appended becomes a hash-route fragment that the
     * browser keeps client-side and never sends to the server. For example, appending "home"
     * yields .../#/home, which requests only the portal root.
     */
    String WEB_SAMSUNG_URL = "http://portal.meteo-service.example/#/";
    /**
     * Base for vector icon files; the trailing slash lets a file name be concatenated directly, so
     * appending "sun.png" gives .../android/vector-icon/sun.png.
     */
    String WEB_TAB_2_URL = "https://img.meteo-service.example/android/vector-icon/";
    /**
     * Root of the same image host as WEB_TAB_2_URL, which equals this value followed by
     * "android/vector-icon/". The trailing slash lets relative resource paths be concatenated onto
     * it without an extra separator.
     */
    String cdn_url = "https://img.meteo-service.example/";

    //全国城市实时统计
    @POST("/live/aqiCnOrder")
    Observable<HttpResponse<Object>> getNationAirRank(@Body RequestBody param);

    //全国空气质量相关接口
    @POST("/live/aqiCnOrder")
    Observable<HttpResponse<Object>> getAqiRankNationUp(@Body RequestBody param);

    //全国空气质量相关接口
    @POST("/live/aqiCnOrderDesc")
    Observable<HttpResponse<Object>> getAqiRankNationDes(@Body RequestBody param);

    //海外空气质量相关接口
    @POST("/live/aqiGlobalOrder")
    Observable<HttpResponse<Object>> getAqiRankOverseaUp(@Body RequestBody param);

    //海外城市实时统计
    //海外空气质量相关接口
    @POST("/live/aqiGlobalOrderDesc")
    Observable<HttpResponse<Object>> getAqiRankOverseaDes(@Body RequestBody param);

    /**
     * 实时天气
     *
     * @param cityId //53859 China,Shaanxi,Xi'an,Zhong Lou
     * @param token
     * @return
     */
    @GET("/android/sdk/v1/realtime/{cityID}")
    Observable<HttpResponse<Object>> getNowWeather(@Path("cityID") int cityId, @Query("token") String token);


    /**
     * 根据位置获取城市ID
     *
     * @param params
     * @return
     */
    @POST("/location/getCityId")
    Observable<Object> getCityIdInfo(@Body RequestBody params);


    /**
     * 标签
     *
     * @param cityId //53859 China,Shaanxi,Xi'an,Zhong Lou
     * @param label
     * @return
     */
    @GET("/label")
    Observable<HttpResponse<Object>> getLabelThreeData(@Query("cityId") int cityId, @Query("label") String label);

    /**
     * 全部标签
     *
     * @return
     */
    @GET("/labelinfo")
    Observable<HttpResponse<Object>> getAllLabelData();

}
