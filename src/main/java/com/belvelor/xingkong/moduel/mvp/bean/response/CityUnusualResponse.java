package com.belvelor.xingkong.moduel.mvp.bean.response;

import java.util.List;

/**
 * Envelope of code, msg and the weather anomaly of a city.
 */
public class CityUnusualResponse {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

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
