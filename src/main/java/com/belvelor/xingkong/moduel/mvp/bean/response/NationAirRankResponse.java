/*
 * Declares only the nested DataBean type, which has no members of its own.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

/**
 * Holds the national air quality ranking.
 */
public class NationAirRankResponse {
    public static class DataBean {
    }
}
