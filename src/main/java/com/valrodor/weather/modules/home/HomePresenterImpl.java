/*
 * Presents the home screen: when the view is ready it loads the saved cities off the main thread
 * and hands them to the view, and when the fragment becomes visible it reads the deep-link Uri
 * from the host activity's launch Intent and routes it. A Uri with a non-empty url parameter is
 * handled as a push and opens the in-app fifteen-day screen, a scheme through the action router,
 * or an in-app web page, in that order of preference. A Uri with a non-empty page parameter
 * instead opens one weather sub-screen for a city. Each entry point re-checks that the view and
 * activity are still usable before navigating.
 */
package com.valrodor.weather.modules.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.valrodor.base.gmvp.presenter.BasePresenter;
import com.valrodor.weather.actionrouter.ActionRouterUtils;
import com.valrodor.weather.citymanager.CityManager;
import com.valrodor.weather.city.bean.NewCityItem;
import com.valrodor.weather.hf.ActivityNavigator;
import com.valrodor.weather.hf.FifteenDetailActivity;
import com.valrodor.weather.log.AppLogger;
import com.valrodor.weather.router.ui.WeatherSchemeH5Activity;

import lifecycle.LifecycleProvider;

import lifecycle.event.FragmentEvent;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

@SuppressLint("CheckResult")
public class HomePresenterImpl extends BasePresenter implements HomePresenter {
    /**
     * The view given to the constructor; every method reads the activity from it.
     */
    private HomeView homeView;

    public HomePresenterImpl(@NonNull LifecycleProvider<FragmentEvent> provider, @NonNull HomeView homeView) {
        super(provider);
        this.homeView = homeView;

        // Hands this presenter to the view as soon as both exist.
        this.homeView.attachView(this);
    }

    @Override
    public void onViewReady() {
        // Loads on the background scheduler and delivers on the main thread; bindUntilEvent ends
        // the stream at fragment DESTROY, so showCityList is not called after the fragment is
        // gone.
        CityManager.getInstance().getCities(homeView.getActivity2())
                .subscribeOn(RxSchedulers.background())
                .observeOn(RxSchedulers.mainThread())
                .compose(provider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<ArrayList<NewCityItem>>() {
                    @Override
                    public void accept(ArrayList<NewCityItem> newCities) {
                        homeView.showCityList(newCities);
                    }
                });
    }

    @Override
    public void onFragmentVisible(Fragment target) {
        if (homeView == null) {
            return;
        }
        Activity activity = homeView.getActivity2();
        // Navigation from a finishing or destroyed activity is skipped.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Intent intent = activity.getIntent();
        if (intent == null) {
            return;
        }
        Uri schemeUri = intent.getData();
        // The url parameter wins over page: a Uri carrying both goes to the push path, and a Uri
        // carrying neither does nothing.
        if (schemeUri != null) {
            if (!TextUtils.isEmpty(schemeUri.getQueryParameter(WeatherSchemeH5Activity.PARAM_URL))) {
                handlePushScheme(schemeUri);
            } else if (!TextUtils.isEmpty(schemeUri.getQueryParameter("page"))) {
                //天气模块页面切换scheme格式
                handlePageScheme(schemeUri);
            }
        }

    }


    /**
     * 处理天气推送.
     *
     * @param schemeUri scheme uri
     */
    private void handlePushScheme(Uri schemeUri) {
        // Repeats the caller's checks because the view or activity may change state between the
        // calls.
        if (homeView == null) {
            return;
        }
        Activity activity = homeView.getActivity2();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Context context = activity.getApplicationContext();
        Intent intent = activity.getIntent();
        if (intent == null) {
            return;
        }

        String title = schemeUri.getQueryParameter(WeatherSchemeH5Activity.PARAM_TITLE);
        String url = schemeUri.getQueryParameter(WeatherSchemeH5Activity.PARAM_URL);
        // Only urls starting with the fifteen-day forecast prefix are intercepted here; any other
        // url goes straight to the scheme and web handling below.
        if (!TextUtils.isEmpty(url) && url.startsWith("http://h5.forecast.example/#/forecastAll")) {
            //15日预测 跳转到app内部的15日详情界面
            NewCityItem cityItem = CityManager.getInstance().getCurrentCity(context);
            // Without a current city the push is dropped entirely rather than falling back to the
            // web page.
            if (cityItem == null) {
                return;
            }
            try {
                // A non-numeric city id makes parseInt throw; the catch logs the push and
                // execution falls through to the scheme and web handling below instead of
                // returning.
                FifteenDetailActivity.start(activity, Integer.parseInt(cityItem.getCityId()));
                return;
            } catch (Exception e) {
                e.printStackTrace();
                AppLogger.debug("Push", "15 days future weather push, title = " + title + ", url = " + url);
            }
        }

        // Stays false unless the action router reports that it opened the scheme.
        boolean isOpenBackPage = false;
        String scheme = schemeUri.getQueryParameter(WeatherSchemeH5Activity.PARAM_SCHEME);
        if (!TextUtils.isEmpty(scheme)) {
            //打开backPage界面
            isOpenBackPage = ActionRouterUtils.openUrlWithFallback(activity, scheme, scheme, new Bundle());
        }
        // The web page is the last resort: it opens only when there was no scheme or the router
        // could not open it, and only if a url exists.
        if (!isOpenBackPage && !TextUtils.isEmpty(url)) {
            try {
                Intent webIntent = new Intent(activity, WeatherSchemeH5Activity.class);
                webIntent.putExtra(WeatherSchemeH5Activity.EXTRA_URL, url);
                webIntent.putExtra(WeatherSchemeH5Activity.PARAM_TITLE, title);
                // Failures while starting the web page are printed and otherwise ignored, so a bad
                // push never crashes the home screen.
                activity.startActivity(webIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 处理天气模块内容切换.
     * page的对应关系: 15days:15日预测  scenic:景区天气  unusual:异常城市  aqi: 空气质量详情  warn:天气预警 40days:40天预测
     *
     * @param schemeUri scheme uri
     */
    private void handlePageScheme(Uri schemeUri) {
        if (homeView == null) {
            return;
        }
        Activity activity = homeView.getActivity2();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Intent intent = activity.getIntent();
        if (intent == null) {
            return;
        }
        String page = schemeUri.getQueryParameter("page");
        String key = schemeUri.getQueryParameter("cityId");
        String cityName = schemeUri.getQueryParameter("cityName");
        // -1 marks that no usable city id was found.
        int cityId = -1;
        try {
            if (!TextUtils.isEmpty(key)) {
                // A cityId in the Uri is used as given, together with the Uri's cityName, which
                // may be null.
                cityId = Integer.parseInt(key);
            } else {
                // Without a cityId the current city is used, and its name replaces any cityName
                // from the Uri. If there is no current city or its id is not numeric, the
                // resulting exception is caught and cityId stays -1; for example cityId=abc gives
                // -1 and the method returns.
                NewCityItem cityItem = CityManager.getInstance().getCurrentCity(activity);
                cityId = Integer.parseInt(cityItem.getCityId());
                cityName = cityItem.getCityName();
            }
        } catch (Exception e) {
            AppLogger.info("WeatherMainPresenter", "handlePageScheme failed, city id is null");
        }
        if (cityId == -1) {
            AppLogger.info("WeatherMainPresenter", "handlePageScheme failed, city id is -1");
            return;
        }
        // page is non-null here because the only caller checks that it is non-empty; an
        // unrecognised value falls into default and nothing opens.
        switch (page) {
            case "15days":
                ActivityNavigator.startFifteenDetail(activity, cityId, 1);
                break;
            case "scenic":
                ActivityNavigator.startScenicHome(activity, cityId, cityName);
                break;
            case "unusual":
                ActivityNavigator.startAnomalyCity(activity, cityId, cityName, 2);
                break;
            case "aqi":
                ActivityNavigator.startAirQuality(activity, cityId);
                break;
            case "warn":
                ActivityNavigator.startAlertWeather(activity, cityId, cityName);
                break;
            case "40days":
                ActivityNavigator.startFortyPredict(activity, cityId);
                break;
            default:
                break;
        }

    }


}
