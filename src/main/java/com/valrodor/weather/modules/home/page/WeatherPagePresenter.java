/*
 * Calls a weather page makes: loadCityWeather for reloads and pulls, refreshCityWeather when the
 * activity is created.
 */
package com.valrodor.weather.modules.home.page;

import com.valrodor.weather.city.bean.NewCityItem;

public interface WeatherPagePresenter{
     void loadCityWeather(NewCityItem cityItem);
     void refreshCityWeather(NewCityItem cityItem);
}
