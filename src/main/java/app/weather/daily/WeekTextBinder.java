/*
 * Binds one day of a text-only week tab: the weekday, an MM/dd date, and an underline indicator
 * shown only for the user-selected day. Text colour follows a fixed priority. Selected beats the
 * literal weekday 昨天, which beats normal, so a selected yesterday still shows the selected colour.
 */
package app.weather.daily;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvelor.xingkong.moduel.mvp.bean.response.CityDailyResponse;
import com.belvelor.xingkong.utils.recycler.binder.ItemViewBinder;
import com.belvelor.xingkong.utils.recycler.binder.ViewHolder;

import app.core.base.AppContext;
import app.R;

public class WeekTextBinder extends ItemViewBinder<CityDailyResponse.DataBean> {

    @NonNull
    @Override
    public int getLayoutId() {
        return R.layout.item_week_text;
    }

    @Override
    public void bindViewHolder(@NonNull ViewHolder holder, @NonNull CityDailyResponse.DataBean item, int position) {
        TextView tv_week = holder.findView(R.id.tv_day_of_week);
        TextView tv_date = holder.findView(R.id.tv_date);
        View v_bottom = holder.findView(R.id.selected_indicator);
        if (item.isUserSelected()) {
            v_bottom.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the indicator's space, so rows keep the same height
            // whether selected or not.
            v_bottom.setVisibility(View.INVISIBLE);
        }
        tv_week.setText(item.getWeek());
        // This uses the same slicing as the week strip: characters 5–6 and 8–9 of a yyyy-MM-dd
        // date give MM/dd. Shorter strings make substring throw.
        tv_date.setText(item.getDate().substring(5, 7) + "/" + item.getDate().substring(8, 10));

        int high = AppContext.getInstance().getResources().getColor(R.color.text_selected);
        int normal = AppContext.getInstance().getResources().getColor(R.color.text_normal);
        int yesterDay = AppContext.getInstance().getResources().getColor(R.color.text_yesterday);
        if (item.isUserSelected()) {
            tv_week.setTextColor(high);
            tv_date.setTextColor(high);
        } else if (item.getWeek().equals("昨天")) {
            tv_week.setTextColor(yesterDay);
            tv_date.setTextColor(yesterDay);
        } else {
            tv_week.setTextColor(normal);
            tv_date.setTextColor(normal);
        }
    }

}
