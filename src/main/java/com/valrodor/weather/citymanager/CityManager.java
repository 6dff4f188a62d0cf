/*
 * Keeps an in-memory, ordered list of the selected cities and mirrors it to the content provider
 * through CityStorage. Slot 0 holds the auto-located city when there is one. Changes lock the
 * cities list, write storage before memory, and post listener callbacks to the main thread through
 * handler; the added, removed and list-changed callbacks get a copy of the list. addCity,
 * removeCity and setCities wrap their work in Observable.create, so nothing happens until a
 * subscriber subscribes, and it then runs on that subscriber's thread. getCities fills the cache
 * from storage when the list is empty.
 */
package com.valrodor.weather.citymanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.amap.api.location.AMapLocation;
import com.valrodor.weather.WeatherApplication;
import com.valrodor.weather.analytics.UsageStatsHelper;
import com.valrodor.weather.city.bean.AutoLocalCityItem;
import com.valrodor.weather.city.bean.NewCityItem;
import com.valrodor.weather.location.LocationManager;
import com.valrodor.weather.location.storage.LocationStorage;
import com.valrodor.weather.modules.home.page.view.main.bean.WeatherResponse;
import com.valrodor.weather.push.PushManager;
import com.valrodor.weather.push.PushSettings;
import com.valrodor.weather.repository.WeatherRepository;

import wrapper.OptionalValue;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class CityManager {

    /**
     * When an AutoLocalCityItem is present it sits at index 0, and the add, remove and sync code
     * keeps it there. The list's own monitor guards it.
     */
    private final ArrayList<NewCityItem> cities = new ArrayList<>();
    private final ArrayList<CityChangeListener> listeners = new ArrayList<>();
    private static CityManager instance = null;
    private final CityStorage store = new CityStorage();
    /**
     * Bound to the main looper, so listener callbacks run on the UI thread whatever thread made
     * the change.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private CityManager() {
    }

    /**
     * The method is synchronized and also checks twice inside a class lock. Either way, only one
     * CityManager is ever created.
     */
    public static synchronized CityManager getInstance() {
        if (instance == null) {
            synchronized (CityManager.class) {
                if (instance == null) {
                    instance = new CityManager();
                }
            }
        }
        return instance;
    }

    /**
     * A null listener is ignored. Duplicates are not filtered, so a listener added twice is called
     * twice.
     */
    public void addListener(CityChangeListener listener) {
        synchronized (listeners) {
            if (listener != null) {
                listeners.add(listener);
            }
        }
    }

    public void removeListener(CityChangeListener listener) {
        synchronized (listeners) {
            if (listener != null) {
                listeners.remove(listener);
            }
        }
    }

    /**
     * When disabled, the auto-located city is cleared and an empty value is emitted. When enabled,
     * each location becomes a weather request, and buildAutoLocateResult turns the pair into the
     * result, storing the city along the way.
     */
    public Observable<OptionalValue<AutoLocalCityItem>> locateCity(boolean enable) {
        if (!enable) {
            clearAutoLocateCity();
            return Observable.just(OptionalValue.empty());
        }

        return LocationManager.getInstance().observeLocation()
                .flatMap(location -> WeatherRepository.getInstance().requestWeatherWithLocation(location))
                .map(pair -> buildAutoLocateResult(pair));
    }

    /**
     * Makes storage match newCityItems: it inserts items missing from the current list and deletes
     * current items missing from the new one, then rebuilds memory in the new order. contains
     * relies on NewCityItem.equals.
     */
    private void syncCities(List<NewCityItem> newCityItems, Context context, ObservableEmitter emitter) throws Exception {
        synchronized (cities) {
            ArrayList<NewCityItem> newCities = new ArrayList<>(newCityItems);
            for (NewCityItem it : newCities) {
                if (!cities.contains(it)) {
                    // insertCity derives the sort id from the last item of the current list, which
                    // this loop does not change.
                    store.insertCity(context, it, cities);
                }
            }

            for (NewCityItem it : cities) {
                if (!newCities.contains(it)) {
                    // The row is deleted by city_id. A usage event is logged only for cities the
                    // user added by hand.
                    store.deleteCity(context, it);
                    if (!it.isAutoLocate()) {
                        UsageStatsHelper.get().onEventProperties(
                                "yc_citymanage_click_delete",
                                UsageStatsHelper.mapOf(
                                        "city_name",
                                        it.getCityName()
                                )
                        );
                    }
                }
            }

            // The auto-located entry keeps slot 0. For example, [auto, A, B] with new items [B, C]
            // becomes [auto, B, C].
            if (cities.size() > 0 && cities.get(0) instanceof AutoLocalCityItem) {
                NewCityItem autoLocateCity = cities.remove(0);
                cities.clear();
                cities.add(0, autoLocateCity);
            } else {
                cities.clear();
            }
            cities.addAll(newCities);
            // Each hand-added city's stored sort_id is set from the sortId value it already
            // carries, not from its position in the list.
            store.updateSortIds(context, cities);
            postListChanged();
            // true is emitted only after storage and memory are both updated. A thrown exception
            // reaches the subscriber through Observable.create.
            emitter.onNext(true);
            emitter.onComplete();
        }
    }

    public Observable<ArrayList<NewCityItem>> getCities(Context context) {
        synchronized (cities) {
            // A cached list is returned as a deduplicated copy. LinkedHashSet keeps the first
            // occurrence in its original order.
            if (cities.size() > 0) {
                LinkedHashSet<NewCityItem> citySet = new LinkedHashSet<>(cities);
                return Observable.just(
                        new ArrayList<>(citySet)
                );
            }
            // When the cache is empty, the cities are loaded from storage on subscription and
            // cached through replaceCities. The lock covers only building the Observable, not the
            // later load.
            return store.observeCities(context)
                    .doOnNext(distinctCities -> replaceCities(distinctCities));
        }
    }

    /**
     * Replaces slot 0 with the new located city and drops a hand-added entry with the same id and
     * name, so the city is not listed twice. The result is saved in LocationStorage with switch
     * state 1.
     */
    public void setAutoLocateCity(Context context, AutoLocalCityItem autoLocateCity) {
        synchronized (cities) {
            NewCityItem oldLocate = null;
            if (cities.size() > 0 && cities.get(0) instanceof AutoLocalCityItem) {
                oldLocate = cities.remove(0);
            }
            NewCityItem duplicate = null;
            for (NewCityItem it : cities) {
                if (autoLocateCity != null && it != null
                        && autoLocateCity.getCityId().equals(it.getCityId())
                        && autoLocateCity.getCityName().equals(it.getCityName())
                        && !it.isAutoLocate()
                ) {
                    duplicate = it;
                }
            }
            if (duplicate != null) {
                cities.remove(duplicate);
            }
            cities.add(0, autoLocateCity);
            LocationStorage.saveAutoLocateCity(autoLocateCity);
            LocationStorage.setSwitchState(1);
            // Push is re-synced only when there was no located city before or its id changed. The
            // same id again does not refresh push.
            if (oldLocate == null || !autoLocateCity.getCityId().equals(oldLocate.getCityId())) {
                PushSettings.setSynced(false);
                PushManager.getInstance(context.getApplicationContext()).refreshPush();
            }
        }
    }

    /**
     * Storage prefers the saved auto-located city, then the stored city with the lowest sort_id,
     * then a fixed fallback city.
     */
    public NewCityItem getCurrentCity(Context context) {
        return store.getFirstCity(context);
    }

    /**
     * Sets switch state 0, where setAutoLocateCity uses 1. Listeners are notified only when an
     * entry was actually removed from slot 0.
     */
    public void clearAutoLocateCity() {
        synchronized (cities) {
            if (cities.size() > 0 && cities.get(0) instanceof AutoLocalCityItem) {
                cities.remove(0);
                postListChanged();
            }
            LocationStorage.saveAutoLocateCity(null);
            LocationStorage.setSwitchState(0);
        }
    }

    public Observable<NewCityItem> addCity(Context context, NewCityItem city) {
        return Observable.create(emitter -> addCityInternal(context, city, emitter));
    }

    public Observable<NewCityItem> removeCity(Context context, NewCityItem city) {
        return Observable.create(emitter -> removeCityInternal(context, city, emitter));
    }

    /**
     * A null city is ignored. Otherwise the callback is posted to the main thread.
     */
    public void postSelectedChanged(final NewCityItem city) {
        if (city == null) {
            return;
        }
        handler.post(() -> notifySelectedChanged(city));
    }

    /**
     * An id already in the list is not inserted again, but it is still emitted, so the subscriber
     * sees success either way. A null context fails the stream with onError.
     */
    private void addCityInternal(Context context, final NewCityItem city, ObservableEmitter emitter) throws Exception {
        if (context == null) {
            emitter.onError(new Exception("CityManager addCity, but Context is null"));
            return;
        }
        synchronized (cities) {
            boolean added = false;
            for (NewCityItem it : cities) {
                // The loop stops at the first match, so added ends true only if some item has the
                // same city id.
                added = it.getCityId().equals(city.getCityId());
                if (added) {
                    break;
                }
            }
            if (!added) {
                // Storage is written before the list is appended, so the sort id is based on the
                // previous last city.
                store.insertCity(context, city, cities);
                cities.add(city);
                postAddedNotify(city);
            }
            emitter.onNext(city);
            emitter.onComplete();
        }
    }

    private void removeCityInternal(Context context, NewCityItem city, ObservableEmitter emitter) throws Exception {
        synchronized (cities) {
            int removeRes = store.deleteCity(context, city);
            // delete returns a row count, so 0 also passes this check, and the memory entry is
            // removed and listeners notified even if no row matched.
            if (removeRes >= 0) {
                NewCityItem removedItem = null;
                for (NewCityItem it : cities) {
                    if (it.getCityId().equals(city.getCityId())) {
                        removedItem = it;
                        break;
                    }
                }
                // If no item has that id, removedItem stays null and remove(null) leaves the list
                // unchanged.
                cities.remove(removedItem);
                postRemovedNotify(city);
            }
            emitter.onNext(city);
            emitter.onComplete();
        }
    }

    private void postAddedNotify(final NewCityItem city) {
        handler.post(() -> notifyAdded(city));
    }

    private void postRemovedNotify(final NewCityItem city) {
        handler.post(() -> notifyRemoved(city));
    }

    private void postListChanged() {
        handler.post(() -> notifyListChanged());
    }

    /**
     * Rebuilds the cache from a loaded list with duplicates removed, keeping first occurrences in
     * order.
     */
    private void replaceCities(ArrayList<NewCityItem> newCities) throws Exception {
        synchronized (cities) {
            final LinkedHashSet<NewCityItem> citySet = new LinkedHashSet<>(newCities);
            cities.clear();
            cities.addAll(new ArrayList<>(citySet));
        }
    }

    /**
     * Listeners get a new ArrayList copy, so changing it does not touch cities.
     */
    private void notifyAdded(NewCityItem city) {
        synchronized (listeners) {
            final ArrayList<NewCityItem> snapshot = new ArrayList<>();
            snapshot.addAll(cities);
            for (CityChangeListener listener : listeners) {
                listener.onCityAdded(snapshot, city);
            }
        }
    }

    private void notifyListChanged() {
        synchronized (listeners) {
            final ArrayList<NewCityItem> snapshot = new ArrayList<>();
            snapshot.addAll(cities);
            for (CityChangeListener listener : listeners) {
                listener.onCityListChanged(snapshot);
            }
        }
    }

    private void notifyRemoved(NewCityItem city) {
        synchronized (listeners) {
            final ArrayList<NewCityItem> snapshot = new ArrayList<>();
            snapshot.addAll(cities);
            for (CityChangeListener listener : listeners) {
                listener.onCityRemoved(snapshot, city);
            }
        }
    }

    private void notifySelectedChanged(NewCityItem city) {
        synchronized (listeners) {
            for (CityChangeListener listener : listeners) {
                listener.onSelectedCityChanged(city);
            }
        }
    }

    /**
     * Builds the located city from the AMap location and the weather response. If either is null,
     * an empty value is emitted. Integer.parseInt throws NumberFormatException on a non-numeric
     * image code, which fails the stream.
     */
    private OptionalValue buildAutoLocateResult(Pair result) throws Exception {
        AMapLocation location = (AMapLocation) result.first;
        WeatherResponse response = (WeatherResponse) result.second;
        AutoLocalCityItem item = new AutoLocalCityItem();
        if (location != null && response != null) {
            item.setCountry(location.getCountry());
            item.setLat(location.getLatitude());
            item.setLongitude(location.getLongitude());
            item.setRegion(location.getDistrict());
            item.setStreet(location.getStreet());
            item.setCityName(response.getValue().getCity().getName());
            item.setCityId(String.valueOf(response.getValue().getCity().getCityId()));
            item.setAutoLocate(true);
            item.setImg(Integer.parseInt(response.getValue().getRealtime().getImg()));
            WeatherRepository.getInstance().handleResponse(item, response);
            // Installs the item in slot 0 and persists it, possibly refreshing push, then posts an
            // added notification for it.
            CityManager.getInstance().setAutoLocateCity(WeatherApplication.getInstance(), item);
            postAddedNotify(item);
            return OptionalValue.of(item);
        } else {
            return OptionalValue.empty();
        }
    }

    /**
     * Every callback is invoked through handler posts, so it runs on the main thread.
     */
    public interface CityChangeListener {
        void onCityAdded(ArrayList<NewCityItem> allcity, NewCityItem addedCity);

        void onCityRemoved(ArrayList<NewCityItem> allCity, NewCityItem removedCity);

        void onCityListChanged(ArrayList<NewCityItem> allcity);

        void onSelectedCityChanged(NewCityItem selectCity);
    }

    /**
     * The sync runs only on subscription and emits true when finished.
     */
    public Observable<Boolean> setCities(Context context, List<NewCityItem> newCityItems) {
        return Observable.create(emitter -> syncCities(newCityItems, context, emitter));
    }
}
