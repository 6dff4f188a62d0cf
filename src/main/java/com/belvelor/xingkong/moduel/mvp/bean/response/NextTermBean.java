/*
 * Gives a status code and, in DataBean, the background image URL of the next solar term.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

/**
 * Envelope of code and the next solar term.
 */
public class NextTermBean {
    private int code;

    public int getCode() {
        return code;
    }

    /**
     * The next solar term, with its background image URL.
     */
    public static class DataBean {
        private String termBgImg;

        public String getTermBgImg() {
            return termBgImg;
        }
    }
}
