package com.belvelor.xingkong.moduel.mvp.bean.response;

import java.util.List;

/**
 * Holds the forty-day daily forecast.
 */
public class FortyDailyResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One day of the forty-day forecast, date as yyyy-MM-dd. aqi is -1 when the day has no air
     * quality. isNull and isClick are set by the screen: 1 marks a blank calendar cell and the
     * selected day.
     */
    public static class DataBean {
        private String date;
        private int lunarYear;
        private int lunarMonth;
        private int lunarDay;
        private boolean leap;
        private int maxTemp;
        private int minTemp;
        private String dayConditionstext;
        private String nightConditionstext;
        private String weatherImUrl;
        private int aqi;
        private int quality;
        private int prep_status;
        private int temp_status;
        private int isNull;
        private int isClick;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getLunarYear() {
            return lunarYear;
        }

        public void setLunarYear(int lunarYear) {
            this.lunarYear = lunarYear;
        }

        public int getLunarMonth() {
            return lunarMonth;
        }

        public void setLunarMonth(int lunarMonth) {
            this.lunarMonth = lunarMonth;
        }

        public int getLunarDay() {
            return lunarDay;
        }

        public void setLunarDay(int lunarDay) {
            this.lunarDay = lunarDay;
        }

        public boolean isLeap() {
            return leap;
        }

        public void setLeap(boolean leap) {
            this.leap = leap;
        }

        public int getMaxTemp() {
            return maxTemp;
        }

        public void setMaxTemp(int maxTemp) {
            this.maxTemp = maxTemp;
        }

        public int getMinTemp() {
            return minTemp;
        }

        public void setMinTemp(int minTemp) {
            this.minTemp = minTemp;
        }

        public String getDayConditionstext() {
            return dayConditionstext;
        }

        public void setDayConditionstext(String dayConditionstext) {
            this.dayConditionstext = dayConditionstext;
        }

        public String getNightConditionstext() {
            return nightConditionstext;
        }

        public void setNightConditionstext(String nightConditionstext) {
            this.nightConditionstext = nightConditionstext;
        }

        public String getWeatherImUrl() {
            return weatherImUrl;
        }

        public void setWeatherImUrl(String weatherImUrl) {
            this.weatherImUrl = weatherImUrl;
        }

        public int getAqi() {
            return aqi;
        }

        public void setAqi(int aqi) {
            this.aqi = aqi;
        }

        public int getQuality() {
            return quality;
        }

        public void setQuality(int quality) {
            this.quality = quality;
        }

        public int getPrep_status() {
            return prep_status;
        }

        public void setPrep_status(int prep_status) {
            this.prep_status = prep_status;
        }

        public int getTemp_status() {
            return temp_status;
        }

        public void setTemp_status(int temp_status) {
            this.temp_status = temp_status;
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
