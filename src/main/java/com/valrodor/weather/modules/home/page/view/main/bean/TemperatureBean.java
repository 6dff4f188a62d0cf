/*
 * Getters only. Each field keeps whatever it was parsed with, so status is any text the data
 * carried and can be null or a word other than the two expected ones.
 */
package com.valrodor.weather.modules.home.page.view.main.bean;

import common.framework.base.bean.BaseBean;

/**
 * Temperature change in the next 40 days: the number of days (count), the date ("MM-dd") and the
 * direction (status "fall" or "raise").
 */
public class TemperatureBean extends BaseBean {

    private int count;
    private String date;
    private String status;

    public int getCount() {
        return count;
    }

    public String getDate() {
        return date;
    }

    public String getStatus() {
        return status;
    }
}
