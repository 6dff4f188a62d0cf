/*
 * Binds one hourly forecast cell. It sizes the cell, labels the first cell 现在 and the rest with
 * the hour and minute from the item's time, and shows the weather icon and temperature. New layout
 * params are built on every bind, so width, margins and gravity are reset for recycled cells.
 */
package app.weather.forecast;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvelor.xingkong.moduel.mvp.bean.response.CityHourlyResponse;
import com.belvelor.xingkong.utils.DateUtils;
import com.belvelor.xingkong.utils.ImageLoader;
import com.belvelor.xingkong.utils.ScreenUtils;
import com.belvelor.xingkong.utils.recycler.binder.ItemViewBinder;
import com.belvelor.xingkong.utils.recycler.binder.ViewHolder;

import app.R;

public class HourlyItemBinder extends ItemViewBinder<CityHourlyResponse.DataBean> {
    @NonNull
    @Override
    public int getLayoutId() {
        return R.layout.item_hourly;
    }

    @Override
    public void bindViewHolder(@NonNull ViewHolder holder, @NonNull CityHourlyResponse.DataBean item, int position) {
        // 设置子项的宽度为 (屏幕宽度 - 38dp) 的 1/6
        int exactWidth = (ScreenUtils.getScreenWidth(holder.itemView.getContext()) - ScreenUtils.dpToPx(holder.itemView.getContext(), 38)) * 1 / 6;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(exactWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so the top and bottom margins are 15 px, not 15 dp.
        layoutParams.setMargins(0, 15, 0, 15);
        layoutParams.gravity = 4;
        holder.findView(R.id.hourly_item_layout).setLayoutParams(layoutParams);

        TextView tv_time = holder.findView(R.id.tv_time);
        if (position == 0) {
            tv_time.setText("现在");
        } else {
            tv_time.setText(DateUtils.getHourMinute(item.getTime()));
        }
        ImageView iv_icon = holder.findView(R.id.iv_hourly_icon);
        ImageLoader.loadImageUrl(iv_icon.getContext(), item.getIconUrl(), iv_icon);

        TextView tv_temp = holder.findView(R.id.tv_temp);
        tv_temp.setText(item.getTemp() + "°");
    }
}
