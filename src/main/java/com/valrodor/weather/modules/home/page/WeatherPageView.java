/*
 * View side of the page's presenter pair: card lists arrive through showWeatherData and
 * showRefreshedData, and the presenter can also end or retry loading.
 */
package com.valrodor.weather.modules.home.page;

import com.valrodor.base.gmvp.view.MvpView;

import java.util.ArrayList;

public interface WeatherPageView extends MvpView<WeatherPagePresenter> {
     void showWeatherData(ArrayList<Object> data);

     void showRefreshedData(ArrayList<Object> data);
     void hideRefreshing();
     void retryIfNetworkAvailable();
}
