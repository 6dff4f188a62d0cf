/*
 * One entry of ValueBean's hourly list: an hour label, an int img and a temperature kept as text,
 * so callers must parse temp before doing arithmetic with it.
 */
package com.valrodor.weather.modules.home.page.view.main.bean;

import common.framework.base.bean.BaseBean;

public class HourlysBean extends BaseBean {

    private String hour;
    private int img;
    private String temp;

    public String getHour() {
        return hour;
    }

    public int getImg() {
        return img;
    }

    public String getTemp() {
        return temp;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }
}
