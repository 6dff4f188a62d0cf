/*
 * Plain container for one city's numeric id, string id, name and two separate scenic flags, each
 * stored and returned unchanged through its getter and setter.
 */
package com.valrodor.weather.modules.home.page.view.main.bean;

import common.framework.base.bean.BaseBean;

public class CityBean extends BaseBean {

    private int cityId;
    private String hfCityId;
    private boolean isScenic;
    private String name;
    private boolean scenic;

    public int getCityId() {
        return cityId;
    }

    public String getHfCityId() {
        return hfCityId;
    }

    public String getName() {
        return name;
    }

    public boolean isIsScenic() {
        return isScenic;
    }

    /**
     * Returns the scenic field, not isScenic. isIsScenic() reads isScenic, and each setter writes
     * only its own field, so the two flags can hold different values.
     */
    public boolean isScenic() {
        return scenic;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setHfCityId(String hfCityId) {
        this.hfCityId = hfCityId;
    }

    public void setIsScenic(boolean isScenic) {
        this.isScenic = isScenic;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScenic(boolean scenic) {
        this.scenic = scenic;
    }
}
