/*
 * Binds CityNewData.DataBean items of style 1 to the image news row. The row gets the title and
 * publish time, and the image is loaded through ImageLoader.loadRoundedImage. WeatherFragment
 * registers this binder and NewsThumbnailItemBinder for the same item class.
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

public class NewsImageItemBinder extends ItemViewBinder<CityNewData.DataBean> {
    @Override
    @NonNull
    public int getLayoutId() {
        return R.layout.item_news_image;
    }

    @Override
    public boolean canBindData(CityNewData.DataBean item, int viewPosition) {
        // True only for style 1; NewsThumbnailItemBinder accepts only style 2, so a style such as
        // 3 matches neither binder.
        return item.getStyle() == 1;
    }

    @Override
    public void bindViewHolder(@NonNull ViewHolder holder, @NonNull CityNewData.DataBean item, int position) {
        // The views are looked up on every bind and take their values from the current item.
        ImageView imageView = (ImageView) holder.findView(R.id.iv_news_image);
        TextView titleTextView = (TextView) holder.findView(R.id.tv_news_title);
        TextView timeTextView = (TextView) holder.findView(R.id.tv_news_time);

        timeTextView.setText(item.getPublishTime());
        titleTextView.setText(item.getTitle());
        ImageLoader.loadRoundedImage(holder.getRootView().getContext(), item.getImage(), imageView, 6);
    }


}
