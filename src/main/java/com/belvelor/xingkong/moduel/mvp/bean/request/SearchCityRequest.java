/*
 * Carries two strings, city and search_city, each null until its setter runs; the accessors keep
 * the underscore spelling of search_city.
 */
package com.belvelor.xingkong.moduel.mvp.bean.request;

public class SearchCityRequest {
    private String city;
    private String search_city;

    public String getCity() {
        return city;
    }

    public String getSearch_city() {
        return search_city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setSearch_city(String search_city) {
        this.search_city = search_city;
    }
}
