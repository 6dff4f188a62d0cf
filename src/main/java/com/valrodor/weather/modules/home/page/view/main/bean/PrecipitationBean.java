/*
 * Read-only pair filled from outside. When the data lacks them, callers see count as 0 and date as
 * null.
 */
package com.valrodor.weather.modules.home.page.view.main.bean;

import common.framework.base.bean.BaseBean;

/**
 * Rain in the next 40 days: the number of rainy days (count) and the first date ("MM-dd").
 */
public class PrecipitationBean extends BaseBean {

    private int count;
    private String date;

    public int getCount() {
        return count;
    }

    public String getDate() {
        return date;
    }
}
