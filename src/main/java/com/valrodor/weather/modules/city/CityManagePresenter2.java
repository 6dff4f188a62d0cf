/*
 * Loads the city list from CityManager, fills each city's weather fields from cached
 * WeatherRepository data on the io scheduler, and hands the result to the view on the main thread.
 * Subscriptions for loading and locating are bound to the fragment's DESTROY event. A private copy
 * of the list is kept so drag moves, deletions and the final save all act on the same data. One
 * isLoading flag is shared by loadCities and requestAutoLocate, so only one of them runs at a
 * time. toggleEditMode saves the list and leaves the screen, and setEditMode swaps in the add-city
 * screen.
 */
package com.valrodor.weather.modules.city;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.valrodor.base.gmvp.presenter.BasePresenter;
import com.valrodor.base.ui.app.FragmentUtils;
import com.valrodor.weather.R;
import com.valrodor.weather.city.bean.AutoLocalCityItem;
import com.valrodor.weather.city.bean.NewCityItem;
import com.valrodor.weather.citymanager.CityManager;
import com.valrodor.weather.location.LocationManager;
import com.valrodor.weather.modules.city.addcity.AddCityFragment;
import com.valrodor.weather.modules.city.addcity.CityPickerPresenter;
import com.valrodor.weather.repository.WeatherRepository;
import com.valrodor.weather.modules.home.page.view.main.bean.WeatherResponse;
import com.valrodor.weather.modules.home.page.view.main.bean.WeathersBean;

import lifecycle.LifecycleProvider;
import lifecycle.event.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import wrapper.OptionalValue;

import java.util.ArrayList;
import java.util.List;

public class CityManagePresenter2 extends BasePresenter implements CityManagePresenter {

    private final CityManageView view;
    /**
     * Set by loadCities and requestAutoLocate and cleared in their handlers; the save handlers
     * clear it too.
     */
    private boolean isLoading = false;
    /**
     * The presenter's working list; moveCity and deleteCity change it and toggleEditMode saves it.
     */
    private final ArrayList<NewCityItem> cities = new ArrayList<>();

    public CityManagePresenter2(@NonNull LifecycleProvider<FragmentEvent> provider, @NonNull CityManageView view) {
        super(provider);
        this.view = view;
        // Attaching here gives the fragment its presenter as soon as the presenter is built.
        view.attachView(this);
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadCities() {
        // A call made while a load or locate is pending is ignored. For this load the flag is
        // cleared in the success and error handlers below.
        if (isLoading) {
            return;
        }
        isLoading = true;
        CityManager.getInstance()
                .getCities(view.getActivity2())
                .flatMap(list -> {
                    // 全是缓存
                    for (NewCityItem cityItem : list) {
                        // Only cached weather is read; cities without a cached response or
                        // realtime block keep their current fields.
                        WeatherResponse weatherResponse = WeatherRepository.getInstance().getCachedWeather(cityItem.getCityId());
                        if (weatherResponse == null || weatherResponse.getValue() == null || weatherResponse.getValue().getRealtime() == null) {
                            continue;
                        }
                        // A non-numeric icon value throws here, which ends the stream in the error
                        // handler: the flag is cleared and no list is shown.
                        cityItem.setImg(Integer.parseInt(weatherResponse.getValue().getRealtime().getImg()));
                        cityItem.setTemperature(weatherResponse.getValue().getRealtime().getTemp());
                        final List<WeathersBean> weathers = weatherResponse.getValue().getWeathers();
                        if (weathers != null && weathers.size() > 1) {
                            WeathersBean weathersBean = weathers.get(1);
                            cityItem.setWeatherStatus(weatherResponse.getValue().getRealtime().getWeather() + "  "
                                    + weathersBean.getTemp_highest_c() + "°/" + weathersBean.getTemp_lowest_c() + "°");
                            cityItem.setWeatherBackground(weatherResponse.getValue().getRealtime().getStatus());
                        }
                    }
                    // The same list, with its items changed in place, is emitted onward.
                    return Observable.just(list);
                })
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .compose(provider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<ArrayList<NewCityItem>>() {
                    @Override
                    public void accept(ArrayList<NewCityItem> newCityItemArrayList) {
                        // The stored list is a copy, while the view gets the emitted list itself,
                        // which showCities copies again.
                        cities.clear();
                        cities.addAll(new ArrayList<>(newCityItemArrayList));
                        isLoading = false;
                        view.showCities(newCityItemArrayList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        isLoading = false;
                        throwable.printStackTrace();
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void requestAutoLocate(final boolean refresh) {
        if (isLoading) {
            return;
        }
        isLoading = true;
        if (refresh) {
            // 如果没权限则不显示 LoadingView
            if (!LocationManager.hasLocationPermission(view.getActivity2())) {
                // Without location permission a refresh stops here, clearing the flag and never
                // showing the loading view.
                isLoading = false;
                return;
            }
            view.showLoading();
        }

        // The located value is not used here; the handlers only clear the flag and, for a refresh,
        // hide the loading view.
        CityManager.getInstance()
                .locateCity(refresh)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .compose(provider.bindUntilEvent(FragmentEvent.DESTROY)) // 拦截生命周期
                .subscribe(new Consumer<OptionalValue>() {
                    @Override
                    public void accept(OptionalValue cityOptionalValue) throws Exception {
                        onRefreshSuccess(refresh, cityOptionalValue);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onRefreshError(refresh, throwable);
                    }
                });
    }

    /**
     * 网络返回回来后的处理
     */
    private void onRefreshError(boolean isRefresh, Throwable e) throws Exception {
        isLoading = false;
        if (isRefresh) {
            view.hideLoading();
        }
    }

    /**
     * 网络返回回来后的处理
     */
    private void onRefreshSuccess(boolean isRefresh, OptionalValue weatherResponse) throws Exception {
        isLoading = false;
        if (isRefresh) {
            view.hideLoading();
        }
    }

    /**
     * 拖拽城市
     */
    @Override
    public void moveCity(ArrayList<NewCityItem> cities, int from, int to) {
        // Swaps only the sort ids of the two items: if the from item has sortId 3 and the to item
        // sortId 1, afterwards from has 1 and to has 3.
        NewCityItem toItem = cities.get(to);
        NewCityItem fromItem = cities.get(from);
        int sort = toItem.getSortId();
        toItem.setSortId(fromItem.getSortId());
        fromItem.setSortId(sort);

        // Replaces the working list with the caller's list so that the next save writes this
        // order.
        this.cities.clear();
        this.cities.addAll(cities);
    }

    /**
     * 保存城市列表并返回
     */
    @SuppressLint("CheckResult")
    @Override
    public void toggleEditMode() {
        // Saves a copy; if the first item is the auto-located city it is left out, so [auto, A, B]
        // is stored as [A, B] while the working list keeps all three.
        ArrayList<NewCityItem> cs = new ArrayList<>(cities);
        if (cs.size() > 0 && cs.get(0) instanceof AutoLocalCityItem) {
            // 忽略第一个定位城市
            cs.remove(0);
        }
        // This subscription is not bound to the fragment lifecycle, unlike the load and locate
        // streams.
        CityManager.getInstance()
                .setCities(view.getActivity2(), cs)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isSuccess) throws Exception {
                        // The Boolean result is passed on, and onDeleteSuccess leaves the screen
                        // whatever its value is.
                        onDeleteSuccess(isSuccess);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onDeleteError(throwable);
                    }
                });
    }

    /**
     * 添加城市
     */
    @Override
    public void setEditMode(boolean autoLocate) {
        try {
            // No fragment is swapped in once the activity is gone or finishing.
            Activity activity = view.getActivity2();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            AddCityFragment addCityFragment = new AddCityFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("KEY_AUTO_LOCATION", autoLocate);
            addCityFragment.setArguments(bundle);
            // The picker presenter is built with the fragment in both roles and is not kept in
            // this class.
            new CityPickerPresenter(addCityFragment, addCityFragment);
            // Replaces the content of fragment_container with the add-city screen; any exception
            // from this block is printed and swallowed.
            FragmentUtils.replaceFragment(activity, R.id.fragment_container, addCityFragment, false, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存城市列表后
     */
    private void onDeleteSuccess(Boolean isSuccess) throws Exception {
        isLoading = false;
        Activity activity = view.getActivity2();
        if (activity != null) {
            // Saving ends by going back from the activity, if it is still available.
            activity.onBackPressed();
        }
    }

    /**
     * 保存城市列表失败后
     */
    private void onDeleteError(Throwable throwable) throws Exception {
        isLoading = false;
        throwable.printStackTrace();
    }

    @SuppressLint("CheckResult")
    @Override
    public void deleteCity(NewCityItem newCityItem, int pos) {
        // Removes the first item equal to the given one and redraws from the working list; pos
        // does not affect which item is removed.
        cities.remove(newCityItem);
        view.showCities(cities);
    }
}
