/*
 * Holds a two-hour rain forecast as a description, a sunny flag and a list of precipitation
 * strings.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

import java.util.List;

/**
 * Holds the minute-by-minute rain forecast.
 */
public class TwoHourRainResponse {
    /**
     * The two-hour rain forecast: a description, whether no rain is expected, and the
     * precipitation values as decimal strings.
     */
    public static class DataBean {
        private String description;
        private boolean isSunny;
        /**
         * Each entry must be parsed before use. For example, Float.parseFloat("0.25") gives 0.25,
         * while an entry that is not a number makes parseFloat throw.
         */
        private List<String> precipitation;

        public String getDescription() {
            return description;
        }

        public boolean isIsSunny() {
            return isSunny;
        }

        public List<String> getPrecipitation() {
            return precipitation;
        }
    }
}
