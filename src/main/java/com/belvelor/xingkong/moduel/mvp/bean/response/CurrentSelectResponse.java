/*
 * Only the nested DetailBean carries data; AreaResponse.CitiesBean stores one as its detail.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

/**
 * The scenic weather of the selected city.
 */
public class CurrentSelectResponse {

    /**
     * The scenic weather of one city: the number of scenic spots, a weather icon URL and the
     * temperature.
     */
    public static class DetailBean {
        private int id;
        /**
         * size is the scenic spot count that CitiesBean.compareTo sorts by, most first.
         * temperature is text, so it is shown as sent.
         */
        private int size;
        private String weatherImUrl;
        private String temperature;

        public int getId() {
            return id;
        }

        public int getSize() {
            return size;
        }

        public String getWeatherImUrl() {
            return weatherImUrl;
        }

        public String getTemperature() {
            return temperature;
        }
    }
}
