/*
 * Loads a KS splash ad from a list of ad entries and shows it in a container, passing SDK events
 * on to a SplashCallback. loadSplashAd checks the list and marks non-KS entries filled as it
 * passes them. requestSplashAd claims the first unfilled KS entry and starts the async request. On
 * load, showSplashAd builds the view and attaches it. The callback is used without null checks, so
 * callers must pass one.
 */
package com.belvelor.xingkong.utils.ttad;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.belvelor.xingkong.moduel.mvp.bean.response.AdCloudResponse;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;

import java.util.List;

public class SplashAdLoader {

    public interface SplashCallback {
        void onAdClicked();

        void onAdLoadError(int code, String msg);

        void onAdShowError(int code, String msg);

        void onAdShowStart();

        void onAdShowEnd();

        void onSkippedAd();
    }

    public static void showSplashAd(Activity mContext, KsSplashScreenAd splashScreenAd, FrameLayout container, SplashCallback callback) {
        View view = splashScreenAd.getView(mContext, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                callback.onAdClicked();
            }

            @Override
            public void onAdShowError(int code, String extra) {
                callback.onAdShowError(code, extra);
            }

            @Override
            public void onAdShowStart() {
                callback.onAdShowStart();
            }

            @Override
            public void onAdShowEnd() {
                callback.onAdShowEnd();
            }

            @Override
            public void onSkippedAd() {
                callback.onSkippedAd();
            }
        });
        // The view is attached only while the activity is not finishing; otherwise it is dropped
        // and no callback fires. removeAllViews runs first, so the splash view becomes the
        // container's only child.
        if (!mContext.isFinishing()) {
            container.removeAllViews();
            container.addView(view);
        }
    }

    public static void loadSplashAd(Activity mContext, List<AdCloudResponse.Result0Bean> results, FrameLayout container, SplashCallback callback) {
        if (results == null || results.size() == 0) {
            callback.onAdLoadError(666, "广告数据为空");
            return;
        }

        boolean allResultFill = true;
        for (AdCloudResponse.Result0Bean ownResultFill : results) {
            if (!ownResultFill.fill) {
                allResultFill = false;
            }
        }
        // When every entry is already filled, this reports a load error and returns.
        if (allResultFill) {
            callback.onAdLoadError(666, "广告数据为空");
            return;
        }

        for (AdCloudResponse.Result0Bean result : results) {
            if (result.fill) continue;

            if (result.source == AdSourceType.KSAdID.getSourceId()) {
                requestSplashAd(mContext, results, container, callback);
                return;
            } else {
                // Unlike the feed loaders, each non-KS entry passed here is marked filled, so it
                // counts toward the all-filled check on later calls.
                result.fill = true;
            }
        }
        // Reached when no unfilled KS entry exists.
        callback.onAdLoadError(666, "广告数据为空");
    }

    public static void requestSplashAd(Activity mContext, List<AdCloudResponse.Result0Bean> results, FrameLayout container, SplashCallback callback) {
        // Called from loadSplashAd, this finds the same entry chosen there. Called directly with
        // no unfilled KS entry, code stays empty and Long.parseLong throws.
        String code = "";
        for (AdCloudResponse.Result0Bean result : results) {
            if (result.fill) continue;
            if (result.source == AdSourceType.KSAdID.getSourceId()) {
                code = result.code;
                result.fill = true;
                break;
            }
        }

        KsScene scene = new KsScene.Builder(Long.parseLong(code))
                .build();
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                // 加载错误，请查看具体错误码和错误信息
                callback.onAdLoadError(code, msg);
            }

            @Override
            public void onRequestResult(int adNumber) {
            }

            @Override
            public void onSplashScreenAdLoad(@NonNull KsSplashScreenAd ksSplashScreenAd) {
                showSplashAd(mContext, ksSplashScreenAd, container, callback);
            }
        });
    }

}
