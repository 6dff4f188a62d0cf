package com.belvelor.xingkong.ui.topic;

import android.view.View;
import android.widget.FrameLayout;

import com.belvelor.xingkong.moduel.mvp.bean.AdFeedBean;
import com.belvelor.xingkong.utils.ttad.FeedAdCallback;
import com.kwad.sdk.api.KsFeedAd;

/**
 * Load callback for one feed row. It stores the ad on the feed so later binds reuse it instead of
 * loading again.
 */
class FeedAdLoadListener implements FeedAdCallback {
    final AdFeedBean feed;
    final FrameLayout container;

    FeedAdLoadListener(AdFeedItemBinder adFeedItemBinder, AdFeedBean feed, FrameLayout container) {
        this.feed = feed;
        this.container = container;
    }

    @Override
    public void onFeedAdLoad(KsFeedAd ksFeedAd) {
        feed.setKsFeedAd(ksFeedAd);
        View feedView2 = ksFeedAd.getFeedView(container.getContext());
        // Dislike handling is delegated to AdDislikeListener, which reaches the feed and container
        // through this object.
        ksFeedAd.setAdInteractionListener(new AdDislikeListener(this));
        // Attached only while the container still shows this feed, and only if the view has no
        // parent. addView would throw for a view that is already attached.
        if (container.getTag() == feed && feedView2 != null && feedView2.getParent() == null) {
            container.removeAllViews();
            container.addView(feedView2);
        }
    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onDislikeClicked() {

    }
}
