/*
 * Holds a multi-day air-quality reply: a code, a message and a list of per-day entries. Each entry
 * carries the index value, date and time strings, a level text, advice, several integer weights
 * and an offset, and a quality grade. getColor turns the grade into a color through
 * LevelColors.getLevelColor, the same mapping AirParaResponse uses for its pollutant grades.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

import com.belvelor.xingkong.utils.LevelColors;

import java.util.List;

public class AirQualityFifResponse {

    private int code;
    private String msg;
    /**
     * Null when the reply has no data key, so callers that iterate it must check for null first.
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

    public static class DataBean {

        private int aqi;
        private String date;
        private String level;
        private String suggest;
        private String time;
        private int weight;
        private int totalNumWeight;
        private int grade;
        private int offset;
        /**
         * Read only by getColor. It has no setter, so only a parser that writes fields directly
         * can set it; left unset it stays 0, and getColor then maps grade 0.
         */
        private int quality;

        public int getAqi() {
            return aqi;
        }

        /**
         * Computed from quality on every call rather than stored.
         */
        public int getColor() {
            return LevelColors.getLevelColor(quality);
        }

        public String getDate() {
            return date;
        }

        public int getGrade() {
            return grade;
        }

        public String getLevel() {
            return level;
        }

        public int getOffset() {
            return offset;
        }

        public String getSuggest() {
            return suggest;
        }

        public String getTime() {
            return time;
        }

        public int getTotalNumWeight() {
            return totalNumWeight;
        }

        public int getWeight() {
            return weight;
        }

        public void setAqi(int aqi) {
            this.aqi = aqi;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public void setSuggest(String suggest) {
            this.suggest = suggest;
        }

        public void setTotalNumWeight(int totalNumWeight) {
            this.totalNumWeight = totalNumWeight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }
    }
}
