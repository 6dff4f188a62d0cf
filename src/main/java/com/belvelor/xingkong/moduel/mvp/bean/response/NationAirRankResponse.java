package com.belvelor.xingkong.moduel.mvp.bean.response;

/**
 * Holds the national air quality ranking.
 */
public class NationAirRankResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
    }
}
