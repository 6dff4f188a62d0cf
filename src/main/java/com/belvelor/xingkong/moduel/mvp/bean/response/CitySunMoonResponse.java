package com.belvelor.xingkong.moduel.mvp.bean.response;

/**
 * Holds the sun and moon times of a city.
 */
public class CitySunMoonResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
    }
}
