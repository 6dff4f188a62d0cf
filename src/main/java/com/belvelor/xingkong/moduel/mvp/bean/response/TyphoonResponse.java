/*
 * Declares only the nested DataBean type, which has no members of its own.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

/**
 * Holds the active typhoons.
 */
public class TyphoonResponse {
    public static class DataBean {
    }
}
