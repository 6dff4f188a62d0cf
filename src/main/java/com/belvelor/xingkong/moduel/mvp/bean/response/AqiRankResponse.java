/*
 * Wraps a city's rank as a single int, order, inside DataBean.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

/**
 * Holds a city's air quality rank.
 */
public class AqiRankResponse {
    /**
     * The city's place in the air quality ranking.
     */
    public static class DataBean {
        /**
         * Stays 0 until a value is set.
         */
        private int order;

        public int getOrder() {
            return order;
        }
    }
}
