/*
 * Callbacks a weather page uses to push the temperature text and a located city to its header.
 */
package com.valrodor.weather.modules.home.page;

import com.valrodor.weather.city.bean.NewCityItem;

public interface WeatherHeaderListener {
    void setTemperatureText(String temperature);

    void onCityLocated(NewCityItem city);
}
