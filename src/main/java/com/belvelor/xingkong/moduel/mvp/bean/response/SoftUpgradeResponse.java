/*
 * Declares only the nested DataBean type, which has no members of its own.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

/**
 * Holds the software upgrade information.
 */
public class SoftUpgradeResponse {
    public static class DataBean {
    }
}
