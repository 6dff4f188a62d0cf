/*
 * Binds one area entry: its name, plus the selected state mirrored onto both the row's root view
 * and the name text.
 */
package app.weather.scenic;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvelor.xingkong.moduel.mvp.bean.response.AreaResponse;
import com.belvelor.xingkong.utils.recycler.binder.ItemViewBinder;
import com.belvelor.xingkong.utils.recycler.binder.ViewHolder;

import app.R;

public class AreaItemBinder extends ItemViewBinder<AreaResponse> {
    @NonNull
    @Override
    public int getLayoutId() {
        return R.layout.item_area;
    }


    @Override
    public void bindViewHolder(@NonNull ViewHolder holder, @NonNull AreaResponse item, int position) {
        TextView tv_area = holder.findView(R.id.tv_area);
        View view = holder.getRootView();
        // Both views are set in each branch, so a recycled row drops a previous area's selection.
        if (item.isSelected()){
            view.setSelected(true);
            tv_area.setSelected(true);
        }else{
            view.setSelected(false);
            tv_area.setSelected(false);
        }
        tv_area.setText(item.getName());
    }
}
