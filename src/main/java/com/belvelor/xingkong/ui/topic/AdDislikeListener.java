/*
 * Interaction callbacks for a loaded feed ad; only a dislike acts, marking the owner's feed hidden
 * and emptying its container.
 */
package com.belvelor.xingkong.ui.topic;

import com.kwad.sdk.api.KsFeedAd;

class AdDislikeListener implements KsFeedAd.AdInteractionListener {
    final FeedAdLoadListener owner;

    AdDislikeListener(FeedAdLoadListener feedAdLoadListener) {
        owner = feedAdLoadListener;
    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onDislikeClicked() {
        owner.feed.setHidden(true);
        owner.container.removeAllViews();
    }
}
