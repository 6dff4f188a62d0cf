/*
 * Read-only pair with no setters, so both fields keep their defaults (code 0, date null) unless
 * they are filled from outside, such as by JSON parsing.
 */
package com.valrodor.weather.modules.home.page.view.main.bean;

import common.framework.base.bean.BaseBean;

/**
 * One day of the 40-day weather row: its date and weather code.
 */
public class FortyWeatherBean extends BaseBean {

    private int code;
    private String date;

    public int getCode() {
        return code;
    }

    public String getDate() {
        return date;
    }
}
