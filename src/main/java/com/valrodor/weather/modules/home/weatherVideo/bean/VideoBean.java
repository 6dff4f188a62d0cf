/*
 * Describes one weather background video by its id, the weather-type codes it serves and an
 * optional gradient colour pair. The add and set methods return this, so a video can be set up in
 * one chain, such as new
 * VideoBean(id).addWeatherType(a).addWeatherType(b).setVideoColorBean(start, end).
 */
package com.valrodor.weather.modules.home.weatherVideo.bean;

import common.framework.base.bean.BaseBean;

import java.util.ArrayList;

public class VideoBean extends BaseBean {
    private int mVideoId = -1;
    private VideoColorBean mVideoColorBean; // 背景渐变色
    private ArrayList<Integer> mWeatherTypeList = new ArrayList<>();

    public VideoBean(int videoID) {
        this.mVideoId = videoID;
    }

    public VideoBean addWeatherType(int weatherType) {
        mWeatherTypeList.add(weatherType);
        return this;
    }

    /**
     * Both colour getters return 0 until setVideoColorBean has been called.
     */
    public int getEndColor() {
        return null == mVideoColorBean ? 0 : mVideoColorBean.getEndColor();
    }

    public int getStartColor() {
        return null == mVideoColorBean ? 0 : mVideoColorBean.getStartColor();
    }

    public VideoColorBean getVideoColorBean() {
        return mVideoColorBean;
    }

    public int getVideoId() {
        return mVideoId;
    }

    /**
     * Each Integer is unboxed before the comparison, so values are compared, not references.
     */
    public boolean isContainWeatherType(int weatherType) {
        for (Integer type : mWeatherTypeList) {
            if (type == weatherType) {
                return true;
            }
        }
        return false;
    }

    /**
     * The first call builds the colour pair and later calls reuse it through its String setters.
     */
    public VideoBean setVideoColorBean(String startColor, String endColor) {
        if (null == this.mVideoColorBean) {
            this.mVideoColorBean = new VideoColorBean(startColor, endColor);
        } else {
            mVideoColorBean.setStartColor(startColor);
            mVideoColorBean.setEndColor(endColor);
        }
        return this;
    }
}
