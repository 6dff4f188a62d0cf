/*
 * Gives the current temperature, condition text and the day's maximum and minimum as read-only
 * fields.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

/**
 * Holds a city's current weather.
 */
public class CityCurrentResponse {
    public static class DataBean {
        /**
         * Whole-degree ints; while unset they stay 0, which looks the same as a real zero reading.
         */
        private int temp;
        private String conditiontext;
        private int maxtemp;
        private int mintemp;

        public int getTemp() {
            return temp;
        }

        public String getConditiontext() {
            return conditiontext;
        }

        public int getMaxtemp() {
            return maxtemp;
        }

        public int getMintemp() {
            return mintemp;
        }
    }
}
