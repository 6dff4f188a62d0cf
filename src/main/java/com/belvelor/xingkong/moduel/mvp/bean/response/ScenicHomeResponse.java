/*
 * Carries a scenic spot's page data: one ScenicBean with the spot's id, image, name,
 * characteristic and qualification, plus lists of DailyBean and HourlyBean forecast entries and a
 * list of nearby NearlyResponse items. The four top-level parts can be replaced through setters,
 * and so can every field of the nested beans except the ScenicBean id. Daily and hourly beans each
 * build a weather icon address from their integer weather code; the hourly one picks a day or
 * night path from its isDay flag.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

import java.util.List;

public class ScenicHomeResponse {


    private ScenicBean scenic;
    private List<DailyBean> daily;
    private List<HourlyBean> hourly;
    private List<NearlyResponse> near;

    public List<DailyBean> getDaily() {
        return daily;
    }

    public List<HourlyBean> getHourly() {
        return hourly;
    }

    public List<NearlyResponse> getNear() {
        return near;
    }

    public ScenicBean getScenic() {
        return scenic;
    }

    public void setDaily(List<DailyBean> daily) {
        this.daily = daily;
    }

    public void setHourly(List<HourlyBean> hourly) {
        this.hourly = hourly;
    }

    public void setNear(List<NearlyResponse> near) {
        this.near = near;
    }

    public void setScenic(ScenicBean scenic) {
        this.scenic = scenic;
    }

    /**
     * The id has no setter, so it can only come from parsing; an unset id reads as 0.
     */
    public static class ScenicBean {

        private int id;
        private String image;
        private String name;
        private String characteristic;
        private String qualification;

        public String getCharacteristic() {
            return characteristic;
        }

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getQualification() {
            return qualification;
        }

        public void setCharacteristic(String characteristic) {
            this.characteristic = characteristic;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setQualification(String qualification) {
            this.qualification = qualification;
        }
    }

    public static class DailyBean {

        private int minTemperature;
        private int humidity;
        private int windPower;
        private String icon;
        private int aqi;
        private String date;
        private String wind;
        private int maxTemperature;
        private String weather;
        private int weatherCode;
        private String uvIndex;
        /**
         * The selection flag lives on the bean itself and setSelected changes it in place, so
         * every holder of the same DailyBean instance sees the same value.
         */
        private boolean selected;
        private List<String> suggest;

        public int getAqi() {
            return aqi;
        }

        public String getDate() {
            return date;
        }

        public int getHumidity() {
            return humidity;
        }

        public String getIcon() {
            return icon;
        }

        public int getMaxTemperature() {
            return maxTemperature;
        }

        public int getMinTemperature() {
            return minTemperature;
        }

        /**
         * Returns the stored list itself, so changes made through it affect this bean.
         */
        public List<String> getSuggest() {
            return suggest;
        }

        public String getUvIndex() {
            return uvIndex;
        }

        public String getWeather() {
            return weather;
        }

        public int getWeatherCode() {
            return weatherCode;
        }

        /**
         * Builds the address from weatherCode alone and ignores the icon field. The code and
         * ".png" are appended to a fixed day-icon base path, so code 1 ends in day/1.png, and a
         * daily entry never gets a night icon.
         */
        public String getWeatherImUrl() {
            return "https://resource.weatherat.com/frontend/huayun/cloud-weather/weather-icon/day/" + getWeatherCode() + ".png";
        }

        public String getWind() {
            return wind;
        }

        public int getWindPower() {
            return windPower;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setAqi(int aqi) {
            this.aqi = aqi;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setHumidity(int humidity) {
            this.humidity = humidity;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setMaxTemperature(int maxTemperature) {
            this.maxTemperature = maxTemperature;
        }

        public void setMinTemperature(int minTemperature) {
            this.minTemperature = minTemperature;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setSuggest(List<String> suggest) {
            this.suggest = suggest;
        }

        public void setUvIndex(String uvIndex) {
            this.uvIndex = uvIndex;
        }

        public void setWeather(String weather) {
            this.weather = weather;
        }

        public void setWeatherCode(int weatherCode) {
            this.weatherCode = weatherCode;
        }

        public void setWind(String wind) {
            this.wind = wind;
        }

        public void setWindPower(int windPower) {
            this.windPower = windPower;
        }
    }

    public static class HourlyBean {

        /**
         * Temperature is text here, while DailyBean holds its minimum and maximum temperatures as
         * ints.
         */
        private String temperature;
        private String weather;
        private int weatherCode;
        private String time;
        private boolean isDay;
        private String icon;

        public String getIcon() {
            return icon;
        }

        public String getTemperature() {
            return temperature;
        }

        public String getTime() {
            return time;
        }

        public String getWeather() {
            return weather;
        }

        public int getWeatherCode() {
            return weatherCode;
        }

        /**
         * isDay picks the base path. With isDay true and code 4 the address ends in day/4.png;
         * with isDay false it ends in night/4.png. An unset flag is false, so the night path is
         * the default.
         */
        public String getWeatherImUrl() {
            if (isDay()) {
                return "https://resource.weatherat.com/frontend/huayun/cloud-weather/weather-icon/day/" + getWeatherCode() + ".png";
            }
            return "https://resource.weatherat.com/frontend/huayun/cloud-weather/weather-icon/night/" + getWeatherCode() + ".png";
        }


        public boolean isDay() {
            return isDay;
        }

        /**
         * The setter is named setDay but writes the isDay field read by isDay().
         */
        public void setDay(boolean day) {
            isDay = day;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setWeather(String weather) {
            this.weather = weather;
        }

        public void setWeatherCode(int weatherCode) {
            this.weatherCode = weatherCode;
        }
    }


}
