/*
 * A mutable city record with a getter and setter pair for each of its two fields.
 */
package com.belvelor.xingkong.moduel.mvp.bean.entity;

/**
 * One city of the saved city list: its id and its area ("CN" for cities in China).
 * Stored as JSON by CityListUtils.
 */
public class CityInfoBean {
    private int cityId;
    /**
     * Compare this with "CN" using equals; it stays null until setArea is called.
     */
    private String area;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
