/*
 * One day of ValueBean's weathers list: date and week labels, day and night image strings, air
 * quality, high and low temperatures and weather text, all as strings, plus fullDate. The
 * temperatures use the same underscored names as PeriodsBean, so rendering code can read both
 * pairs the same way.
 */
package com.valrodor.weather.modules.home.page.view.main.bean;

import common.framework.base.bean.BaseBean;

public class WeathersBean extends BaseBean {

    private String aqi;
    private String date;
    /**
     * This is declared as Object, so it holds whatever was set, of any type or null. Callers must
     * check its runtime type before casting, since a wrong cast throws ClassCastException.
     */
    private Object fullDate;
    private String img_day;
    private String img_night;
    private String quality;
    /**
     * This is kept as text, so comparing highs and lows needs parsing first. A blank or
     * non-numeric value makes that parse fail.
     */
    private String temp_highest_c;
    private String temp_lowest_c;
    private String weather;
    private String week;

    public String getAqi() {
        return aqi;
    }

    public String getDate() {
        return date;
    }

    public Object getFullDate() {
        return fullDate;
    }

    public String getImg_day() {
        return img_day;
    }

    public String getImg_night() {
        return img_night;
    }

    public String getQuality() {
        return quality;
    }

    public String getTemp_highest_c() {
        return temp_highest_c;
    }

    public String getTemp_lowest_c() {
        return temp_lowest_c;
    }

    public String getWeather() {
        return weather;
    }

    public String getWeek() {
        return week;
    }

    public void setAqi(String aqi) {
        this.aqi = aqi;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFullDate(Object fullDate) {
        this.fullDate = fullDate;
    }

    public void setImg_day(String img_day) {
        this.img_day = img_day;
    }

    public void setImg_night(String img_night) {
        this.img_night = img_night;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setTemp_highest_c(String temp_highest_c) {
        this.temp_highest_c = temp_highest_c;
    }

    public void setTemp_lowest_c(String temp_lowest_c) {
        this.temp_lowest_c = temp_lowest_c;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
