/*
 * Each DataBean is one hour, with time and icon as strings and the temperature as an int.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

/**
 * Holds the hourly forecast of a city.
 */
public class CityHourlyResponse {
    /**
     * One hour of the forecast.
     */
    public static class DataBean {
        private String time;
        /**
         * A URL string returned unchanged; nothing here checks it.
         */
        private String iconUrl;
        private int temp;

        public String getTime() {
            return time;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public int getTemp() {
            return temp;
        }
    }
}
