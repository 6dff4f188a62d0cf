package com.belvelor.xingkong.moduel.mvp.bean.response;

import java.util.List;

/**
 * Holds the news items of one feed category.
 */
public class CategoryContentResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
    }
}
