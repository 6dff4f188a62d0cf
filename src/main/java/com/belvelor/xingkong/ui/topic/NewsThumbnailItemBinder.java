/*
 * Binds CityNewData.DataBean items of style 2 to the thumbnail news row. The row gets the title
 * and publish time, and the image is loaded into the thumbnail view through
 * ImageLoader.loadRoundedImage. WeatherFragment registers it beside NewsImageItemBinder for the
 * same item class.
 */
package com.belvelor.xingkong.ui.topic;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvelor.xingkong.moduel.mvp.bean.response.CityNewData;
import com.belvelor.xingkong.utils.ImageLoader;
import com.belvelor.xingkong.utils.recycler.binder.ItemViewBinder;
import com.belvelor.xingkong.utils.recycler.binder.ViewHolder;

import com.belvelor.xingkong.R;

public class NewsThumbnailItemBinder extends ItemViewBinder<CityNewData.DataBean> {

    @Override
    @NonNull
    public int getLayoutId() {
        return R.layout.item_news_thumbnail;
    }

    @Override
    public boolean canBindData(CityNewData.DataBean item, int viewPosition) {
        // True only for style 2, which keeps it apart from NewsImageItemBinder's style 1.
        return item.getStyle() == 2;
    }


    @Override
    public void bindViewHolder(@NonNull ViewHolder holder, @NonNull CityNewData.DataBean item, int position) {

        TextView titleTv = (TextView) holder.findView(R.id.tv_news_title);
        ImageView thumbnailView = (ImageView) holder.findView(R.id.iv_news_thumbnail);
        TextView timeTv = (TextView) holder.findView(R.id.tv_news_time);

        titleTv.setText(item.getTitle());
        timeTv.setText(item.getPublishTime());
        // Uses the same loader call and rounding argument as the image row, and differs only in
        // the target view.
        ImageLoader.loadRoundedImage(holder.getRootView().getContext(), item.getImage(), thumbnailView, 6);
    }
}
