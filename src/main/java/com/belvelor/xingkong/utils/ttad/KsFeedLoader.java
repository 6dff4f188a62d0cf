/*
 * Loads one KS feed ad sized to the screen width from a list of ad entries, walking the list until
 * a load succeeds or no unfilled KS entry remains. loadFeedAd checks for an unfilled KS entry and
 * hands off to loadKsFeed. loadKsFeed claims that entry by setting its fill flag and calls back
 * into loadFeedAd on each SDK error. Only onFeedAdLoad of the callback is used here, and running
 * out of entries ends with no callback.
 */
package com.belvelor.xingkong.utils.ttad;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.core.base.AppContext;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.belvelor.xingkong.moduel.mvp.bean.response.AdCloudResponse;
import com.belvelor.xingkong.utils.ScreenUtils;
import com.belvelor.xingkong.utils.SpUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.List;

/**
 * 广告拉取
 */
public class KsFeedLoader {

    private void loadKsFeed(TTAdNative mTTAdNull, List<AdCloudResponse.Result0Bean> results, FeedAdCallback callback) {
        if (results == null || results.size() == 0) return;

        float ratio = 2f;
        int screenWidth = ScreenUtils.getScreenWidth(AppContext.getContext());
        int dp40 = ScreenUtils.dip2px(AppContext.getContext(), 20.0F);
        // Width is the screen width less 20dp in pixels, and height is width divided by the chosen
        // entry's ratio, with the int cast dropping any fraction. For example, a 1080px screen
        // where 20dp is 60px gives 1020, and a ratio of 2 gives height 510.
        int expressViewWidth = screenWidth - dp40;
        String code = "";
        for (AdCloudResponse.Result0Bean result : results) {
            if (result.fill) continue;
            if (result.source == AdSourceType.KSAdID.getSourceId()) {
                code = result.code;
                result.fill = true;
                ratio = result.ratio;
                break;
            }
        }
        int expressViewHeight = (int) (expressViewWidth / ratio);

        if (TextUtils.isEmpty(code)) return;

        KsScene scene = new KsScene.Builder(Long.parseLong(code)).width(expressViewWidth).height(expressViewHeight)
                .adNum(1).build();
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        // If the SDK is not ready, it is initialized from each stored source info carrying the KS
        // id and the manager is fetched again. If the manager is still null, the load ends with no
        // callback and the claimed entry stays filled.
        if (loadManager == null) {
            List<AdCloudResponse.SourceInfosBean> sourceInfos = SpUtils.getSourceInfos(AppContext.getContext());

            for (AdCloudResponse.SourceInfosBean sourceInfo : sourceInfos) {
                int sourceId = sourceInfo.getSourceId();
                if (sourceId == AdSourceType.KSAdID.getSourceId()) {
                    SourceInfoInitializer.initSourceSdk(sourceInfo);
                }
            }
            loadManager = KsAdSDK.getLoadManager();
        }
        if (loadManager == null) return;
        loadManager.loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                // Retries through loadFeedAd on the same list. The entry just tried is already
                // filled, so the next unfilled KS entry is used, and the chain stops when none is
                // left.
                loadFeedAd(mTTAdNull, results, callback);
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> adList) {
                // A null or empty ad list is dropped with no callback and no retry.
                if (adList != null && adList.size() != 0) {
                    if (callback != null) callback.onFeedAdLoad(adList.get(0));
                }
            }
        });
    }

    public void loadFeedAd(TTAdNative mTTAdNull, List<AdCloudResponse.Result0Bean> results, FeedAdCallback callback) {
        if (results == null || results.size() == 0) return;

        boolean allResultFill = true;
        for (AdCloudResponse.Result0Bean ownResultFill : results) {
            if (!ownResultFill.fill) {
                allResultFill = false;
            }
        }
        if (allResultFill) return;

        for (AdCloudResponse.Result0Bean result : results) {
            if (result.fill) continue;

            // Pangle entries are left unfilled and passed over, so a list holding only Pangle
            // entries ends here with nothing loaded.
            if (result.source == AdSourceType.ChuandShanjiaAdID.getSourceId()) {
                continue;
            } else if (result.source == AdSourceType.KSAdID.getSourceId()) {
                loadKsFeed(mTTAdNull, results, callback);
                break;
            }
        }
    }
}
