package com.belvelor.xingkong.moduel.mvp.bean.response;

/**
 * Holds the real-time weather of a city.
 */
public class CityNowResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The live weather of a city. area is "CN" for a city in China. The upper-case names are the
     * server's field names: temperature, maximum and minimum, condition, wind direction, wind force
     * and humidity.
     */
    public static class DataBean {
        private String cityName;
        private String area;
        private String bgImage;
        private String formatSolarDate;
        private String formatWeek;
        private String formatLunarDate;
        private int TEMP;
        private int MAXTEM;
        private int MINTEM;
        private String CONDITIONSTEXT;
        private String WIND;
        private int WINP;
        private int HUMI;
        private String quality;
        private int aqi;

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getBgImage() {
            return bgImage;
        }

        public void setBgImage(String bgImage) {
            this.bgImage = bgImage;
        }

        public String getFormatSolarDate() {
            return formatSolarDate;
        }

        public void setFormatSolarDate(String formatSolarDate) {
            this.formatSolarDate = formatSolarDate;
        }

        public String getFormatWeek() {
            return formatWeek;
        }

        public void setFormatWeek(String formatWeek) {
            this.formatWeek = formatWeek;
        }

        public String getFormatLunarDate() {
            return formatLunarDate;
        }

        public void setFormatLunarDate(String formatLunarDate) {
            this.formatLunarDate = formatLunarDate;
        }

        public int getTEMP() {
            return TEMP;
        }

        public void setTEMP(int TEMP) {
            this.TEMP = TEMP;
        }

        public int getMAXTEM() {
            return MAXTEM;
        }

        public void setMAXTEM(int MAXTEM) {
            this.MAXTEM = MAXTEM;
        }

        public int getMINTEM() {
            return MINTEM;
        }

        public void setMINTEM(int MINTEM) {
            this.MINTEM = MINTEM;
        }

        public String getCONDITIONSTEXT() {
            return CONDITIONSTEXT;
        }

        public void setCONDITIONSTEXT(String CONDITIONSTEXT) {
            this.CONDITIONSTEXT = CONDITIONSTEXT;
        }

        public String getWIND() {
            return WIND;
        }

        public void setWIND(String WIND) {
            this.WIND = WIND;
        }

        public int getWINP() {
            return WINP;
        }

        public void setWINP(int WINP) {
            this.WINP = WINP;
        }

        public int getHUMI() {
            return HUMI;
        }

        public void setHUMI(int HUMI) {
            this.HUMI = HUMI;
        }

        public String getQuality() {
            return quality;
        }

        public void setQuality(String quality) {
            this.quality = quality;
        }

        public int getAqi() {
            return aqi;
        }

        public void setAqi(int aqi) {
            this.aqi = aqi;
        }
    }
}
