/*
 * Callbacks the presenter uses to drive the add-city screen: search results, hot cities, messages,
 * the auto-location outcome, the loading state and add results.
 */
package com.valrodor.weather.modules.city.addcity;

import com.valrodor.base.gmvp.view.MvpView;
import com.valrodor.weather.city.bean.AutoLocalCityItem;
import com.valrodor.weather.city.bean.NewCityItem;
import com.valrodor.weather.modules.city.search.repository.bean.CityItem;

import me.drakeet.multitype.Items;

import java.util.List;

public interface AddCityView extends MvpView<AddCityPresenter> {
    void showSearchResults(List<CityItem> results);

    void showHotCities(Items hotCities);

    void showMessage(String message);

    void showAutoLocate(AutoLocalCityItem item);

    void hideLoading();

    void showAddFailed();
    void showLocating();

    void loadHotCities();
    void unselectHotCity(NewCityItem city);
    void onCityAdded(NewCityItem city, boolean explicit);
}
