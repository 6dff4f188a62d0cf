/*
 * Declares only the nested DataBean type, which has no members of its own.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

/**
 * Holds the weather topics of a city.
 */
public class TopicResponse {
    public static class DataBean {
    }
}
