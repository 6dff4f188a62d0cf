/*
 * Holds three plain strings for the unusual section of ValueBean: dailyTitle, hourlyTitle and
 * realtime. Unlike the RealtimeBean type, realtime here is only text, so no nested fields can be
 * read from it.
 */
package com.valrodor.weather.modules.home.page.view.main.bean;

import common.framework.base.bean.BaseBean;

public class UnusualBean extends BaseBean {

    private String dailyTitle;
    private String hourlyTitle;
    private String realtime;

    public String getDailyTitle() {
        return dailyTitle;
    }

    public String getHourlyTitle() {
        return hourlyTitle;
    }

    public String getRealtime() {
        return realtime;
    }

    public void setDailyTitle(String dailyTitle) {
        this.dailyTitle = dailyTitle;
    }

    public void setHourlyTitle(String hourlyTitle) {
        this.hourlyTitle = hourlyTitle;
    }

    public void setRealtime(String realtime) {
        this.realtime = realtime;
    }
}
