/*
 * Holds the hourly air forecast together with a msg text. Each DataBean is one hour: aqi, time and
 * level come from the server, two layout weights are filled in by the screen, and a color is
 * looked up from quality.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

import com.belvelor.xingkong.utils.LevelColors;

/**
 * Envelope of msg and the hourly air quality forecast.
 */
public class DailyAirPreResponse {
    private String msg;

    public String getMsg() {
        return msg;
    }

    /**
     * One hour of the air quality forecast. weight and totalNumWeight are not sent by the server:
     * the screen sets them to lay out the bar of each hour.
     */
    public static class DataBean {
        private int aqi;
        private String time;
        private String level;
        private int quality;
        /**
         * weight and totalNumWeight stay 0 until the screen sets them, so they carry nothing from
         * the server.
         */
        private int weight;
        private int totalNumWeight;

        public int getAqi() {
            return aqi;
        }

        public String getTime() {
            return time;
        }

        public String getLevel() {
            return level;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public int getTotalNumWeight() {
            return totalNumWeight;
        }

        public void setTotalNumWeight(int totalNumWeight) {
            this.totalNumWeight = totalNumWeight;
        }

        /**
         * The color is derived from quality through LevelColors.
         */
        public int getColor() {
            // The color is looked up on every call rather than stored. It follows quality, which
            // has no setter and is set only from the parsed data.
            return LevelColors.getLevelColor(quality);
        }
    }
}
