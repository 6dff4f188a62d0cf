/*
 * Declares only the nested DataBean type, which has no members of its own.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

/**
 * Holds the pollutant readings of a city.
 */
public class AirPollutionResponse {
    public static class DataBean {
    }
}
