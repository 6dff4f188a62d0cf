/*
 * Declares only the nested DataBean type, which has no members of its own.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

/**
 * Holds the sun and moon times of a city.
 */
public class CitySunMoonResponse {
    public static class DataBean {
    }
}
