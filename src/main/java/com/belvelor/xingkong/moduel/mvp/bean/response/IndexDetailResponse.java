/*
 * Declares only the nested DataBean type, which has no members of its own.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

/**
 * Holds the detail rows of a life index.
 */
public class IndexDetailResponse {
    public static class DataBean {
    }
}
