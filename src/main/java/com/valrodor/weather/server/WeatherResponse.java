/*
 * Only the payload has a getter. code, msg and ui are kept from the parsed answer, but nothing in
 * this class exposes them.
 */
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

    public T getValue() {
        return value;
    }
}
