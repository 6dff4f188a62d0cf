/*
 * Carries the anomaly summary as a list of strings, one per line.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

import java.util.List;

/**
 * Holds the weather anomaly of a city.
 */
public class CityUnusualResponse {
    /**
     * The anomaly summary, one text per line.
     */
    public static class DataBean {
        /**
         * getBrief returns this unchanged, so null stays null.
         */
        private List<String> brief;

        public List<String> getBrief() {
            return brief;
        }
    }
}
