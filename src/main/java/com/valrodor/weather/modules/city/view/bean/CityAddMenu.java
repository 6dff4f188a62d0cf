/*
 * Adds a city count to NewCityItem; the setter returns this so it can be chained after
 * construction.
 */
package com.valrodor.weather.modules.city.view.bean;

import com.valrodor.weather.city.bean.NewCityItem;

public class CityAddMenu extends NewCityItem
{
    private int cityCount;

    public int getCityCount()
    {
        return cityCount;
    }

    public CityAddMenu setCityCount(int cityCount)
    {
        this.cityCount = cityCount;
        return this;
    }
}
