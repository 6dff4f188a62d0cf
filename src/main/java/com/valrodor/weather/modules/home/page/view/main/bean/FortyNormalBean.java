/*
 * Pairs a status string with a list of FortyWeatherBean entries. The setter keeps the caller's
 * list reference, so later changes to that list show through the getter.
 */
package com.valrodor.weather.modules.home.page.view.main.bean;

import common.framework.base.bean.BaseBean;

import java.util.List;

public class FortyNormalBean extends BaseBean {

    private String status;
    private List<FortyWeatherBean> weather;

    public String getStatus() {
        return status;
    }

    public List<FortyWeatherBean> getWeather() {
        return weather;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setWeather(List<FortyWeatherBean> weather) {
        this.weather = weather;
    }
}
