/*
 * Binds one air-parameter entry into a recycler row. It fills a coloured rounded swatch, an
 * English title and a count, and shows or hides the selected state from the item's user-selection
 * flag. It then resizes the whole row so that six rows fit across the screen width left after the
 * margins.
 */
package app.ui.adapter2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvelor.xingkong.moduel.mvp.bean.response.AirParaResponse;
import com.belvelor.xingkong.ui.views.AirRoundRectView;
import com.belvelor.xingkong.utils.ScreenUtils;
import com.belvelor.xingkong.utils.recycler.binder.ItemViewBinder;
import com.belvelor.xingkong.utils.recycler.binder.ViewHolder;

import app.core.base.AppContext;
import app.weather.core.R;

public class AirParaAdapter extends ItemViewBinder<AirParaResponse.RecyclerViewData> {

    @Override
    @NonNull
    public int getLayoutId() {
        return R.layout.recycler_air_para_item;
    }

    @Override
    public void bindViewHolder(@NonNull ViewHolder holder, @NonNull AirParaResponse.RecyclerViewData item, int position) {
        LinearLayout rootLayout = (LinearLayout) holder.findView(R.id.air_root_layout);
        TextView airTitle = (TextView) holder.findView(R.id.air_title);
        TextView airData = (TextView) holder.findView(R.id.air_data);
        AirRoundRectView airRoundRectView = (AirRoundRectView) holder.findView(R.id.air_circle_view);
        ImageView selectView = (ImageView) holder.findView(R.id.air_select_view);
        airRoundRectView.setBgColor(item.getColor());
        airTitle.setText(item.getEnTitle());
        airData.setText(item.getCount());
        // Selection drives both the root's selected state, for selector drawables, and the marker
        // icon. INVISIBLE rather than GONE keeps the icon's space, so rows don't change size when
        // toggled.
        if (item.isUserSelect()) {
            rootLayout.setSelected(true);
            selectView.setVisibility(View.VISIBLE);
        } else {
            rootLayout.setSelected(false);
            selectView.setVisibility(View.INVISIBLE);
        }

        // Six items share the screen width left after the margins
        float padding = AppContext.getInstance().getResources().getDimension(R.dimen.air_item_margin) * 4;
        float restWidth = ScreenUtils.getScreenWidth(rootLayout.getContext()) - padding;

        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // The cast requires the item view's params to be RecyclerView.LayoutParams; any other type
        // throws ClassCastException.
        RecyclerView.LayoutParams rootLayoutParams = (RecyclerView.LayoutParams) layoutParams;
        // The int cast truncates, so a width of 1030 / 6 = 171.67 becomes 171 px.
        rootLayoutParams.width = (int) (restWidth / 6f);
        rootLayoutParams.height = ScreenUtils.dp2px(AppContext.getInstance(), 85);
        // Reassigning the params makes the view request a new layout with the changed width and
        // height.
        holder.itemView.setLayoutParams(rootLayoutParams);
    }
}
