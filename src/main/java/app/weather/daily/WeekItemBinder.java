/*
 * Binds one day of the week strip. It sizes the row to a sixth of the screen width and shows the
 * weekday, a month/day label and the day icon. It marks the row selected from the item's
 * isUserSelected flag. Width and selection are set on every bind, so a recycled row never keeps a
 * previous day's state.
 */
package app.weather.daily;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvelor.xingkong.moduel.mvp.bean.response.CityDailyResponse;
import com.belvelor.xingkong.utils.ImageLoader;
import com.belvelor.xingkong.utils.ScreenUtils;
import com.belvelor.xingkong.utils.recycler.binder.ItemViewBinder;
import com.belvelor.xingkong.utils.recycler.binder.ViewHolder;

import app.R;

public class WeekItemBinder extends ItemViewBinder<CityDailyResponse.DataBean> {
    @NonNull
    @Override
    public int getLayoutId() {
        return R.layout.item_week;
    }

    @Override
    public void bindViewHolder(@NonNull ViewHolder holder, @NonNull CityDailyResponse.DataBean item, int position) {
        // 设置 ItemView 的宽度为屏幕宽度的 1/6
        int exactWidth = ScreenUtils.getScreenWidth(holder.itemView.getContext()) / 6;
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        layoutParams.width = exactWidth;
        // -1 is MATCH_PARENT, so the row fills the strip's height.
        layoutParams.height = -1;
        holder.itemView.setLayoutParams(layoutParams);

        TextView tv_week = holder.findView(R.id.tv_week);
        TextView tv_date = holder.findView(R.id.tv_date);
        ImageView iv_icon = holder.findView(R.id.iv_icon);

        tv_week.setText(item.getWeek());
        // Takes characters 5–6 and 8–9 of a yyyy-MM-dd string to build MM/dd. A date shorter than
        // ten characters makes substring throw.
        tv_date.setText(item.getDate().substring(5, 7) + "/" + item.getDate().substring(8, 10));
        ImageLoader.loadImageUrl(iv_icon.getContext(), item.getDayIconUrl(), iv_icon);

        if (item.isUserSelected()) {
            holder.itemView.setSelected(true);
        } else {
            holder.itemView.setSelected(false);
        }
    }


}
