/*
 * Finds the ad entries stored for a site and loads one KS feed ad from the first unfilled KS
 * entry, reporting to a FeedAdHelper listener. loadFeedAdWithRetry checks the entries and gates
 * the load. loadKsFeedAd claims an entry by setting its fill flag and starts the async request. On
 * a request error the loader calls loadFeedAdWithRetry again, up to three times, using a
 * retryCount that belongs to the instance and resets on success.
 */
package com.belvelor.xingkong.utils.ttad;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.core.base.AppContext;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.belvelor.xingkong.moduel.mvp.bean.response.AdCloudResponse;
import com.belvelor.xingkong.utils.SpUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.List;

public class FeedAdFetcher {
    /**
     * Counts retries since the last successful load on this instance, so every load run by one
     * fetcher draws from the same limit of three.
     */
    private int retryCount = 0; // 重试计数

    /**
     * Returns the result list of the first stored open DSP entry whose siteId matches, or null.
     */
    private List<AdCloudResponse.Result0Bean> getResultsBySiteId(int siteId) {
        List<AdCloudResponse.DspInfosBean> dspInfos = SpUtils.getDspInfos(AppContext.getContext());
        if (dspInfos != null && dspInfos.size() != 0) {
            for (AdCloudResponse.DspInfosBean dspInfo : dspInfos) {
                if (dspInfo.getSiteId() == siteId && dspInfo.isOpen()) {
                    return dspInfo.getResult0();
                }
            }
        }
        return null;
    }

    /**
     * Picks the first unfilled entry whose source is the KS id and marks it filled before
     * requesting, so later passes skip it. It then asks the KS SDK for one feed ad. If the results
     * are empty or no unfilled KS entry is left, it returns without calling the listener. A
     * non-numeric code makes Long.parseLong throw out of this method.
     */
    private void loadKsFeedAd(TTAdNative mTTAdNull, List<AdCloudResponse.Result0Bean> results, int siteId, FeedAdHelper.FeedAdLoadListener listener, boolean isCacheChecked) {
        if (results == null || results.size() == 0) return;

        String code = "";
        for (AdCloudResponse.Result0Bean result : results) {
            if (result.fill) continue;
            if (result.source == AdSourceType.KSAdID.getSourceId()) {
                code = result.code;
                result.fill = true;
                break;
            }
        }

        if (TextUtils.isEmpty(code)) return;

        KsScene scene = new KsScene.Builder(Long.parseLong(code))
                .adNum(1).build();

        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        // With no KS load manager the failure is reported without a retry, and the claimed entry
        // stays marked filled.
        if (loadManager == null) {
            if (listener != null) listener.loadAdFail();
            return;
        }
        loadManager.loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                // loadAdFail fires on every error, including one that goes on to a retry, so a
                // listener may hear several failures for one request.
                if (listener != null) listener.loadAdFail();
                // 如果isCacheChecked为true并且重试次数小于3，则重试加载广告
                if (isCacheChecked && retryCount < 3) {
                    retryCount++;
                    // Passing 1000 lets the retry through the gate in loadFeedAdWithRetry.
                    loadFeedAdWithRetry(mTTAdNull, siteId, listener, 1000, true);
                }
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> adList) {
                if (adList == null || adList.size() == 0) { if (listener != null) listener.loadAdFail(); return; }
                // Success resets the count, so the next failure may retry three more times.
                retryCount = 0;
                KsFeedAd ksFeedAd = adList.get(0);
                if (listener != null) listener.onFeedAdLoad(ksFeedAd);
            }
        });
    }

    /**
     * Reports loadAdFail when no load is started: no results, every result filled, or no KS entry left.
     */
    public void loadFeedAdWithRetry(TTAdNative mTTAdNull, int siteId, FeedAdHelper.FeedAdLoadListener listener, int retryDelay, boolean isCacheChecked) {
        List<AdCloudResponse.Result0Bean> results = getResultsBySiteId(siteId);
        if (results == null || results.size() == 0) {
            if (listener != null) listener.loadAdFail();
            return;
        }
        boolean allResultFilled = true;
        for (AdCloudResponse.Result0Bean ownResultFill : results) {
            if (!ownResultFill.fill) {
                allResultFilled = false;
                break;
            }
        }
        if (allResultFilled) {
            if (listener != null) listener.loadAdFail();
            return;
        }

        for (AdCloudResponse.Result0Bean result : results) {
            if (result.fill) continue;

            // Pangle entries are skipped without being marked filled, so while one remains
            // allResultFilled stays false.
            if (result.source == AdSourceType.ChuandShanjiaAdID.getSourceId()) {
            } else if (result.source == AdSourceType.KSAdID.getSourceId()) {
                // Only a retryDelay of 1000 starts a load. Any other value stops at the first KS
                // entry.
                if (retryDelay == 1000) {
                    loadKsFeedAd(mTTAdNull, results, siteId, listener, isCacheChecked);
                    return;
                }
                break;
            }
        }
        // No load was started (only Pangle or other entries left): the caller still hears of it.
        if (listener != null) listener.loadAdFail();
    }
}
