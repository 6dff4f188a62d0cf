package com.belvelor.xingkong.moduel.mvp.bean.response;

/**
 * Holds the forty-day statistics of a city.
 */
public class CityFortyForecastResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Counts of warming, cooling and rain events in the next forty days, and a summary text.
     */
    public static class DataBean {
        private int upTemp;
        private int downTemp;
        private int rainCount;
        private String context;

        public int getUpTemp() {
            return upTemp;
        }

        public void setUpTemp(int upTemp) {
            this.upTemp = upTemp;
        }

        public int getDownTemp() {
            return downTemp;
        }

        public void setDownTemp(int downTemp) {
            this.downTemp = downTemp;
        }

        public int getRainCount() {
            return rainCount;
        }

        public void setRainCount(int rainCount) {
            this.rainCount = rainCount;
        }

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }
    }
}
