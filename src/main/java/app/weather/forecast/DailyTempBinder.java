/*
 * Binds one row of the daily forecast list: weekday label, MM/dd date, max and min temperatures, a
 * range bar, day and wind icons, and wind level. The range bar uses maxTemp and minTemp, which
 * updateTempRange computes over the whole list. So updateTempRange must run with the current list
 * before rows are bound; otherwise both bounds stay at 0 or hold an earlier list's values. Row
 * positions carry meaning: 0 is yesterday, 1 is today and 2 is tomorrow.
 */
package app.weather.forecast;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvelor.xingkong.moduel.mvp.bean.response.CityDailyResponse;
import com.belvelor.xingkong.utils.DateUtils;
import com.belvelor.xingkong.utils.ImageLoader;
import com.belvelor.xingkong.utils.Logger2;
import com.belvelor.xingkong.utils.recycler.binder.ItemViewBinder;
import com.belvelor.xingkong.utils.recycler.binder.ViewHolder;
import com.belvelor.xingkong.widget.MiddleProgressBar.MiddleProgressBar;

import app.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DailyTempBinder extends ItemViewBinder<CityDailyResponse.DataBean> {
    /**
     * Highest max temperature across the list. It is set by updateTempRange and read on every
     * bind, and stays 0 until then.
     */
    private int maxTemp = 0;
    private int minTemp = 0;

    @NonNull
    @Override
    public int getLayoutId() {
        return R.layout.item_daily_temp;
    }

    @Override
    public void bindViewHolder(@NonNull ViewHolder holder, @NonNull CityDailyResponse.DataBean item, int position) {

        // Only the second row, today, shows the indicator. The others are set INVISIBLE so
        // recycled rows lose it.
        if (position == 1) {
            holder.findView(R.id.today_indicator).setVisibility(View.VISIBLE);
        } else {
            holder.findView(R.id.today_indicator).setVisibility(View.INVISIBLE);
        }
        TextView tv_week_day = holder.findView(R.id.tv_week_day);

        switch (position) {
            case 0:
                tv_week_day.setText("昨天");
                break;
            case 1:
                tv_week_day.setText("今天");
                break;
            case 2:
                tv_week_day.setText("明天");
                break;
            default:
                // From position 3 onward, the label is derived from the item's date instead of a
                // fixed word.
                tv_week_day.setText(DateUtils.getChineseWeekday(item.getDate()));
        }
        TextView tv_date = holder.findView(R.id.tv_daily_date);
        TextView tv_maxtemp = holder.findView(R.id.tv_max_temp);
        TextView tv_mintemp = holder.findView(R.id.tv_min_temp);
        tv_date.setText(DateUtils.convertDateFormat(item.getDate(),"yyyy-MM-dd","MM/dd"));
        tv_maxtemp.setText(item.getMaxTemp() + "°");
        tv_mintemp.setText(item.getMinTemp() + "°");

        MiddleProgressBar progressBar = holder.findView(R.id.temp_progress_bar);
        progressBar.setBarSize(72, 7, 2);
        // Arguments go list-wide bounds first, then this day's values. For example, maxTemp 30 and
        // minTemp 18, then 25 and 20 for a day inside that span.
        progressBar.setProgress(progressBar.getContext(), maxTemp, minTemp, item.getMaxTemp(), item.getMinTemp());

        ImageView iv_day_icon = holder.findView(R.id.iv_day_icon);
        ImageLoader.loadImageUrl(iv_day_icon.getContext(), item.getDayIconUrl(), iv_day_icon);

        ImageView iv_win_icon = holder.findView(R.id.iv_wind_icon);
        ImageLoader.loadImageUrl(iv_win_icon.getContext(), item.getWindIcon(), iv_win_icon);

        TextView tv_wind = holder.findView(R.id.tv_wind);
        tv_wind.setText(item.getWinp() + "级");
    }


    /**
     * 更新：所有数据中最大的和最小的温度
     */
    public void updateTempRange(List<CityDailyResponse.DataBean> list) {
        // Collects every day's max. Collections.max throws NoSuchElementException on an empty
        // list, so the list must hold at least one day. For example, max temperatures 30, 28 and
        // 25 give maxTemp 30, and min temperatures 18, 20 and 22 give minTemp 18.
        List<Integer> listMax = new ArrayList<Integer>();
        for (int i = 0; i < list.size(); i++) {
            listMax.add(list.get(i).getMaxTemp());
        }

        maxTemp = Collections.max(listMax);
        Logger2.info("温度最大和最小:" + "最大值：" + maxTemp);

        List<Integer> listMin = new ArrayList<Integer>();
        for (int i = 0; i < list.size(); i++) {
            listMin.add(list.get(i).getMinTemp());
        }
        minTemp = Collections.min(listMin);
        Logger2.info("温度最大和最小:" + "最小值：" + minTemp);
        Logger2.info("温度最大和最小：" + maxTemp + "--" + minTemp);
    }
}
