/*
 * Bundles the daily forecast list, the forty-day preview response, an optional feed ad and a local
 * time string into one object so they can be passed together. Every field starts null and is
 * filled only through its setter.
 */
package com.belvelor.xingkong.moduel.mvp.bean;

import com.belvelor.xingkong.moduel.mvp.bean.response.CityDailyResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.FortyPreVIewResponse;
import com.kwad.sdk.api.KsFeedAd;

import java.util.List;

public class FifteenDataBean {
    private List<CityDailyResponse.DataBean> data; // 十五天数据
    private FortyPreVIewResponse entity; // 四十天数据
    private KsFeedAd ksFeedAd; // 广告
    /**
     * Kept as the raw string given to setLocalTime; nothing here parses or checks its format.
     */
    private String localTime;

    public List<CityDailyResponse.DataBean> getData() {
        return data;
    }

    public FortyPreVIewResponse getEntity() {
        return entity;
    }

    public KsFeedAd getKsFeedAd() {
        return ksFeedAd;
    }

    public String getLocalTime() { return localTime;}

    public void setData(List<CityDailyResponse.DataBean> data) {
        this.data = data;
    }

    public void setEntity(FortyPreVIewResponse entity) {
        this.entity = entity;
    }

    public void setKsFeedAd(KsFeedAd ksFeedAd) {
        this.ksFeedAd = ksFeedAd;
    }

    public void setLocalTime(String localTime) {
        this.localTime = localTime;
    }
}
