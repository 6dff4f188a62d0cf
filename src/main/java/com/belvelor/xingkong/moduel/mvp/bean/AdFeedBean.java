/*
 * Holds an ad-site id given at construction, a KsFeedAd that stays null until setKsFeedAd is
 * called, and a hidden flag that starts false.
 */
package com.belvelor.xingkong.moduel.mvp.bean;

import com.kwad.sdk.api.KsFeedAd;

public class AdFeedBean {
    private KsFeedAd ksFeedAd;
    private int siteId;
    private boolean isHidden;

    public AdFeedBean(int siteId) {
        this.siteId = siteId;
    }

    public KsFeedAd getKsFeedAd() {
        return ksFeedAd;
    }

    public int getSiteId() {
        return siteId;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }

    public void setKsFeedAd(KsFeedAd ksFeedAd) {
        this.ksFeedAd = ksFeedAd;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }
}
