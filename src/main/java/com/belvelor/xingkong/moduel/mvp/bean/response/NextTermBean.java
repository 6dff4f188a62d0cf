package com.belvelor.xingkong.moduel.mvp.bean.response;

/**
 * Envelope of code, msg and the next solar term.
 */
public class NextTermBean {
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
     * The next solar term, with its background image URL.
     */
    public static class DataBean {
        private String termBgImg;

        public String getTermBgImg() {
            return termBgImg;
        }

        public void setTermBgImg(String termBgImg) {
            this.termBgImg = termBgImg;
        }
    }
}
