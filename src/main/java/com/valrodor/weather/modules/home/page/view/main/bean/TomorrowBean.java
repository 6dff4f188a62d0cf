/*
 * Next-day block of ValueBean: a title, an int tempStatus and a list of PeriodsBean entries, each
 * held as given. An unset list reads as null rather than empty, so callers that iterate periods
 * need a null check.
 */
package com.valrodor.weather.modules.home.page.view.main.bean;

import common.framework.base.bean.BaseBean;

import java.util.List;

public class TomorrowBean extends BaseBean {

    private int tempStatus;
    private String title;
    private List<PeriodsBean> periods;

    public List<PeriodsBean> getPeriods() {
        return periods;
    }

    public int getTempStatus() {
        return tempStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setPeriods(List<PeriodsBean> periods) {
        this.periods = periods;
    }

    public void setTempStatus(int tempStatus) {
        this.tempStatus = tempStatus;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
