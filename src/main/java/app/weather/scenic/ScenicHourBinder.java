/*
 * Binds one hourly entry of the scenic weather view. Temperature and time text are set directly
 * from the item without formatting, and the weather icon is loaded from its URL. Unlike the
 * forecast hourly cell, it sets no size and gives no special label to the first entry.
 */
package app.weather.scenic;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvelor.xingkong.moduel.mvp.bean.response.ScenicHomeResponse;
import com.belvelor.xingkong.utils.ImageLoader;
import com.belvelor.xingkong.utils.recycler.binder.ItemViewBinder;
import com.belvelor.xingkong.utils.recycler.binder.ViewHolder;

import app.R;

public class ScenicHourBinder extends ItemViewBinder<ScenicHomeResponse.HourlyBean> {
    @NonNull
    @Override
    public int getLayoutId() {
        return R.layout.item_scenic_hour;
    }

    @Override
    public void bindViewHolder(@NonNull ViewHolder holder, @NonNull ScenicHomeResponse.HourlyBean item, int position) {
        TextView tv_temp = holder.findView(R.id.tv_hour_temp);
        ImageView iv_icon = holder.findView(R.id.iv_hour_icon);
        TextView tv_time = holder.findView(R.id.tv_hour_time);
        tv_temp.setText(item.getTemperature());
        tv_time.setText(item.getTime());
        ImageLoader.loadImageUrl(iv_icon.getContext(), item.getWeatherImUrl(), iv_icon);
    }
}
