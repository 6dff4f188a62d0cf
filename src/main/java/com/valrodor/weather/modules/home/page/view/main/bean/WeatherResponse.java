/*
 * Outer envelope of a weather reply: an int code, msg and ui alongside the ValueBean that carries
 * all forecast sections. Nothing here ties code to whether value is filled, so callers should
 * check value for null before walking into it.
 */
package com.valrodor.weather.modules.home.page.view.main.bean;

import common.framework.base.bean.BaseBean;

public class WeatherResponse extends BaseBean {

    private int code;
    private String msg;
    private int ui;
    private ValueBean value;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getUi() {
        return ui;
    }

    public ValueBean getValue() {
        return value;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setUi(int ui) {
        this.ui = ui;
    }

    public void setValue(ValueBean value) {
        this.value = value;
    }

}
