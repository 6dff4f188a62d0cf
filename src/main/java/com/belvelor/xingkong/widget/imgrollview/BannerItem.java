/*
 * Holds one banner image's URL, which the adapter reads when loading images.
 */
package com.belvelor.xingkong.widget.imgrollview;

/**
 *  广告图片轮播项
 *
 */
public class BannerItem {
    private String imageUrl;
    public String getImageUrl() {
        return imageUrl;
    }

}
