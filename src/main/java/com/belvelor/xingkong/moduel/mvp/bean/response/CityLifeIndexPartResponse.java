/*
 * Declares only the nested DataBean type, which has no members of its own.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

/**
 * Holds three days of life indexes.
 */
public class CityLifeIndexPartResponse {
    public static class DataBean {
    }
}
