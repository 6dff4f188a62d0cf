package com.belvelor.xingkong.moduel.mvp.bean.response;

import java.util.List;

/**
 * Holds the pollutant readings of a city.
 */
public class AirPollutionResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
    }
}
