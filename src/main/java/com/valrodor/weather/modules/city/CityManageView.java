/*
 * Contract the presenter uses to push city lists and loading state back to its screen.
 */
package com.valrodor.weather.modules.city;

import com.valrodor.base.gmvp.view.MvpView;
import com.valrodor.weather.city.bean.NewCityItem;

import java.util.ArrayList;

interface CityManageView extends MvpView<CityManagePresenter> {

    void showCities(ArrayList<NewCityItem> cities);

    void showLoading();

    void hideLoading();
}
