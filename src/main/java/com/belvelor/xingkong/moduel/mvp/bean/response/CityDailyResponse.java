/*
 * Holds a daily forecast reply: a code, a message and a list of per-day DataBean entries. Each
 * entry covers conditions, temperatures, the air index, wind, visibility, sun and moon times, and
 * comfort. Besides parsed values, each day also carries view state (a selected flag and a
 * position) and may carry a KsFeedAd. A few getters derive their output instead of returning a
 * field: the icon address is built from dayWeatherCode, and visibility is divided by 1000 into a
 * short string. WeatherData is a separate, fixed display item built from an int img, a count, a
 * unit and a description.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

import com.kwad.sdk.api.KsFeedAd;

import java.io.Serializable;
import java.util.List;

public class CityDailyResponse implements Serializable {

    private int code;
    private String msg;
    /**
     * Null when the reply has no data; the entries keep the order the reply gives them.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    public static class DataBean implements Serializable {

        /**
         * Boxed so a missing index can stay null. setAqi(int) always stores a non-null value, so
         * null can only come from parsing or from a bean that was never set.
         */
        private Integer aqi;
        private int dayConditioncode;
        /**
         * The field is spelled with an extra s. getDayConditiontext and setDayConditiontext still
         * read and write it, but any mapping by name follows the field's spelling.
         */
        private String dayConditionstext;
        private String dayIconUrl;
        private int maxTemp;
        private int minTemp;
        private int nightConditioncode;
        private String nightConditionstext;
        private String quality;
        private String suggest;
        private String uvLevel;
        private int winp;
        private int visibility;
        private String wind;
        private String windIcon;
        /**
         * The int moonIcon and the String moon_icon are separate fields with separate accessors;
         * setting one does not change the other.
         */
        private int moonIcon;
        private String sunset;
        private String sunrise;
        private int moonphase;
        private String week;
        private String date;
        private boolean userSelected;// 当前选中的天气
        private String moon_icon;
        private String next_full;
        private String next_new;
        private SunAndMoonResponse sunAndMoon;
        /**
         * Starts at 0 for every new entry and changes only through setPosition; nothing here ties
         * it to the entry's index in data.
         */
        private int position = 0;
        private String moonset;
        private String moonrise;
        /**
         * Stays null unless setKsFeedAd attaches an ad.
         */
        private KsFeedAd ksFeedAd;
        private int rh;
        private float fraction;
        /**
         * Sole input of getDayIconUrl; it has no setter here.
         */
        private int dayWeatherCode;
        private int dayCloud;
        private int comfort;
        /**
         * An int here, while AirParaResponse.DataBean keeps its levelIndex as a String.
         */
        private int levelIndex;

        public int getLevelIndex() {
            return levelIndex;
        }

        public Integer getAqi() {
            return aqi;
        }

        public String getDate() {
            return date;
        }

        public int getDayCloud() {
            return dayCloud;
        }

        public int getDayConditioncode() {
            return dayConditioncode;
        }

        public String getDayConditiontext() {
            return dayConditionstext;
        }

        /**
         * Derived from dayWeatherCode alone: it appends the code and .png to a fixed day-icon
         * base. Code 7 gives a path ending in /7.png, and an unset code gives /0.png.
         */
        public String getDayIconUrl() {
            return "https://resource.weather.example/frontend/weather-icon/day/" + dayWeatherCode + ".png";
        }

        public float getFraction() {
            return fraction;
        }

        public KsFeedAd getKsFeedAd() {
            return ksFeedAd;
        }

        public int getMaxTemp() {
            return maxTemp;
        }

        public int getMinTemp() {
            return minTemp;
        }

        public int getMoonIcon() {
            return moonIcon;
        }

        public String getMoon_icon() {
            return moon_icon;
        }

        public int getMoonphase() {
            return moonphase;
        }

        public String getMoonrise() {
            return moonrise;
        }

        public String getMoonset() {
            return moonset;
        }

        public String getNext_full() {
            return next_full;
        }

        public String getNext_new() {
            return next_new;
        }

        public int getNightConditioncode() {
            return nightConditioncode;
        }

        public String getNightConditiontext() {
            return nightConditionstext;
        }

        public int getPosition() {
            return position;
        }

        public String getQuality() {
            return quality;
        }


        public int getRh() {
            return rh;
        }

        public String getSuggest() {
            return suggest;
        }

        public SunAndMoonResponse getSunAndMoon() {
            return sunAndMoon;
        }

        public String getSunrise() {
            return sunrise;
        }

        public String getSunset() {
            return sunset;
        }

        public String getUvLevel() {
            return uvLevel;
        }

        public int getVisibility() {
            return visibility;
        }

        public String getVisibilityString() {
            // Integer division drops the remainder, so 800 gives 0 and shows "<1", 1000 gives "1",
            // and 12500 gives "12". Any value below 1000, negatives included, shows "<1".
            if (getVisibility() / 1000 < 1) {
                return "<1";
            } else {
                return "" + getVisibility() / 1000;
            }

        }
        public int getComfort() { return comfort; }

        public String getWeek() {
            return week;
        }

        public String getWind() {
            return wind;
        }

        public String getWindIcon() {
            return windIcon;
        }

        public int getWinp() {
            return winp;
        }

        public boolean isUserSelected() {
            return userSelected;
        }

        /**
         * Autoboxes into the Integer field, so after this call getAqi never returns null.
         */
        public void setAqi(int aqi) {
            this.aqi = aqi;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setDayConditioncode(int dayConditioncode) {
            this.dayConditioncode = dayConditioncode;
        }

        public void setDayConditiontext(String dayConditionstext) {
            this.dayConditionstext = dayConditionstext;
        }

        public void setDayIconUrl(String dayIconUrl) {
            this.dayIconUrl = dayIconUrl;
        }

        public void setKsFeedAd(KsFeedAd ksFeedAd) {
            this.ksFeedAd = ksFeedAd;
        }

        public void setMaxTemp(int maxTemp) {
            this.maxTemp = maxTemp;
        }

        public void setMinTemp(int minTemp) {
            this.minTemp = minTemp;
        }

        public void setMoonIcon(int moonIcon) {
            this.moonIcon = moonIcon;
        }

        public void setMoon_icon(String moon_icon) {
            this.moon_icon = moon_icon;
        }

        public void setMoonphase(int moonphase) {
            this.moonphase = moonphase;
        }

        public void setMoonrise(String moonrise) {
            this.moonrise = moonrise;
        }

        public void setMoonset(String moonset) {
            this.moonset = moonset;
        }

        public void setNightConditioncode(int nightConditioncode) {
            this.nightConditioncode = nightConditioncode;
        }

        public void setNightConditiontext(String nightConditionstext) {
            this.nightConditionstext = nightConditionstext;
        }

        /**
         * Accepts any int, with no range check against the size of the list.
         */
        public void setPosition(int position) {
            this.position = position;
        }

        public void setQuality(String quality) {
            this.quality = quality;
        }

        public void setSuggest(String suggest) {
            this.suggest = suggest;
        }

        public void setSunAndMoon(SunAndMoonResponse sunAndMoon) {
            this.sunAndMoon = sunAndMoon;
        }

        public void setSunrise(String sunrise) {
            this.sunrise = sunrise;
        }

        public void setSunset(String sunset) {
            this.sunset = sunset;
        }

        /**
         * Sets only this entry's flag; clearing the flag on other days is left to the caller.
         */
        public void setUserSelected(boolean userSelected) {
            this.userSelected = userSelected;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public void setWind(String wind) {
            this.wind = wind;
        }

        public void setWindIcon(String windIcon) {
            this.windIcon = windIcon;
        }

        public void setWinp(int winp) {
            this.winp = winp;
        }
    }

    /**
     * Has a constructor but no setters, so its four values are fixed once it is built.
     */
    public static class WeatherData {
        private int img;
        private String count;
        private String unit;
        private String description;

        public WeatherData(int img, String count, String unit, String description) {
            this.img = img;
            this.count = count;
            this.unit = unit;
            this.description = description;
        }

        public String getCount() {
            return count;
        }

        public String getDescription() {
            return description;
        }

        public int getImg() {
            return img;
        }

        public String getUnit() {
            return unit;
        }
    }
}
