/*
 * Shows a full-screen splash ad at app start and then leaves the page, routing to the launch
 * activity on a cold start or just finishing on a hot start. onCreate reads the hot flag, makes
 * sure the Kuaishou SDK is initialized, and calls loadSplashAd, which looks up the open ad
 * configuration for the launch type and hands its slots to SplashAdLoader. Leaving goes through
 * goToMain, called from the ad callbacks or after a short countdown. The paused and adClicked
 * flags defer leaving while the page is in the background, and onResume completes it.
 */
package com.belvelor.xingkong.utils.ttad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.belvelor.xingkong.moduel.mvp.bean.response.AdCloudResponse;
import com.belvelor.xingkong.utils.SpUtils;
import com.belvelor.xingkong.utils.StatusBarUtils;
import com.belvelor.xingkong.widget.WindowUtils;

import app.core.base.AppContext;
import com.belvelor.xingkong.R;

import io.reactivex.Observer;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 冷启动开屏页面
 */
public class SplashColdAdActivity extends Activity {
    private static final String TAG = "SplashColdAdActivity";
    private FrameLayout adContainer;
    /**
     * Set in onPause and cleared in onResume; goToMain defers leaving while it is true.
     */
    private boolean paused;
    /**
     * Marks a pending exit, set by an ad click or by goToMain while paused, so that onResume calls
     * goToMain.
     */
    private boolean adClicked;
    // 倒计时秒数
    protected int countdownSeconds = 1;
    /**
     * True when the extras carry "hotFlog"; it selects site 5002 instead of 5001 and skips routing
     * to the launch activity.
     */
    protected boolean hotLaunch;

    private void startCountdown() {
        // Emits at 0s and then every second; take(countdownSeconds + 1) with 1 second gives two
        // items, so onComplete calls goToMain after about one second.
        io.reactivex.Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(countdownSeconds + 1)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        Log.e(TAG, "onNext: " + aLong);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "onComplete: ");
                        goToMain();
                    }
                });
    }

    private void goToMain() {
        // While paused, leaving is only recorded through adClicked and is finished later from
        // onResume.
        if (paused) {
            adClicked = true;
        } else {
            // A cold start opens the launch route, passing whether this intent came from the
            // launcher along with the original extras.
            if (!hotLaunch) {
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/mz/launchActivity")
                        .withBoolean("KEY_FROM_LAUNCHER", getIntent().hasCategory(Intent.CATEGORY_LAUNCHER))
                        .with(getIntent().getExtras())
                        .navigation();
            }
            finish();
        }
    }

    /**
     * True only if some entry for siteId is open; a null or empty list gives false.
     */
    public boolean hasOpenDsp(List<AdCloudResponse.DspInfosBean> dspInfosBeans, int siteId) {
        if (dspInfosBeans == null || dspInfosBeans.size() == 0) {
            return false;
        }
        for (AdCloudResponse.DspInfosBean dspInfos : dspInfosBeans) {
            if (dspInfos.getSiteId() == siteId) {
                if (dspInfos.isOpen()) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 加载多渠道的开屏广告
     */
    public void loadSplashAd() {
        int siteId = hotLaunch ? 5002 : 5001;
        List<AdCloudResponse.DspInfosBean> dspInfosBeans = SpUtils.getDspInfos(AppContext.getContext());

        //先判断当前是否有开屏广告,若无, 则直接跳过去开屏广告
        if (!hasOpenDsp(dspInfosBeans, siteId)) {
            // With no open ad, a hot start leaves at once, while a cold start still waits out the
            // countdown.
            if (hotLaunch) {
                goToMain();
            } else {
                startCountdown();
            }
            return;
        }

        //获取当前开屏广告对应的 code 广告位
        List<AdCloudResponse.Result0Bean> result0Beans = new ArrayList<>();
        // If several open entries share the site id, the slots of the last one are used.
        for (AdCloudResponse.DspInfosBean dspInfos : dspInfosBeans) {
            if (dspInfos.getSiteId() == siteId) {
                if (dspInfos.isOpen()) {
                    result0Beans = dspInfos.getResult0();
                }
            }
        }

        //加载开屏广告
        SplashAdLoader.loadSplashAd(this, result0Beans, adContainer, new SplashAdLoader.SplashCallback() {
            @Override
            public void onAdLoadError(int error, String message) {
                // The container is hidden and the countdown started, so a failed load still leaves
                // the page.
                adContainer.setVisibility(View.GONE);
                startCountdown();//未获取到广告也要消除开屏页
            }

            @Override
            public void onAdClicked() {
                // A click may take the user out of the app, and onResume then calls goToMain when
                // they return.
                adClicked = true;
            }


            @Override
            public void onAdShowStart() {

            }

            @Override
            public void onAdShowEnd() {
                goToMain();
            }

            @Override
            public void onAdShowError(int error, String msg) {
                goToMain();
            }

            @Override
            public void onSkippedAd() {
                goToMain();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_ad);
        StatusBarUtils.setTransparentStatusBar(this);
        WindowUtils.setFullScreen(this, true);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            hotLaunch = bundle.getBoolean("hotFlog");
        }
        adContainer = findViewById(R.id.adContainer);

        // Without an application context no ad is tried, and the page leaves after the countdown.
        if (AppContext.getContext() == null) {
            startCountdown();
        } else {
            if (KsSdkInitializer.isInitialized()) {
                loadSplashAd();
            } else {
                // 重新获取各广告的sdk初始化信息
                List<AdCloudResponse.SourceInfosBean> sourceInfos = SpUtils.getSourceInfos(AppContext.getContext());
                // With no stored source list the SDK cannot be set up, so the page leaves at once.
                if (sourceInfos == null) {
                    goToMain();
                } else {
                    // Only Kuaishou sources are initialized before the ad is loaded.
                    for (AdCloudResponse.SourceInfosBean sourceInfo : SpUtils.getSourceInfos(AppContext.getContext())) {
                        if (sourceInfo.getSourceId() == AdSourceType.KSAdID.getSourceId()) {
                            SourceInfoInitializer.initSourceSdk(sourceInfo);
                        }
                    }
                    loadSplashAd();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        // Completes an exit deferred by a click or by goToMain while paused.
        if (adClicked) {
            goToMain();
        }
    }
}
