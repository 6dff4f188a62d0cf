/*
 * Summarises the next forty days as three event counts and a text.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

/**
 * Holds the forty-day statistics of a city.
 */
public class CityFortyForecastResponse {
    /**
     * Counts of warming, cooling and rain events in the next forty days, and a summary text.
     */
    public static class DataBean {
        /**
         * These are plain counts. For example, 3, 2 and 5 mean three warming events, two cooling
         * events and five rain events.
         */
        private int upTemp;
        private int downTemp;
        private int rainCount;
        private String context;

        public int getUpTemp() {
            return upTemp;
        }

        public int getDownTemp() {
            return downTemp;
        }

        public int getRainCount() {
            return rainCount;
        }

        public String getContext() {
            return context;
        }
    }
}
