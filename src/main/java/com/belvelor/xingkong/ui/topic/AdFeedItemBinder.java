/*
 * Binds an AdFeedBean row to an ad container in the item layout. A hidden feed collapses the row
 * to zero size. A feed that already holds an ad has its view placed in the container. A feed
 * without one starts a KsFeedLoader request whose FeedAdLoadListener stores the ad on the feed.
 * The request's ad settings come from the stored dsp infos, matched by the feed's site id. On both
 * paths a dislike marks the feed hidden and empties the container, so the next bind collapses the
 * row.
 */
package com.belvelor.xingkong.ui.topic;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvelor.xingkong.moduel.mvp.bean.AdFeedBean;
import com.belvelor.xingkong.moduel.mvp.bean.response.AdCloudResponse;
import com.belvelor.xingkong.utils.SpUtils;
import com.belvelor.xingkong.utils.recycler.binder.ItemViewBinder;
import com.belvelor.xingkong.utils.recycler.binder.ViewHolder;
import com.belvelor.xingkong.utils.ttad.KsFeedLoader;
import com.kwad.sdk.api.KsFeedAd;

import app.core.base.AppContext;
import com.belvelor.xingkong.R;

import java.util.List;

/**
 * 列表组件
 *
 */
public class AdFeedItemBinder extends ItemViewBinder<AdFeedBean> {

    /**
     * Returns getResult0 of the first stored entry whose site id matches; it returns null when
     * nothing is stored, the list is empty, or no site matches.
     */
    private List<AdCloudResponse.Result0Bean> findAdResultsBySiteId(int siteId) {
        List<AdCloudResponse.DspInfosBean> dspInfos = SpUtils.getDspInfos(AppContext.getContext());
        if (dspInfos == null || dspInfos.size() == 0) return null;
        for (AdCloudResponse.DspInfosBean dspInfosBean : dspInfos) {
            if (dspInfosBean.getSiteId() == siteId) {
                return dspInfosBean.getResult0();
            }
        }
        return null;
    }



    @Override
    @NonNull
    public int getLayoutId() {
        return R.layout.item_ad_feed;
    }

    @Override
    public void bindViewHolder(@NonNull ViewHolder holder, @NonNull AdFeedBean feed, int position) {

        FrameLayout container = (FrameLayout) holder.findView(R.id.fl_ad_container);
        // The recycled container names the feed it now shows, so a late load for another feed
        // leaves it alone.
        container.setTag(feed);
        if (feed.isHidden()) {
            holder.itemView.setVisibility(View.GONE);
            // The layout params are replaced on both branches, so a holder reused from a hidden
            // row regains MATCH_PARENT by WRAP_CONTENT when it shows a visible feed.
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));

            if (feed.getKsFeedAd() != null) {
                // The listener is set again on every bind so a dislike acts on this bind's feed
                // and container.
                feed.getKsFeedAd().setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onDislikeClicked() {
                        feed.setHidden(true);
                        container.removeAllViews();
                    }
                });

                View feedView1 = feed.getKsFeedAd().getFeedView(container.getContext());
                // Only a view with no parent is added, because addView throws for an attached
                // view; otherwise the container keeps what it already holds.
                if (feedView1 != null && feedView1.getParent() == null) {
                    container.removeAllViews();
                    container.addView(feedView1);
                }
            } else {
                // Each bind of a feed without an ad starts its own load, and the listener carries
                // the feed and container so the result can be stored and shown.
                new KsFeedLoader().loadFeedAd(null, findAdResultsBySiteId(feed.getSiteId()),
                        new FeedAdLoadListener(this, feed, container));
            }
        }


    }
}
