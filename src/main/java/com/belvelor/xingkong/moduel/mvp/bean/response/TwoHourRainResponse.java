package com.belvelor.xingkong.moduel.mvp.bean.response;

import java.util.List;

/**
 * Holds the minute-by-minute rain forecast.
 */
public class TwoHourRainResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The two-hour rain forecast: a description, whether no rain is expected, and the
     * precipitation values as decimal strings.
     */
    public static class DataBean {
        private String description;
        private boolean isSunny;
        private List<String> precipitation;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public boolean isIsSunny() {
            return isSunny;
        }

        public void setIsSunny(boolean isSunny) {
            this.isSunny = isSunny;
        }

        public List<String> getPrecipitation() {
            return precipitation;
        }

        public void setPrecipitation(List<String> precipitation) {
            this.precipitation = precipitation;
        }
    }
}
