package com.belvelor.xingkong.moduel.mvp.bean.response;

/**
 * Holds three days of life indexes.
 */
public class CityLifeIndexPartResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
    }
}
