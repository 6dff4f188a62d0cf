/*
 * Holds the live weather shown for a city: the place, dates as ready-made text, temperatures,
 * wind, humidity and air quality.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

/**
 * Holds the real-time weather of a city.
 */
public class CityNowResponse {
    /**
     * The live weather of a city. area is "CN" for a city in China. The upper-case names are the
     * server's field names: temperature, maximum and minimum, condition, wind direction, wind force
     * and humidity.
     */
    public static class DataBean {
        private String cityName;
        /**
         * Compare this with "CN" using equals, since it may be null.
         */
        private String area;
        private String bgImage;
        /**
         * The three date fields arrive as finished display text, so nothing here formats or parses
         * them.
         */
        private String formatSolarDate;
        private String formatWeek;
        private String formatLunarDate;
        /**
         * These names stay exactly as they are because they are the server's field names. Their
         * getters repeat the upper case, as in getTEMP.
         */
        private int TEMP;
        private int MAXTEM;
        private int MINTEM;
        private String CONDITIONSTEXT;
        private String WIND;
        /**
         * WINP and HUMI are ints, so a value that is never set stays 0 and looks like a real zero.
         */
        private int WINP;
        private int HUMI;
        /**
         * quality is the air level as text and aqi is its number. Both come from the server and
         * are not checked against each other.
         */
        private String quality;
        private int aqi;

        public String getCityName() {
            return cityName;
        }

        public String getArea() {
            return area;
        }

        public String getBgImage() {
            return bgImage;
        }

        public String getFormatSolarDate() {
            return formatSolarDate;
        }

        public String getFormatWeek() {
            return formatWeek;
        }

        public String getFormatLunarDate() {
            return formatLunarDate;
        }

        public int getTEMP() {
            return TEMP;
        }

        public int getMAXTEM() {
            return MAXTEM;
        }

        public int getMINTEM() {
            return MINTEM;
        }

        public String getCONDITIONSTEXT() {
            return CONDITIONSTEXT;
        }

        public String getWIND() {
            return WIND;
        }

        public int getWINP() {
            return WINP;
        }

        public int getHUMI() {
            return HUMI;
        }

        public String getQuality() {
            return quality;
        }

        public int getAqi() {
            return aqi;
        }
    }
}
