/*
 * Binds one day chip of the scenic weather view: the date text, the weather icon from a URL, and a
 * selection marker shown only for the selected day.
 */
package app.weather.scenic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvelor.xingkong.moduel.mvp.bean.response.ScenicHomeResponse;
import com.belvelor.xingkong.utils.ImageLoader;
import com.belvelor.xingkong.utils.recycler.binder.ItemViewBinder;
import com.belvelor.xingkong.utils.recycler.binder.ViewHolder;

import app.R;

public class ScenicDayBinder extends ItemViewBinder<ScenicHomeResponse.DailyBean> {
    @NonNull
    @Override
    public int getLayoutId() {
        return R.layout.item_scenic_day;
    }

    @Override
    public void bindViewHolder(@NonNull ViewHolder holder, @NonNull ScenicHomeResponse.DailyBean item, int position) {
        ImageView iv_selected = holder.findView(R.id.selected_indicator);
        ImageView iv_icon = holder.findView(R.id.iv_icon);
        TextView tv_date = holder.findView(R.id.tv_week);
        // The marker image is reloaded on every bind, whether or not it ends up visible.
        ImageLoader.loadResImage(iv_selected.getContext(), R.drawable.ic_selected, iv_selected);

        if (item.isSelected()){
            iv_selected.setVisibility(View.VISIBLE);
        }else{
            // GONE removes the marker's space, so unselected chips lay out without it.
            iv_selected.setVisibility(View.GONE);
        }
        ImageLoader.loadImageUrl(iv_icon.getContext(),item.getWeatherImUrl(),iv_icon);
        tv_date.setText(item.getDate());

    }
}
