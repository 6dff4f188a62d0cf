/*
 * Declares only the nested DataBean type, which has no members of its own.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

/**
 * Holds the news feed categories.
 */
public class CategoryResponse {
    public static class DataBean {
    }
}
