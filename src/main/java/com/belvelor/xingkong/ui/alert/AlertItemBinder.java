/*
 * Binds one weather alert to an item_alert_info row. It fills the title, publish time and icon,
 * puts the same content text into a collapsed and an expanded section, and inflates one row per
 * defense entry. Two labels switch between the sections inside the row, and folding back records
 * an analytics click.
 */
package com.belvelor.xingkong.ui.alert;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvelor.xingkong.moduel.mvp.bean.response.WeeklyAlertData;
import com.belvelor.xingkong.utils.ImageLoader;
import com.belvelor.xingkong.utils.recycler.binder.ItemViewBinder;
import com.belvelor.xingkong.utils.recycler.binder.ViewHolder;

import app.analytics.EventTracker;
import com.belvelor.xingkong.R;

public class AlertItemBinder extends ItemViewBinder<WeeklyAlertData.DataBean> {
    @NonNull
    @Override
    public int getLayoutId() {
        return R.layout.item_alert_info;
    }

    @Override
    public void bindViewHolder(@NonNull ViewHolder holder, @NonNull WeeklyAlertData.DataBean item, int position) {
        TextView title = (TextView) holder.findView(R.id.tv_alertInfo_title);
        TextView publishTime = (TextView) holder.findView(R.id.tv_alertInfo_publishTime);
        TextView content = (TextView) holder.findView(R.id.tv_alertInfo_content);
        TextView content2 = (TextView) holder.findView(R.id.tv_alertInfo_content2);
        ImageView icon = (ImageView) holder.findView(R.id.img_alertInfoFace);
        TextView directDisp = (TextView) holder.findView(R.id.tv_alertinfo_directdisp);
        TextView directFold = (TextView) holder.findView(R.id.tv_alertInfo_defensefold);
        LinearLayout collapsedView = (LinearLayout) holder.findView(R.id.ll_collapsed);
        LinearLayout expandedView = (LinearLayout) holder.findView(R.id.ll_expanded);
        LinearLayout riskLayout = (LinearLayout) holder.findView(R.id.ll_defense);
        title.setText( item.getTitle() );
        publishTime.setText( item.getPublishTime() );
        content.setText( item.getContent() );
        // The content goes into both sections, so toggling only changes visibility and never has
        // to copy text.
        content2.setText( item.getContent() );
        ImageLoader.loadImageUrl( holder.getRootView().getContext(),item.getStandardIcon(),icon  );

        // Listeners are set again on every bind and capture this holder's views, so a recycled row
        // always toggles its own sections.
        directDisp.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                collapsedView.setVisibility( View.GONE );  // 隐藏
                expandedView.setVisibility( View.VISIBLE ); // 显示
            }
        } );
        directFold.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                collapsedView.setVisibility( View.VISIBLE );  // 显示
                expandedView.setVisibility( View.GONE ); // 隐藏
                // Only folding is tracked; expanding records nothing.
                EventTracker.trackClick("yc_warning_page", "yc_warning_click_more");
            }
        } );

        // Old rows are cleared first because a recycled holder keeps the risk rows of its previous
        // item. For example, a row that showed 5 defenses and now binds an item with 3 ends with
        // exactly 3.
        riskLayout.removeAllViews();
        // getDefenses() must not be null; an empty list leaves the section empty.
        for (int i=0;i<item.getDefenses().size();i++){
            View view = LayoutInflater.from(holder.getRootView().getContext()).inflate(R.layout.item_risk_info, null);
            TextView riskTitle = (TextView) view.findViewById(R.id.tv_risk_title);
            TextView riskContent = (TextView) view.findViewById(R.id.tv_risk_content);
                riskTitle .setText( item.getDefenses().get( i ).getTitle() );
                riskContent.setText( item.getDefenses().get( i ).getContent() );
            riskLayout.addView( view );
        }
    }
}
