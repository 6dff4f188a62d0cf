/*
 * Holds the current-conditions block of ValueBean: air quality, status, sunrise and sunset times,
 * temperature and its difference and status, weather text, the sd, wd and ws strings, and a list
 * of background strings. Almost every value is a string, so numbers such as temp enter and leave
 * as text, and only tempStatus is an int. Gson's SerializedName maps two snake_case keys onto
 * camelCase fields.
 */
package com.valrodor.weather.modules.home.page.view.main.bean;

import com.google.gson.annotations.SerializedName;

import common.framework.base.bean.BaseBean;

import java.util.List;

public class RealtimeBean extends BaseBean {

    private String aqi;
    private String img;
    private String quality;
    private String sd;
    private String status;
    /**
     * Gson reads and writes this field under the key sun_down_time. Renaming the Java field leaves
     * the JSON key unchanged, but changing the annotation would stop payloads that use the old key
     * from filling it.
     */
    @SerializedName("sun_down_time")
    private String sunDownTime;
    @SerializedName("sun_rise_time")
    private String sunRiseTime;
    private String temp;
    /**
     * This is stored as text like temp, so any arithmetic on the difference must parse it first.
     */
    private String tempDifference;
    /**
     * This is a primitive int, so a missing value reads as 0. No meaning for its values is defined
     * in this class.
     */
    private int tempStatus;
    private String wd;
    private String weather;
    private String ws;
    private List<String> background;

    public String getAqi() {
        return aqi;
    }

    public List<String> getBackground() {
        return background;
    }

    public String getImg() {
        return img;
    }

    public String getQuality() {
        return quality;
    }

    public String getSd() {
        return sd;
    }

    public String getStatus() {
        return status;
    }

    public String getSunDownTime() {
        return sunDownTime;
    }

    public String getSunRiseTime() {
        return sunRiseTime;
    }

    public String getTemp() {
        return temp;
    }

    public String getTempDifference() {
        return tempDifference;
    }

    public int getTempStatus() {
        return tempStatus;
    }

    public String getWd() {
        return wd;
    }

    public String getWeather() {
        return weather;
    }

    public String getWs() {
        return ws;
    }

    public void setAqi(String aqi) {
        this.aqi = aqi;
    }

    public void setBackground(List<String> background) {
        this.background = background;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setSd(String sd) {
        this.sd = sd;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSunDownTime(String sunDownTime) {
        this.sunDownTime = sunDownTime;
    }

    public void setSunRiseTime(String sunRiseTime) {
        this.sunRiseTime = sunRiseTime;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public void setTempDifference(String tempDifference) {
        this.tempDifference = tempDifference;
    }

    public void setTempStatus(int tempStatus) {
        this.tempStatus = tempStatus;
    }

    public void setWd(String wd) {
        this.wd = wd;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public void setWs(String ws) {
        this.ws = ws;
    }
}
