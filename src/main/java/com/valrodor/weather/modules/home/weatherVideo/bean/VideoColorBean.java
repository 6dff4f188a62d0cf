/*
 * Holds a start and end gradient colour pair as colour ints, built from fixed defaults, from ints,
 * or from colour strings parsed by ColorUtils.
 */
package com.valrodor.weather.modules.home.weatherVideo.bean;

import android.graphics.Color;

import com.valrodor.weather.common.ColorUtils;

import common.framework.base.bean.BaseBean;

public class VideoColorBean extends BaseBean {
    private int startColor = 0;
    private int endColor = 0;

    public VideoColorBean() {
        startColor = Color.parseColor("#5B9DD6");
        endColor = Color.parseColor("#A2D0F1");
    }

    public VideoColorBean(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    /**
     * Both fallbacks here are 0, because endColor still holds its field initializer when it is
     * read.
     */
    public VideoColorBean(String startColor, String endColor) {
        this.startColor = ColorUtils.parseColor(startColor, 0);
        this.endColor = ColorUtils.parseColor(endColor, this.endColor);
    }

    public int getEndColor() {
        return endColor;
    }

    public int getStartColor() {
        return startColor;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }

    /**
     * The String setters pass the current colour as the fallback, so an unparsable string leaves
     * that colour unchanged.
     */
    public void setEndColor(String endColor) {
        this.endColor = ColorUtils.parseColor(endColor, this.endColor);
    }

    public void setStartColor(String startColor) {
        this.startColor = ColorUtils.parseColor(startColor, this.startColor);
    }
}
