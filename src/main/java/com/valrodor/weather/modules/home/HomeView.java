/*
 * View bound to a HomePresenter that receives the list of cities to show.
 */
package com.valrodor.weather.modules.home;

import com.valrodor.base.gmvp.view.MvpView;
import com.valrodor.weather.city.bean.NewCityItem;

import java.util.ArrayList;

interface HomeView extends MvpView<HomePresenter>
{
    void showCityList(ArrayList<NewCityItem> items);
}
