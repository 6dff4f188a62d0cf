package com.belvelor.xingkong.moduel.mvp.bean.response;

/**
 * Holds a city's current weather.
 */
public class CityCurrentResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int temp;
        private String conditiontext;
        private int maxtemp;
        private int mintemp;

        public int getTemp() {
            return temp;
        }

        public void setTemp(int temp) {
            this.temp = temp;
        }

        public String getConditiontext() {
            return conditiontext;
        }

        public void setConditiontext(String conditiontext) {
            this.conditiontext = conditiontext;
        }

        public int getMaxtemp() {
            return maxtemp;
        }

        public void setMaxtemp(int maxtemp) {
            this.maxtemp = maxtemp;
        }

        public int getMintemp() {
            return mintemp;
        }

        public void setMintemp(int mintemp) {
            this.mintemp = mintemp;
        }
    }
}
