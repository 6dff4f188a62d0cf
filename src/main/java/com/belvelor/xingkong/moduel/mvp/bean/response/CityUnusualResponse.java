package com.belvelor.xingkong.moduel.mvp.bean.response;

import java.util.List;

/**
 * Holds the weather anomaly of a city.
 */
public class CityUnusualResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The anomaly summary, one text per line.
     */
    public static class DataBean {
        private List<String> brief;

        public List<String> getBrief() {
            return brief;
        }

        public void setBrief(List<String> brief) {
            this.brief = brief;
        }
    }
}
