/*
 * Declares only the nested DataBean type, which has no members of its own.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

/**
 * Holds the news items of one feed category.
 */
public class CategoryContentResponse {
    public static class DataBean {
    }
}
