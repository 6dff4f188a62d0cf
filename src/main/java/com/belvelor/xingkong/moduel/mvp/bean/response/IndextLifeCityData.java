/*
 * Mutable holder that pairs a list of index detail entries with one LifeCityData and an int type,
 * set and read through plain accessors. Nothing in it ties the type value to which of the other
 * two fields is filled.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

import java.util.List;

public class IndextLifeCityData {


    private List<IndexDetailResponse.DataBean> indextDataBeans;
    private LifeCityData lifeCityData;
    private int type;

    public List<IndexDetailResponse.DataBean> getIndextDataBeans() {
        return indextDataBeans;
    }

    public LifeCityData getLifeCityData() {
        return lifeCityData;
    }

    public int getType() {
        return type;
    }

    public void setIndextDataBeans(List<IndexDetailResponse.DataBean> indextDataBeans) {
        this.indextDataBeans = indextDataBeans;
    }

    public void setLifeCityData(LifeCityData lifeCityData) {
        this.lifeCityData = lifeCityData;
    }

    public void setType(int type) {
        this.type = type;
    }
}
