/*
 * Declares only the nested DataBean type, which has no members of its own.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

/**
 * Holds the forty-day forecast of a city.
 */
public class CityFortyResponse {
    public static class DataBean {
    }
}
