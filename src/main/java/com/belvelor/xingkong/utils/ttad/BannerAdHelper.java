/*
 * Fills a banner FrameLayout with a Kuaishou feed ad chosen from a list of cloud-configured ad
 * slots. loadBannerAds is the entry point: while any unfilled Kuaishou slot remains, it hands off
 * to loadKsBanner, which claims one slot by setting its fill flag, sizes the ad and requests it.
 * On a load error the Kuaishou listener calls loadBannerAds again, so each failure moves on to the
 * next unfilled slot until none are left. The slot list is mutable state shared across all these
 * calls.
 */
package com.belvelor.xingkong.utils.ttad;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.belvelor.xingkong.moduel.mvp.bean.response.AdCloudResponse;
import com.belvelor.xingkong.utils.ScreenUtils;
import com.belvelor.xingkong.utils.SpUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import app.core.base.AppContext;
import com.belvelor.xingkong.R;

import java.util.List;

/**
 * 广告工具类
 */
public class BannerAdHelper {

    /**
     * 初始化广告Native
     */
    public static TTAdNative createAdNative(FragmentActivity context) {
        // Returns null when the manager is unavailable, so callers must cope with a null
        // TTAdNative.
        TTAdManager mTTAdManager = TTSdkInitializer.getAdManager();
        if (mTTAdManager == null) {
            return null;
        }
        TTAdNative mTTAdNative = mTTAdManager.createAdNative(context);
        TTSdkInitializer.getAdManager().requestPermissionIfNecessary(context);
        return mTTAdNative;
    }


    /**
     * 加载快手banner
     */
    private void loadKsBanner(TTAdNative nativeAd, List<AdCloudResponse.Result0Bean> result0Bean
            , FrameLayout fragmentBanner, FeedAdCallback feedBannerCallBack) {

        // A null or empty slot list means nothing to load, and the container's visibility is left
        // as it was.
        if (result0Bean == null || result0Bean.size() == 0) {

            return;
        }

        // Width leaves a 40dp margin, or 20dp when the container's tag equals the adTag string;
        // for a 1080px screen where 40dp converts to 120px, the width is 960px.
        int screenWidth = ScreenUtils.getScreenWidth(fragmentBanner.getContext());
        int width = screenWidth - ScreenUtils.dip2px(fragmentBanner.getContext(), 40);
        if (AppContext.getContext().getResources().getString(R.string.adTag).equals(fragmentBanner.getTag())) {
            width = screenWidth - ScreenUtils.dip2px(fragmentBanner.getContext(), 20);
        }
        // The default 2:1 ratio is replaced by the claimed slot's ratio; with a width of 960 and a
        // ratio of 2, the height is 480.
        float ratio = 2; //宽高比
        String code = "";
        //找到广告代码
        for (AdCloudResponse.Result0Bean result0 : result0Bean) {
            if (!result0.fill && result0.source == AdSourceType.KSAdID.getSourceId()) {
                code = result0.code;
                result0.fill = true;
                ratio = result0.ratio;
                break;
            } else {
                code = "";
            }
        }
        int height = (int) (width / ratio);
        // No unfilled Kuaishou slot is left, so return without touching the container.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        // The slot code must be a numeric string, because Long.parseLong throws
        // NumberFormatException otherwise.
        KsScene kScreen = new KsScene.Builder(Long.parseLong(code))
                .width(width)
                .height(height)
                .adNum(1).build();

        KsLoadManager mLoadManager = KsAdSDK.getLoadManager();
        // If the Kuaishou SDK is not ready, it is initialized from the stored source entries whose
        // source is Kuaishou and asked again; if it is still unavailable, the banner is hidden.
        if (mLoadManager == null) {

            List<AdCloudResponse.SourceInfosBean> sourceInfos = SpUtils.getSourceInfos(AppContext.getContext());
            for (AdCloudResponse.SourceInfosBean sourceInfo : sourceInfos) {
                if (sourceInfo.getSourceId() == AdSourceType.KSAdID.getSourceId()) {
                    SourceInfoInitializer.initSourceSdk(sourceInfo);
                }
            }
            mLoadManager = KsAdSDK.getLoadManager();
        }
        if (mLoadManager == null) {
            fragmentBanner.setVisibility(View.GONE);
            return;
        }

        mLoadManager.loadConfigFeedAd(kScreen, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int i, String s) {

                // Falls back to loadBannerAds with the same list; since the failed slot is already
                // marked filled, this tries the next unfilled Kuaishou slot or stops once all are
                // filled.
                loadBannerAds(nativeAd, result0Bean, fragmentBanner, feedBannerCallBack);

            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> ksFeedAds) {

                // Old banner content is cleared before the empty check, so an empty result leaves
                // the container blank.
                fragmentBanner.removeAllViews();
                if (ksFeedAds == null || ksFeedAds.size() == 0) {
                    return;
                }
                KsFeedAd ksFeedAd = ksFeedAds.get(0);
                ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        Log.e("AdHelperBanner", "onAdClicked: " );
                    }

                    @Override
                    public void onAdShow() {
                        Log.e("AdHelperBanner", "onAdShow: " );
                        if (feedBannerCallBack != null) {
                            feedBannerCallBack.onAdShow();
                        }

                    }

                    @Override
                    public void onDislikeClicked() {
                        // Dislike hides the whole container before notifying the callback.
                        fragmentBanner.setVisibility(View.GONE);
                        if (feedBannerCallBack != null) {
                            feedBannerCallBack.onDislikeClicked();
                        }
                    }
                });
                View feedView = ksFeedAd.getFeedView(fragmentBanner.getContext());
                // The container is made visible only once a feed view is ready to add.
                fragmentBanner.setVisibility(View.VISIBLE);
                fragmentBanner.addView(feedView);

            }
        });
    }


    /**
     * 加载广告
     */
    public void loadBannerAds(TTAdNative nativeAd, List<AdCloudResponse.Result0Bean> result0Beans, FrameLayout fragmentBanner
            , FeedAdCallback feedBannerCallBack) {

        if (result0Beans == null || result0Beans.size() == 0) {
            return;
        }
        // If every slot is already filled there is nothing left to try, which is what ends the
        // retry chain started by the Kuaishou error handler.
        boolean fill = true;
        for (AdCloudResponse.Result0Bean result0 : result0Beans) {
            if (!result0.fill) {
                fill = false;
            }
        }
        if (fill) {
            return;
        }
        // Only Kuaishou slots lead to a load, and Chuanshanjia and other sources are skipped; the
        // loop stops after the first Kuaishou call because loadKsBanner picks its own slot.
        for (AdCloudResponse.Result0Bean result0 : result0Beans) {
            if (!result0.fill && result0.source != AdSourceType.ChuandShanjiaAdID.getSourceId()) { //非穿山甲
                if (result0.source == AdSourceType.KSAdID.getSourceId()) {
                    loadKsBanner(nativeAd, result0Beans, fragmentBanner, feedBannerCallBack);
                    break;
                }
            }
        }

    }


}
