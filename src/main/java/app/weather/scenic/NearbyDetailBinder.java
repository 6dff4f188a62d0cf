/*
 * Binds one scenic spot card with a rounded image, name, region, opening hours and a weather line.
 * Whether the distance shows is fixed per binder instance by the constructor flag. This lets one
 * class serve lists both with and without distance.
 */
package app.weather.scenic;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvelor.xingkong.moduel.mvp.bean.response.NearlyResponse;
import com.belvelor.xingkong.utils.ImageLoader;
import com.belvelor.xingkong.utils.recycler.binder.ItemViewBinder;
import com.belvelor.xingkong.utils.recycler.binder.ViewHolder;

import app.R;

public class NearbyDetailBinder extends ItemViewBinder<NearlyResponse> {
    /**
     * Set once in the constructor and read on every bind.
     */
    private boolean showDistance;

    public NearbyDetailBinder(boolean showDistance) {
        this.showDistance = showDistance;
    }


    @NonNull
    @Override
    public int getLayoutId() {
        return R.layout.item_nearby_detail;
    }

    @Override
    public void bindViewHolder(@NonNull ViewHolder holder, @NonNull NearlyResponse item, int position) {
        ImageView image = holder.findView(R.id.iv_scenic_image);
        TextView tv_distance = holder.findView(R.id.tv_distance);
        TextView tv_name = holder.findView(R.id.tv_scenic_name);
        TextView tv_area = holder.findView(R.id.tv_region);
        TextView tv_time = holder.findView(R.id.tv_business_time);
        TextView tv_temperature = holder.findView(R.id.tv_temperature);
        ImageLoader.loadRoundedImage(image.getContext(), item.getImage(), image, 12);
        if (showDistance) {
            tv_distance.setText(item.getDistance());
        } else {
            // The distance is blanked rather than left alone, so a recycled card shows no
            // distance.
            tv_distance.setText("");
        }
        tv_name.setText(item.getName());
        tv_area.setText(item.getArea());
        tv_time.setText("开放时间：" + item.getBusinessTime());
        // Joins temperature, weather and air quality with single spaces after the 景区天气 label.
        tv_temperature.setText("景区天气：" + item.getTemperature() + " " + item.getWeather() + " " + item.getAirQuality());
    }
}
