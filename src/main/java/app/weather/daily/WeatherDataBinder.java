/*
 * Binds one weather metric entry to a row: an icon, a value, a unit and a description.
 * bindViewHolder looks up the four views in the holder. It then writes each field of the item
 * straight into them, with no formatting or null handling.
 */
package app.weather.daily;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvelor.xingkong.moduel.mvp.bean.response.CityDailyResponse;
import com.belvelor.xingkong.utils.ImageLoader;
import com.belvelor.xingkong.utils.recycler.binder.ItemViewBinder;
import com.belvelor.xingkong.utils.recycler.binder.ViewHolder;

import app.R;

public class WeatherDataBinder extends ItemViewBinder<CityDailyResponse.WeatherData> {
    @NonNull
    @Override
    public int getLayoutId() {
        return R.layout.item_weather_data;
    }

    @Override
    public void bindViewHolder(@NonNull ViewHolder holder, @NonNull CityDailyResponse.WeatherData item, int position) {
        ImageView iv_icon = holder.findView(R.id.iv_data_icon);
        TextView tv_value = holder.findView(R.id.tv_value);
        TextView tv_key = holder.findView(R.id.tv_key);
        TextView tv_unit = holder.findView(R.id.tv_unit);

        // The icon comes from getImg as a local resource through loadResImage, not from a URL like
        // the other icons in these binders.
        ImageLoader.loadResImage(iv_icon.getContext(), item.getImg(), iv_icon);
        tv_value.setText(item.getCount());
        tv_unit.setText(item.getUnit());
        tv_key.setText(item.getDescription());
    }
}
