/*
 * Actions the city management screen sends to its presenter: loading, deleting and reordering
 * cities, edit mode and auto-locate requests.
 */
package com.valrodor.weather.modules.city;

import com.valrodor.weather.city.bean.NewCityItem;

import java.util.ArrayList;

public interface CityManagePresenter {
    void loadCities();

    void deleteCity(NewCityItem city, int pos);

    void toggleEditMode();

    void setEditMode(boolean editMode);

    void moveCity(ArrayList<NewCityItem> from, int fromPos, int toPos);

    void requestAutoLocate(boolean first);
}
