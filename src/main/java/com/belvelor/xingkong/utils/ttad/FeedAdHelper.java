/*
 * Attaches a Kuaishou feed ad to a container and shows or hides that container with a short
 * slide-and-fade animation. showFeedAd either binds an ad it is given or, when none is given,
 * starts a load through loadFeedAd and binds the result when it arrives. bindFeedAd puts the ad's
 * view into the container and wires the dislike action to the hide animation. animateFeedView
 * skips the work when the container is already in the requested state.
 */
package com.belvelor.xingkong.utils.ttad;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.kwad.sdk.api.KsFeedAd;

/**
 * 信息流广告帮助类
 */
public class FeedAdHelper {
    /**
     * A null ad or container is ignored; autoShow chooses between the fade-in animation and simply
     * making the container visible.
     */
    private void bindFeedAd(KsFeedAd ksFeedAd, final ViewGroup container, boolean autoShow) {
        if (ksFeedAd == null || container == null) {
            return;
        }
        KsFeedAd.AdInteractionListener adInteractionListener = new KsFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onDislikeClicked() {
                // 隐藏广告容器
                animateFeedView(container, false);
            }
        };

        View feedView = ksFeedAd.getFeedView(container.getContext());
        if (feedView != null) {
            // The feed view is first detached from any old parent, then old children are cleared.
            if (feedView.getParent() instanceof ViewGroup) {
                ((ViewGroup) feedView.getParent()).removeView(feedView);
            }
            // A parent that is not a ViewGroup is left in place, and in that case the container
            // keeps its existing children.
            if (feedView.getParent() == null) {
                container.removeAllViews();
            }
            container.addView(feedView);
            if (autoShow) {
                animateFeedView(container, true);
            } else {
                container.setVisibility(View.VISIBLE);
            }
        }
        ksFeedAd.setAdInteractionListener(adInteractionListener);
    }

    /**
     * 显示/隐藏动画
     */
    private void animateFeedView(final ViewGroup container, final boolean isShow) {
        // The early exits keep a repeated show or hide call from replaying the animation; an
        // INVISIBLE container does not count as visible, so it still animates in.
        if (isShow) {
            if (container.getVisibility() == View.VISIBLE) {
                return;
            }
        } else {
            if (container.getVisibility() == View.GONE) {
                return;
            }
        }

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator translationAnimator;
        ObjectAnimator alphaAnimator;
        // Show slides down from 10px above while fading in; hide slides up 50px while fading out.
        if (isShow) {
            translationAnimator = ObjectAnimator.ofFloat(container, "translationY", -10, 0);
            alphaAnimator = ObjectAnimator.ofFloat(container, "alpha", 0, 1);
        } else {
            translationAnimator = ObjectAnimator.ofFloat(container, "translationY", 0, -50);
            alphaAnimator = ObjectAnimator.ofFloat(container, "alpha", 1, 0);
        }
        animatorSet.setDuration(280);
        // Both animators run together for 280ms on an ease-in-out cubic curve.
        animatorSet.setInterpolator(androidx.core.view.animation.PathInterpolatorCompat.create(0.33f, 0f, 0.33f, 1));
        animatorSet.playTogether(
                translationAnimator,
                alphaAnimator
        );
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The hide sets GONE only at the end, so the fade-out stays visible while it runs.
                if (!isShow) {
                    container.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
        // Show sets VISIBLE right after starting, so the animation from alpha 0 is drawn.
        if (isShow) {
            container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 展示信息流广告
     */
    public void showFeedAd(final ViewGroup container, KsFeedAd ksFeedAd, boolean autoShow, int siteId, int adStyle) {
        // Only adStyle 1000 is handled, and other styles do nothing.
        if (adStyle == 1000) {
            if (ksFeedAd == null) {
                // A freshly loaded ad is always bound with the animation, whatever autoShow is,
                // because autoShow is only forwarded to the loader; a load failure is ignored and
                // leaves the container as it was.
                loadFeedAd(null, siteId, new FeedAdLoadListener() {
                    @Override
                    public void onFeedAdLoad(KsFeedAd feedAd) {
                        bindFeedAd(feedAd, container, true);
                    }

                    @Override
                    public void loadAdFail() {

                    }
                }, autoShow);
            } else {
                bindFeedAd(ksFeedAd, container, false);
            }
        }
    }

    /**
     * 加载普通信息流资讯
     */
    public FeedAdFetcher loadFeedAd(TTAdNative pmlAdNative, int siteId, FeedAdLoadListener adLoadListener, boolean isAdStyle) {
        // Each call creates its own fetcher and returns it, so the caller holds the load that is
        // in progress.
        FeedAdFetcher adFetcher = new FeedAdFetcher();
        adFetcher.loadFeedAdWithRetry(pmlAdNative, siteId, adLoadListener, 1000, isAdStyle);
        return adFetcher;
    }

    public interface FeedAdLoadListener {
        void onFeedAdLoad(KsFeedAd ksFeedAd);

        void loadAdFail();
    }


}
