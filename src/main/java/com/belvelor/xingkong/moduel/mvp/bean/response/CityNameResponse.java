/*
 * Two read-only strings, province and city, each null when absent.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

/**
 * The name of a scenic city and its province.
 */
public class CityNameResponse {
    private String province;
    private String city;

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
