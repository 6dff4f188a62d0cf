/*
 * Lists weather alerts. Each DataBean has texts, an icon URL and a list of DefensesBean;
 * DefensesBean is a title and content pair that sits beside DataBean rather than inside it.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

import java.util.List;

/**
 * Holds the weather alerts of a city.
 */
public class WeeklyAlertData {
    /**
     * One alert with its icon URL and its defence guidance.
     */
    public static class DataBean {
        private String title;
        private String publishTime;
        private String content;
        private String standardIcon;
        /**
         * getDefenses returns this unchanged, so it is null when the server sends none; check it
         * before iterating.
         */
        private List<DefensesBean> defenses;

        public String getTitle() {
            return title;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getContent() {
            return content;
        }

        public String getStandardIcon() {
            return standardIcon;
        }

        public List<DefensesBean> getDefenses() {
            return defenses;
        }
    }

    /**
     * One piece of defence guidance.
     */
    public static class DefensesBean {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
