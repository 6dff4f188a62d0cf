/*
 * Singleton that fetches weather over the network, keeps each city's response in a memory map and
 * as persisted JSON, and notifies registered listeners on the main thread. fetchWeather chooses by
 * city item. An auto-locating city first gets a location from LocationManager, requests weather
 * for those coordinates and that address, and rewrites the item and the stored auto-located city
 * from the reply. A fixed city is requested by its id. Each response then goes through
 * handleResponse, which persists it, caches it, posts to listeners and saves the city's bar
 * colours; loadWeather reads back from memory first, then from disk.
 */
package com.valrodor.weather.repository;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.belvelor.xingkong.utils.GradientUtils;
import com.valrodor.base.network.ApiClient;
import com.valrodor.weather.WeatherApplication;
import com.valrodor.weather.citymanager.CityManager;
import com.valrodor.weather.city.bean.AutoLocalCityItem;
import com.valrodor.weather.city.bean.NewCityItem;
import com.valrodor.weather.location.LocationManager;
import com.valrodor.weather.modules.home.page.view.main.bean.WeatherResponse;
import com.valrodor.weather.network.WeatherApi;
import com.valrodor.weather.settings.AppSettings;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WeatherRepository {
    /**
     * Keyed by city id and guarded by its own monitor, since it is read and written from different
     * threads.
     */
    private final HashMap<String, WeatherResponse> weatherCache = new HashMap<>();
    /**
     * Guarded by its own monitor; the notification loop holds it while calling each listener.
     */
    private final List<WeatherListener> listeners = new ArrayList<>();
    /**
     * Main-looper handler, so listener callbacks always run on the main thread whichever thread
     * handled the response.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final WeatherApi api = ApiClient.getInstance().createService(WeatherApi.class);

    private static WeatherRepository instance;

    private WeatherRepository() {

    }

    /**
     * Creation happens under the class lock, so concurrent callers share one repository and one
     * API service.
     */
    public static WeatherRepository getInstance() {
        synchronized (WeatherRepository.class) {
            if (instance == null) {
                synchronized (WeatherRepository.class) {
                    instance = new WeatherRepository();
                }
            }
            return instance;
        }
    }

    /**
     * 网络请求 天气信息数据
     */
    private Observable<WeatherResponse> requestWeather(final AMapLocation aMapLocation) {
        // Coordinates go as decimal strings, together with the country, province, city, district
        // and street number of the fix.
        return api.getWeatherByLocation(
                String.valueOf(aMapLocation.getLatitude()),
                String.valueOf(aMapLocation.getLongitude()),
                aMapLocation.getCountry(),
                aMapLocation.getProvince(),
                aMapLocation.getCity(),
                aMapLocation.getDistrict(),
                aMapLocation.getStreetNum()
        );
    }

    private ObservableSource<WeatherResponse> fetchAutoLocateWeather(NewCityItem cityItem, AMapLocation aMapLocation) throws Exception {
        return requestWeather(aMapLocation)
                .doOnNext(response -> {
                    AutoLocalCityItem autoLocalCityItem = new AutoLocalCityItem();
                    if (response != null) {
                        autoLocalCityItem.setCountry(aMapLocation.getCountry());
                        autoLocalCityItem.setLat(aMapLocation.getLatitude());
                        autoLocalCityItem.setLongitude(aMapLocation.getLongitude());
                        autoLocalCityItem.setRegion(aMapLocation.getDistrict());
                        // The stored item keeps the street name, while the request sent the street
                        // number.
                        autoLocalCityItem.setStreet(aMapLocation.getStreet());
                        autoLocalCityItem.setCityName(response.getValue().getCity().getName());
                        autoLocalCityItem.setCityId(String.valueOf(response.getValue().getCity().getCityId()));
                        autoLocalCityItem.setAutoLocate(true);
                        autoLocalCityItem.setImg(Integer.parseInt(response.getValue().getRealtime().getImg()));
                        // 覆盖数据
                        cityItem.overrideFrom(autoLocalCityItem);
                        // 最后自动定位的城市
                        CityManager.getInstance().setAutoLocateCity(WeatherApplication.getInstance(), autoLocalCityItem);
                    }
                });
    }

    /**
     * Throwing from inside doOnNext turns a failure in handleResponse into an error for the
     * subscriber.
     */
    private void onWeatherLoaded(NewCityItem item, WeatherResponse response) throws Exception {
        handleResponse(item, response);
    }

    /**
     * Shares the list lock with notifyListeners, so a listener cannot be added while a
     * notification pass is iterating.
     */
    public void addListener(WeatherListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void removeListener(WeatherListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Order: persist the JSON, update memory, then post the notification, so a listener that reads
     * the cache finds this response; listeners run later on the main thread, not inside this call.
     */
    public void handleResponse(NewCityItem item, WeatherResponse response) {
        AppSettings.saveCachedWeather(item.getCityId(), new Gson().toJson(response));
        putCache(item.getCityId(), response);

        postNotify(response);

        if (response.getValue() != null && response.getValue().getRealtime() != null) {
            List<String> background = response.getValue().getRealtime().getBackground();
            // Needs exactly two colour strings, status bar first and navigation bar second, such
            // as "#FF2B6CB0" and "#FF1E4F86". A non-numeric city id or an unparsable colour is
            // caught, and nothing is saved.
            if (background != null && background.size() == 2) {
                try {
                    int cityId = Integer.parseInt(item.getCityId());
                    int status = Color.parseColor(background.get(0));
                    int navigation = Color.parseColor(background.get(1));
                    GradientUtils.saveGradientColors(WeatherApplication.getInstance(), cityId, status, navigation);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public Observable<Pair<AMapLocation, WeatherResponse>> requestWeatherWithLocation(AMapLocation location) {
        // Pairs the response with its location so callers keep both; unlike fetchWeather, this
        // neither caches nor notifies.
        return requestWeather(location)
                .map(weatherResponse -> Pair.create(location, weatherResponse));
    }

    private void notifyListeners(WeatherResponse response) {
        synchronized (listeners) {
            for (WeatherListener listener : listeners) {
                listener.onWeatherUpdated(response);
            }
        }
    }

    private void postNotify(WeatherResponse response) {
        handler.post(() -> notifyListeners(response));
    }

    public void putCache(String cityId, WeatherResponse weatherResponse) {
        synchronized (weatherCache) {
            weatherCache.remove(cityId);
            weatherCache.put(cityId, weatherResponse);
        }
    }

    public WeatherResponse getCachedWeather(String cityId) {
        synchronized (weatherCache) {
            // Null both for an unknown id and for an id stored with a null response.
            return weatherCache.get(cityId);
        }
    }

    @Nullable
    public WeatherResponse loadWeather(NewCityItem cityItem) {
        WeatherResponse weatherResponse = null;
        WeatherResponse cachedWeather = getCachedWeather(cityItem.getCityId());
        // On a memory miss the persisted JSON is read; a missing copy stores null, which reads the
        // same as absent, so later calls check the disk again until a response arrives.
        if (cachedWeather == null) {
            String cachedJson = AppSettings.getCachedWeather(cityItem.getCityId());
            if (!TextUtils.isEmpty(cachedJson)) {
                weatherResponse = new Gson().fromJson(cachedJson, WeatherResponse.class);
            }
            putCache(cityItem.getCityId(), weatherResponse);
        } else {
            weatherResponse = cachedWeather;
        }
        return weatherResponse;
    }

    public Observable<WeatherResponse> fetchWeather(NewCityItem cityItem) {
        // The auto-locate branch blocks in the location lookup on the subscribing thread, and a
        // LocationException ends the stream before any weather request.
        return (cityItem.isAutoLocate()
                ? LocationManager.getInstance().observeLocation()
                .flatMap(aMapLocation -> fetchAutoLocateWeather(cityItem, aMapLocation))
                : api.getWeatherByCity(cityItem.getCityId()))
                .doOnNext(response -> onWeatherLoaded(cityItem, response));
    }

    /**
     * Callbacks arrive on the main thread, once for every response that passes through
     * handleResponse.
     */
    public interface WeatherListener {
        void onWeatherUpdated(WeatherResponse response);
    }
}
