package com.valrodor.weather.server;

import common.framework.base.bean.BaseBean;

/**
 * Envelope of the weather server's answers: a status code, a message, a ui flag and the payload.
 * Callers read the payload through getValue(); it may be null.
 */
public class WeatherResponse<T> extends BaseBean {

    private int code;
    private String msg;
    private int ui;
    private T value;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getUi() {
        return ui;
    }

    public T getValue() {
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

    public void setValue(T value) {
        this.value = value;
    }
}
