package com.belvelor.xingkong.moduel.mvp.bean.response;

import java.util.List;

/**
 * Holds a page of news items for a city.
 */
public class CityNewData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One news item. style 1 is shown with a large image, style 2 with a thumbnail.
     */
    public static class DataBean {
        private String title;
        private String publishTime;
        private String image;
        private String url;
        private int style;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getStyle() {
            return style;
        }

        public void setStyle(int style) {
            this.style = style;
        }
    }
}
