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
        private int size;
        private String weatherImUrl;
        private String temperature;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public String getWeatherImUrl() {
            return weatherImUrl;
        }

        public void setWeatherImUrl(String weatherImUrl) {
            this.weatherImUrl = weatherImUrl;
        }

        public String getTemperature() {
            return temperature;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }
    }
}
