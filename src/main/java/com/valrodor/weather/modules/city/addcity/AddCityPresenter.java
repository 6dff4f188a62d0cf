/*
 * Operations the add-city screen calls on its presenter: loading, searching, locating, saving and
 * adding cities.
 */
package com.valrodor.weather.modules.city.addcity;

import com.valrodor.weather.city.bean.NewCityItem;

import java.util.List;

public interface AddCityPresenter {
    void loadHotCities();

    void saveCities(List<?> items);

    void locate();

    void searchCity(String key);

    void loadCityList();

    void addCity(NewCityItem city, boolean explicit);

    boolean isCityAdded(NewCityItem city);
}
