/*
 * Pairs an integer type with a list of WeeklyAlertData.DataBean entries; they stay 0 and null
 * until their setters run.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

import java.util.List;

public class AlertCityData {
    private int type;
    private List<WeeklyAlertData.DataBean> dataBeanList;

    public List<WeeklyAlertData.DataBean> getDataBeanList() {
        return dataBeanList;
    }

    public int getType() {
        return type;
    }

    public void setDataBeanList(List<WeeklyAlertData.DataBean> dataBeanList) {
        this.dataBeanList = dataBeanList;
    }

    public void setType(int type) {
        this.type = type;
    }
}
