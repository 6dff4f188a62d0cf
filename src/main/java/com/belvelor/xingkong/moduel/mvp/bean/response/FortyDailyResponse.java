/*
 * Models each day of the forty-day forecast: its solar date, lunar date, temperatures, conditions,
 * air quality and status codes. It also has two flags that the calendar screen sets itself.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

/**
 * Holds the forty-day daily forecast.
 */
public class FortyDailyResponse {
    /**
     * One day of the forty-day forecast, date as yyyy-MM-dd. aqi is -1 when the day has no air
     * quality. isNull and isClick are set by the screen: 1 marks a blank calendar cell and the
     * selected day.
     */
    public static class DataBean {
        /**
         * The yyyy-MM-dd text is zero padded, so comparing two such strings orders them as days.
         */
        private String date;
        /**
         * The lunar year, month and day are ints. leap marks a leap lunar month, so month 4 with
         * leap true is a different month from month 4 with leap false.
         */
        private int lunarYear;
        private int lunarMonth;
        private int lunarDay;
        private boolean leap;
        private int maxTemp;
        private int minTemp;
        private String dayConditionstext;
        private String nightConditionstext;
        private String weatherImUrl;
        /**
         * Check for -1 before using aqi or the level shown with it; -1 is not an air quality
         * value.
         */
        private int aqi;
        private int quality;
        /**
         * These status codes are returned unchanged; nothing here limits their values.
         */
        private int prep_status;
        private int temp_status;
        /**
         * These are ints rather than booleans: 1 means set, and 0, the starting value, means not
         * set.
         */
        private int isNull;
        private int isClick;

        public String getDate() {
            return date;
        }

        public int getLunarYear() {
            return lunarYear;
        }

        public int getLunarMonth() {
            return lunarMonth;
        }

        public int getLunarDay() {
            return lunarDay;
        }

        public boolean isLeap() {
            return leap;
        }

        public int getMaxTemp() {
            return maxTemp;
        }

        public int getMinTemp() {
            return minTemp;
        }

        public String getDayConditionstext() {
            return dayConditionstext;
        }

        public String getNightConditionstext() {
            return nightConditionstext;
        }

        public String getWeatherImUrl() {
            return weatherImUrl;
        }

        public int getAqi() {
            return aqi;
        }

        public int getQuality() {
            return quality;
        }

        public int getPrep_status() {
            return prep_status;
        }

        public int getTemp_status() {
            return temp_status;
        }

        public int getIsNull() {
            return isNull;
        }

        public void setIsNull(int isNull) {
            this.isNull = isNull;
        }

        public int getIsClick() {
            return isClick;
        }

        public void setIsClick(int isClick) {
            this.isClick = isClick;
        }
    }
}
