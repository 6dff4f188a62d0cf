/*
 * Binds one day cell of a calendar-style grid. Each cell is sized to an eighth of the screen
 * width, and cells flagged by getIsNull() stay invisible but keep their space. Real days show a
 * day label, weather icon, an optional status badge and a selected background. The badge label is
 * chosen in bindViewHolder and styled by applyStatusStyle.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.belvelor.xingkong.moduel.mvp.bean.response.FortyDailyResponse;
import com.belvelor.xingkong.utils.ImageLoader;
import com.belvelor.xingkong.utils.ScreenUtils;
import com.belvelor.xingkong.utils.recycler.binder.ItemViewBinder;
import com.belvelor.xingkong.utils.recycler.binder.ViewHolder;
import com.belvelor.xingkong.widget.looperView.LooperTextView;

import app.R;

import java.util.ArrayList;
import java.util.List;

public class FortyDailyAdapter extends ItemViewBinder<FortyDailyResponse.DataBean> {
    private Context context;
    /**
     * Cleared and refilled on every bind. It holds at most one label, since precipitation and
     * temperature are exclusive below.
     */
    private List<String> statusTexts = new ArrayList<>();

    public FortyDailyAdapter(Context context) {
        this.context = context;
    }


    /**
     * Each known label sets the badge background, text and color together; any other string leaves
     * the badge as it was.
     */
    private void applyStatusStyle(ViewHolder holder, String status) {
        if (status.equals("降温")) {
            holder.findView(R.id.tv_status_bg).setBackground(context.getResources().getDrawable(R.drawable.bg_cooling));
            holder.setText2(R.id.tv_status, "降温");
            holder.setTextColor2(R.id.tv_status, Color.parseColor("#ff4896e6"));
        } else if (status.equals("升温")) {
            holder.findView(R.id.tv_status_bg).setBackground(context.getResources().getDrawable(R.drawable.bg_warming));
            holder.setText2(R.id.tv_status, "升温");
            holder.setTextColor2(R.id.tv_status, Color.parseColor("#ffdd7372"));
        } else if (status.equals("降水")) {
            holder.findView(R.id.tv_status_bg).setBackground(context.getResources().getDrawable(R.drawable.bg_precipitation));
            holder.setTextColor2(R.id.tv_status, Color.parseColor("#ff729def"));
            holder.setText2(R.id.tv_status, "降水");
        }
    }


    @NonNull
    @Override
    public int getLayoutId() {
        return R.layout.item_forty_daily;
    }

    @Override
    public void bindViewHolder(@NonNull ViewHolder holder, @NonNull FortyDailyResponse.DataBean item, int position) {
        RelativeLayout.LayoutParams itemlp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Integer math: a 1080 px wide screen gives 1080 * 1 / 8 = 135 px per cell. The height
        // wraps content.
        itemlp.width = ScreenUtils.getScreenWidth(context) * 1 / 8;
        View rl_parent = holder.findView(R.id.rl_parent);
        rl_parent.setLayoutParams(itemlp);
        if (item.getIsNull() == 1) {
            rl_parent.setVisibility(View.INVISIBLE);
        } else {
            rl_parent.setVisibility(View.VISIBLE);
            // Dates are read by fixed position, so getDate() must hold at least 10 characters,
            // with the month at 5–6 and the day at 8–9, or substring throws.
            String day = item.getDate().substring(8, 10);
            // The first of a month shows the month instead; for example, month "07" becomes "7月".
            // Other days drop a leading zero, so "09" shows "9" and "15" stays "15".
            if ("01".equals(day)) {
                // 月份去掉前导 0
                String month = item.getDate().substring(5, 7);
                if (month.startsWith("0")) {
                    month = month.substring(1);
                }
                holder.setText2(R.id.tv_day, month + "月");
            } else if (item.getDate().substring(8, 9).equals("0")) {
                String day0 = item.getDate().substring(9, 10);
                holder.setText2(R.id.tv_day, day0);
            } else {
                holder.setText2(R.id.tv_day, day);
            }

            //就不设置最高气温了
            LooperTextView tv_temp = holder.findView(R.id.tv_temp);
            tv_temp.setVisibility(View.INVISIBLE);

            ImageView weatherImg = holder.findView(R.id.iv_weather);
            ImageLoader.loadImageUrl(context, item.getWeatherImUrl(), weatherImg);

            View tv_status_bg = holder.findView(R.id.tv_status_bg);
            tv_status_bg.setVisibility(View.INVISIBLE);

            //根据status设置背景和文字
            statusTexts.clear();
            // Precipitation wins: a wet day shows only 降水, even if the temperature also changed.
            // Otherwise temp_status 1 gives 升温, -1 gives 降温, and any other value gives no badge.
            if (item.getPrep_status() == 1) {
                statusTexts.add("降水");
            } else {
                if (item.getTemp_status() == 1) {
                    statusTexts.add("升温");
                } else if (item.getTemp_status() == -1) {
                    statusTexts.add("降温");
                }
            }
            if (statusTexts.size() > 0) {
                tv_status_bg.setVisibility(View.VISIBLE);
                applyStatusStyle(holder, statusTexts.get(0));
            } else {
                // GONE rather than INVISIBLE removes the empty badge's space.
                tv_status_bg.setVisibility(View.GONE);
            }

            if (item.getIsClick() == 0) {
                // Resource 0 clears any selected background left from a recycled cell; a non-zero
                // click flag shows the selected-day background.
                rl_parent.setBackgroundResource(0);
            } else {
                rl_parent.setBackground(context.getResources().getDrawable(R.drawable.bg_selected_day));
            }
        }

    }


}
