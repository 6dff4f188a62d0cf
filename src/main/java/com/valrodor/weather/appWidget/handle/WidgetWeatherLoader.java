/*
 * Loads widget weather from the network and caches each good reply. fetchWeather chooses the
 * request by city. An auto-located city waits for location updates and queries by coordinates and
 * address parts; any other city queries by its id. Every emitted reply passes through
 * cacheResponse, which stores it only when its code is 200 and it has a value. WidgetActionHandler
 * later reads that stored reply as its fallback.
 */
package com.valrodor.weather.appWidget.handle;

import com.amap.api.location.AMapLocation;
import com.valrodor.base.network.ApiClient;
import com.valrodor.weather.appWidget.bean.WidgetWeatherResponse;
import com.valrodor.weather.city.bean.NewCityItem;
import com.valrodor.weather.location.LocationManager;
import com.valrodor.weather.c.api.WidgetWeatherApi;
import com.valrodor.weather.c.cache.WidgetCache;

public final class WidgetWeatherLoader {
    private static WidgetWeatherLoader instance;
     public static WidgetWeatherLoader getInstance () {
         synchronized (WidgetWeatherLoader. class) {
             if (instance == null) {
                 synchronized (WidgetWeatherLoader. class) {
                     instance = new WidgetWeatherLoader();
                 }
             }
             return instance ;
         }
     }

     /**
      * Created once, when the singleton is built, from the shared ApiClient.
      */
     private final WidgetWeatherApi weatherApi  = ApiClient.getInstance().createService(WidgetWeatherApi. class);

     private WidgetWeatherLoader () {

     }

     /**
      * Latitude and longitude are sent as decimal strings made by String.valueOf. The address
      * fields are passed on exactly as the location reports them.
      */
     private io.reactivex.Observable<WidgetWeatherResponse> fetchWeatherByLocation (AMapLocation location ) {
         return weatherApi.getWeatherByLocation(
                 String.valueOf(location.getLatitude()),
                 String.valueOf(location.getLongitude()),
                 location.getCountry(),
                 location.getProvince(),
                 location.getCity(),
                 location.getDistrict(),
                 location.getStreetNum());
     }

     public void cacheResponse (WidgetWeatherResponse response ) {
         if (response.getCode() == 200 && response.getValue() != null) {
             WidgetCache.saveWeather(response);
         }
     }

     public io.reactivex.Observable<WidgetWeatherResponse> fetchWeather (NewCityItem cityItem ) {
         io.reactivex.Observable<WidgetWeatherResponse> observable ;
         if (cityItem.isAutoLocate()) {
             // flatMap starts one request per emitted location, so several location updates give
             // several replies, each cached and passed on.
             observable = LocationManager.getInstance().observeLocation().flatMap((this::fetchWeatherByLocation));
         } else {
             observable = weatherApi.getWeatherByCityId(cityItem.getCityId());
         }
         return observable.doOnNext(this::cacheResponse);
     }
}
