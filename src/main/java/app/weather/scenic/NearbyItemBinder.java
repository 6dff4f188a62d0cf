/*
 * Binds one nearby spot tile: an image whose height depends on the row position, and a caption
 * made of a shortened name and the distance. Both image heights are written on every bind, so a
 * recycled tile never keeps the height from its previous position.
 */
package app.weather.scenic;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvelor.xingkong.moduel.mvp.bean.response.NearlyResponse;
import com.belvelor.xingkong.utils.ImageLoader;
import com.belvelor.xingkong.utils.ScreenUtils;
import com.belvelor.xingkong.utils.recycler.binder.ItemViewBinder;
import com.belvelor.xingkong.utils.recycler.binder.ViewHolder;

import app.R;

public class NearbyItemBinder extends ItemViewBinder<NearlyResponse> {
    @NonNull
    @Override
    public int getLayoutId() {
        return R.layout.item_nearby;
    }


    @Override
    public void bindViewHolder(@NonNull ViewHolder holder, @NonNull NearlyResponse item, int position) {
        ImageView iv_image = holder.findView(R.id.iv_image);
        TextView tv_name = holder.findView(R.id.tv_name);
        // 每 5 项中的第一项使用较矮的图片
        if (position % 5 == 0) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iv_image.getLayoutParams();
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = ScreenUtils.dipToPx(iv_image.getContext(), 96.0F);
            iv_image.setLayoutParams(layoutParams);
        } else {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iv_image.getLayoutParams();
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = ScreenUtils.dipToPx(iv_image.getContext(), 193.0F);
            iv_image.setLayoutParams(layoutParams);
        }
        ImageLoader.loadImageWithPlaceholder(iv_image.getContext(), item.getImage(), R.drawable.img_placeholder, iv_image);

        // 名称最多显示 8 个字符
        String name =item.getName();
        // A ten-character name keeps its first eight characters, and the caption becomes those
        // eight, then " · ", then the distance. Names of eight or fewer characters are kept whole.
        if (item.getName().length() > 8) {
            name = name.substring(0, 8);
        }
        name += " · " + item.getDistance();
        tv_name.setText(name);
    }
}
