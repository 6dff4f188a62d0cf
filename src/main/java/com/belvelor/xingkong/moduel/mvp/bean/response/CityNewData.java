/*
 * Models a page of news items. Each DataBean gives a title, publish time, image URL, link and
 * style code.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

/**
 * Holds a page of news items for a city.
 */
public class CityNewData {
    /**
     * One news item. style 1 is shown with a large image, style 2 with a thumbnail.
     */
    public static class DataBean {
        private String title;
        private String publishTime;
        private String image;
        private String url;
        /**
         * Only styles 1 and 2 are described. A screen that picks a layout by style needs a case
         * for any other value, such as 0 when the style is unset.
         */
        private int style;

        public String getTitle() {
            return title;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }

        public int getStyle() {
            return style;
        }
    }
}
