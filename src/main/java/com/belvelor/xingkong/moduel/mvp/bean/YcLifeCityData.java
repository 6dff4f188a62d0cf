/*
 * Models a city's life index detail as read-only fields. DataDTO carries the index and the weather
 * text it is based on.
 */
package com.belvelor.xingkong.moduel.mvp.bean;

/**
 * The answer with the life index detail of a city.
 */
public class YcLifeCityData {
    /**
     * A life index of a city: its name, level and tips, with the weather they are based on.
     */
    public static class DataDTO {
        private String name;
        /**
         * An int level whose range comes from the server; nothing here checks it.
         */
        private int level;
        private String tips;
        private String condition;
        /**
         * temperature and wind are kept as text, so they are shown as sent rather than used in
         * calculations.
         */
        private String temperature;
        private String wind;

        public String getName() {
            return name;
        }

        public int getLevel() {
            return level;
        }

        public String getTips() {
            return tips;
        }

        public String getCondition() {
            return condition;
        }

        public String getTemperature() {
            return temperature;
        }

        public String getWind() {
            return wind;
        }
    }
}
