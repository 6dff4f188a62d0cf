package com.belvelor.xingkong.moduel.mvp.bean.response;

/**
 * Holds the software upgrade information.
 */
public class SoftUpgradeResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
    }
}
