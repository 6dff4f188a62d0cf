/*
 * Binds a daily air-quality forecast row in the same layout as the daily quality rows. It shows a
 * time cut from the item's timestamp, the level text in the item colour, and a bar whose weight is
 * the AQI against the item's total weight.
 */
package app.ui.adapter2;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvelor.xingkong.moduel.mvp.bean.response.DailyAirPreResponse;
import com.belvelor.xingkong.ui.views.RoundRectView;
import com.belvelor.xingkong.utils.recycler.binder.ItemViewBinder;
import com.belvelor.xingkong.utils.recycler.binder.ViewHolder;

import app.weather.core.R;

public class DailyAirPreAdapter extends ItemViewBinder<DailyAirPreResponse.DataBean> {
    @Override
    @NonNull
    public int getLayoutId() {
        return R.layout.recycler_daily_air_layout_item;
    }

    @Override
    public void bindViewHolder(@NonNull ViewHolder holder, @NonNull DailyAirPreResponse.DataBean item, int position) {
        TextView timeTex = (TextView) holder.findView(R.id.time_text);
        TextView aqiText = (TextView) holder.findView(R.id.aqi_text);
        RoundRectView roundRectView = (RoundRectView) holder.findView(R.id.condition_view);
        LinearLayout aqiLayout = (LinearLayout) holder.findView(R.id.aqi_layout);
        // substring(11,16) keeps characters 11 to 15. In a value laid out as yyyy-MM-dd HH:mm:ss
        // this picks HH:mm. A string shorter than 16 characters throws
        // StringIndexOutOfBoundsException.
        timeTex.setText(item.getTime().substring(11,16));
        aqiText.setText(item.getLevel());
        aqiText.setTextColor(item.getColor());
        // Setting weightSum keeps the bar proportional, so leftover weight stays empty instead of
        // stretching the bar.
        aqiLayout.setWeightSum(item.getTotalNumWeight());
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) roundRectView.getLayoutParams();
        float weight = item.getAqi();
        lp.weight = weight;
        roundRectView.setLayoutParams(lp);
        roundRectView.setBgColor(item.getColor());
    }
}
