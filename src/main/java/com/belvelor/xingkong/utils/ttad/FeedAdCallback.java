/*
 * Receives a loaded KS feed ad, plus dislike and show events.
 */
package com.belvelor.xingkong.utils.ttad;

import com.kwad.sdk.api.KsFeedAd;

public interface FeedAdCallback {

    void onFeedAdLoad(KsFeedAd ksFeedAd);

    void onDislikeClicked();

    void onAdShow();
}
