/*
 * Binds a daily air-quality row: a time label, a level text tinted with the item colour, and a
 * coloured bar. The bar's length is the item's AQI used as a LinearLayout weight against a total
 * weight set on its parent, so the bar length is proportional to AQI.
 */
package app.ui.adapter2;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvelor.xingkong.moduel.mvp.bean.response.AirQualityFifResponse;
import com.belvelor.xingkong.ui.views.RoundRectView;
import com.belvelor.xingkong.utils.recycler.binder.ItemViewBinder;
import com.belvelor.xingkong.utils.recycler.binder.ViewHolder;

import app.weather.core.R;

public class AirQualityFifAdapter extends ItemViewBinder<AirQualityFifResponse.DataBean> {
    @Override
    @NonNull
    public int getLayoutId() {
        return R.layout.recycler_daily_air_layout_item;
    }

    @Override
    public void bindViewHolder(@NonNull ViewHolder holder, @NonNull AirQualityFifResponse.DataBean item, int position) {
        TextView timeTex = (TextView) holder.findView(R.id.time_text);
        TextView aqiText = (TextView) holder.findView(R.id.aqi_text);
        RoundRectView roundRectView = (RoundRectView) holder.findView(R.id.condition_view);
        LinearLayout aqiLayout = (LinearLayout) holder.findView(R.id.aqi_layout);
        timeTex.setText(item.getTime());
        aqiText.setText(item.getLevel());
        aqiText.setTextColor(item.getColor());
        // Fixing weightSum makes unused weight stay empty; without it the bar would absorb all
        // spare space. Example: weightSum 500 with an AQI of 125 gives the bar a quarter of the
        // distributable width.
        aqiLayout.setWeightSum(item.getTotalNumWeight());
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) roundRectView.getLayoutParams();
        float weight = item.getAqi();
        // The weight is written into the existing params and reapplied, so the bar's size changes
        // on every rebind.
        lp.weight = weight;
        roundRectView.setLayoutParams(lp);
        roundRectView.setBgColor(item.getColor());
    }
}
