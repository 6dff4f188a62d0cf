/*
 * Binds one city entry under an area: the city name with the item's selected state. A weather icon
 * and temperature appear only when the city carries a detail object.
 */
package app.weather.scenic;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvelor.xingkong.moduel.mvp.bean.response.AreaResponse;
import com.belvelor.xingkong.utils.ImageLoader;
import com.belvelor.xingkong.utils.recycler.binder.ItemViewBinder;
import com.belvelor.xingkong.utils.recycler.binder.ViewHolder;

import app.R;

public class CityItemBinder extends ItemViewBinder<AreaResponse.CitiesBean> {
    @NonNull
    @Override
    public int getLayoutId() {
        return R.layout.item_city;
    }

    @Override
    public void bindViewHolder(@NonNull ViewHolder holder, @NonNull AreaResponse.CitiesBean item, int position) {
        TextView tv_city = holder.findView(R.id.tv_city);
        ImageView iv_icon = holder.findView(R.id.iv_icon);
        TextView tv_temp = holder.findView(R.id.tv_temperature);
        // Selection is applied to the name text only, unlike the area row, which also selects its
        // root view.
        if (item.isSelected()){
            tv_city.setSelected(true);
        }else{
            tv_city.setSelected(false);
        }
        // Without detail, the name is set and the icon and temperature are cleared. With detail,
        // the name gets the size in parentheses, e.g. "name(3)", and the temperature gets ℃.
        if (item.getDetail() == null) {
            tv_city.setText(item.getName());
            // Clearing the image and text matters for recycled rows, which would otherwise show
            // another city's icon and temperature.
            iv_icon.setImageDrawable(null);
            tv_temp.setText("");
        } else {
            tv_city.setText(item.getName() + "(" + item.getDetail().getSize() + ")");

            ImageLoader.loadImageUrl(iv_icon.getContext(), item.getDetail().getWeatherImUrl(), iv_icon);
            tv_temp.setText(item.getDetail().getTemperature() + "℃");
        }

    }
}
