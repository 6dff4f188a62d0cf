/*
 * Drives the add-city screen: it loads saved cities and a hot-city grid, locates the device, adds
 * and removes cities, and searches the city list. Every reactive call runs on the io scheduler,
 * delivers on the main thread and is cut off at the fragment's DESTROY event. loadCityList must
 * run first, because addCity and isCityAdded read and change selectedCities, which it fills. The
 * loading flag is shared by locate and isCityAdded, so only one of those requests runs at a time.
 * Search goes through an Android Filter that ranks cities with CitySearchHelper on a worker
 * thread.
 */
package com.valrodor.weather.modules.city.addcity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.Filter;

import androidx.annotation.NonNull;

import com.valrodor.base.gmvp.presenter.BasePresenter;
import com.valrodor.weather.R;
import com.valrodor.weather.WeatherApplication;
import com.valrodor.weather.citymanager.CityManager;
import com.valrodor.weather.city.bean.AutoLocalCityItem;
import com.valrodor.weather.city.bean.NewCityItem;
import com.valrodor.weather.location.LocationManager;
import com.valrodor.weather.location.storage.LocationStorage;
import com.valrodor.weather.modules.city.add.repository.CitySearchHelper;
import com.valrodor.weather.modules.city.search.repository.bean.CityItem;
import com.valrodor.weather.modules.city.search.view.hot.bean.HotCityItem;
import com.valrodor.weather.modules.other.category.bean.Category;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import lifecycle.LifecycleProvider;
import lifecycle.event.FragmentEvent;

import me.drakeet.multitype.Items;

import wrapper.OptionalValue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CityPickerPresenter extends BasePresenter implements AddCityPresenter {

    /**
     * Set while a location or removal request is running and cleared in their success and error
     * callbacks.
     */
    private boolean loading = false;
    private AddCityView view;
    private Disposable searchDisposable;
    private CitySearchHelper searchHelper;
    /**
     * The last list from getCities, stored as received.
     */
    private ArrayList<NewCityItem> allCities;
    /**
     * Working copy of the saved cities that the 10-city limit counts; removal drops entries by
     * city id and a successful add appends.
     */
    private ArrayList<NewCityItem> selectedCities;

    public CityPickerPresenter(@NonNull LifecycleProvider<FragmentEvent> provider, @NonNull AddCityView view) {
        super(provider);
        this.view = view;
        this.view.attachView(this);
    }

    @Override
    public void loadHotCities() {
        if (view != null) {
            view.loadHotCities();
        }
    }

    @SuppressLint("CheckResult") @Override
    public void locate() {
        // A second call while a locate or removal is still running is ignored.
        if (loading) {
            return;
        }

        loading = true;

        // 先检查是否有定位权限
        if (!LocationManager.hasLocationPermission(view.getActivity2())) {
            loading = false;
            view.showMessage("定位失败，请手动添加城市或打开定位权限");
            return;
        }

        // 尝试获取定位结果
        view.showLocating();
        // The result goes to onLocateSuccess or onLocateError, both of which clear loading and
        // hide the locating indicator.
        CityManager.getInstance().locateCity(true)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .compose(provider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(
                        this::onLocateSuccess,
                        this::onLocateError
                );
    }

    @SuppressLint("CheckResult") @Override
    public void addCity(NewCityItem city, boolean isHot) {
        // The limit of 10 is checked against selectedCities. loadCityList fills that list and
        // removal shrinks it and a successful add here grows it, so loadCityList must run
        // before this method.
        if (selectedCities.size() >= 10) {
            // 已达到最大添加数量
            view.showAddFailed();
        } else {
            // A failed add is only printed, so selectedCities grows only when the manager returns
            // the added city.
            CityManager.getInstance().addCity(view.getActivity2(), city)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.mainThread())
                    .compose(provider.bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(c -> onAddCityResult(isHot, c), Throwable::printStackTrace);
        }
    }

    @Override
    public void searchCity(String key) {
        // The helper is created on first search and kept, so its loaded city list is reused for
        // later queries.
        if (searchHelper == null) {
            searchHelper = new CitySearchHelper();
        }

        // Disposing the previous search while it waits in the 200 ms delay acts as a debounce:
        // typing b then be within 200 ms filters only be.
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }

        searchDisposable = searchHelper.loadCityData(view.getActivity2())
                .delay(200L, TimeUnit.MILLISECONDS)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .compose(this.provider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) throws Exception {
                        // An empty key or a failed load leaves the shown results unchanged.
                        if (result && !TextUtils.isEmpty(key)) {
                            cityFilter.filter(key);
                        }
                    }
                });
    }

    @SuppressLint("CheckResult") @Override
    public boolean isCityAdded(NewCityItem city) {
        // Removes the given city through CityManager; returns false without acting while another
        // request holds loading, and true once removal has been started, before it finishes.
        if (loading) {
            return false;
        }

        loading = true;
        CityManager.getInstance()
                .removeCity(view.getActivity2(), city)
                .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.mainThread())
                .compose(provider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<NewCityItem>() {
                    @Override
                    public void accept(NewCityItem city) {
                        loading = false;
                        // Every entry with the removed city's id is dropped, so duplicates in
                        // selectedCities go too.
                        Iterator<NewCityItem> iterator = selectedCities.iterator();
                        while (iterator.hasNext()) {
                            if (iterator.next().getCityId().equals(city.getCityId())) {
                                iterator.remove();
                            }
                        }

                        view.unselectHotCity(city);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On failure the city stays in selectedCities and only the flag is reset.
                        loading = false;
                        throwable.printStackTrace();
                    }
                });

        return true;
    }

    @SuppressLint("CheckResult") @Override
    public void loadCityList() {
        CityManager.getInstance().getCities(view.getActivity2())
                .doOnNext(new Consumer<ArrayList<NewCityItem>>() {
                    @Override
                    public void accept(ArrayList<NewCityItem> list) throws Exception {
                        allCities = list;
                    }
                })
                .flatMap(new Function<ArrayList<NewCityItem>, Observable<Items>>() {
                    @Override
                    public Observable<Items> apply(ArrayList<NewCityItem> list) throws Exception {
                        // selectedCities gets its own list, so adds and removals here do not
                        // change the list held in allCities.
                        selectedCities = new ArrayList<>(list);
                        Items result = new Items();
                        // WeatherHots and WeatherNames are parallel arrays read by the same index,
                        // so names needs at least as many entries as hots.
                        int[] hots = view.getActivity2().getResources().getIntArray(R.array.WeatherHots);
                        String[] names =
                                view.getActivity2().getResources().getStringArray(R.array.WeatherNames);
                        // The grid order is the header, then the auto-located city, then each hot
                        // city.
                        Category category = new Category("热门城市");
                        result.add(category);

                        NewCityItem autoCity = LocationStorage.getAutoLocateCity(WeatherApplication.getInstance());

                        // With no stored located city, a placeholder flagged for auto-location
                        // keeps that slot in the grid.
                        if (autoCity == null) {
                            autoCity = new AutoLocalCityItem();
                            autoCity.setAutoLocate(true);
                        }

                        result.add(autoCity);
                        for (int i = 0; i < hots.length; i++) {
                            int id = hots[i];
                            String name = names[i];
                            HotCityItem hotCity = new HotCityItem();
                            hotCity.setCityId(String.valueOf(id));
                            hotCity.setCityName(name);
                            hotCity.setHot(true);

                            // 判断热门城市是否已经被添加
                            for (NewCityItem city : list) {
                                // A hot city is shown selected when its id matches the id of any
                                // saved city.
                                if (city.getCityId().equals(hotCity.getCityId())) {
                                    hotCity.setSelect(true);
                                    break;
                                }
                            }
                            result.add(hotCity);
                        }

                        return Observable.just(result);
                    }
                })
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .compose(provider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(hotCities -> CityPickerPresenter.this.onHotCitiesLoaded(hotCities));
    }

    @Override
    public void saveCities(List<?> cities) {
    }

    private void onLocateError(Throwable err)
            throws Exception {
        loading = false;
        view.hideLoading();
        view.showMessage(view.getActivity2()
                .getString(R.string.locate_select_city));
    }

    private void onHotCitiesLoaded(Items result)
            throws Exception {
        view.showHotCities(result);
    }

    private void onAddCityResult(boolean isHot, NewCityItem city)
            throws Exception {
        // Recording the city here keeps the 10-city check in addCity current.
        selectedCities.add(city);
        view.onCityAdded(city, isHot);
    }

    private void onLocateSuccess(OptionalValue result)
            throws Exception {
        loading = false;
        view.hideLoading();
        // The optional's value must be an AutoLocalCityItem for this cast to succeed.
        AutoLocalCityItem city = (AutoLocalCityItem) result.get();
        view.showAutoLocate(city);
    }

    private final Filter cityFilter = new Filter() {
        @Override
        protected synchronized FilterResults performFiltering(CharSequence constraint) {
            // Runs on the Filter's worker thread, keeping the search off the main thread;
            // searchHelper is set because filter is only called from searchCity after the helper
            // is created.
            FilterResults result = new FilterResults();
            ArrayList<CityItem> res = searchHelper.searchCities(constraint.toString());
            result.values = res;
            result.count = res.size();
            return result;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults results) {
            // publishResults runs on the main thread and hands the ranked list straight to the
            // view.
            ArrayList<CityItem> res = (ArrayList<CityItem>) results.values;
            view.showSearchResults(res);
        }
    };
}
