/*
 * Builds the life-index card. Each index becomes either the separate dress row or one equally
 * weighted tile in indexContainer. Tapping the row or a tile opens the full life-index screen at
 * that index's id and logs the index name. bindCard first resets the dress row and removes old
 * tiles, so rebinding a recycled card never duplicates them. IndexItemView inflates its own layout
 * and marks one of four level swatches from the index ratio.
 */
package com.valrodor.weather.modules.home.page.binder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.meizu.common.R;
import com.valrodor.weather.analytics.UsageStatsHelper;
import com.valrodor.weather.databinding.IndexCardBinding;
import com.valrodor.weather.databinding.LifeIndexBinding;
import com.valrodor.weather.common.ShapeDrawables;
import com.valrodor.weather.hf.ActivityNavigator;
import com.valrodor.weather.modules.home.page.view.main.bean.CityBean;
import com.valrodor.weather.modules.home.page.view.main.bean.IndexesBean;

import binder.BaseCardBinder;

import java.util.List;

public class IndexCardBinder extends BaseCardBinder<IndexCardBinder.IndexCardData, IndexCardBinding> {
    @Override
    public void bindCard(@androidx.annotation.NonNull IndexCardBinding binding, @androidx.annotation.NonNull IndexCardData data) {
        // Reset before anything else: the dress row reappears only if this data contains a dress
        // index, and removing old tiles stops a rebind from appending to the previous set.
        binding.dressLayout.setVisibility(View.GONE);
        binding.indexContainer.removeAllViews();
        binding.headerIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(binding.getRoot().getContext(), R.color.home_index_header_tint)));
        // Null data or a null list hides the whole card; an empty list instead leaves the card
        // visible with no tiles and no dress row.
        if (data == null || data.getIndexes() == null) {
            binding.getRoot().setVisibility(View.GONE);
            return;
        }
        for (IndexesBean index : data.getIndexes()) {
            // An index of this type fills the dedicated dress row instead of becoming a tile; with
            // several such entries, the last one's text and click target win, because each
            // overwrites the previous.
            if ("DRESS_LIVE_INDEX".equals(index.getLiveIndexType())) {
                binding.dressLayout.setVisibility(View.VISIBLE);
                binding.dressDescText.setText(index.getDesc());
                binding.dressLayout.setOnClickListener(v -> {
                    ActivityNavigator.startLifeIndexAll(v.getContext(),data.getCity().getCityId(),data.getCity().getName(),index.getId());
                    UsageStatsHelper.get().onEventProperties("yc_home_click_inbox", UsageStatsHelper.mapOf("name",index.getName()));
                });
                continue;
            }
            IndexItemView view = new IndexItemView(binding.getRoot().getContext(),index);

            view.setBackground(ShapeDrawables.stateSelector(ContextCompat.getDrawable(view.getContext(), R.color.transparent), ContextCompat.getDrawable(view.getContext(), R.color.home_index_tile_pressed)));

            // Zero width, wrap-content height (-2) and weight 1 give every tile an equal weighted
            // share; for example, four tiles each take a quarter.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,-2);
            layoutParams.weight = 1f;
            view.setLayoutParams(layoutParams);

            binding.indexContainer.addView(view);
            view.setOnClickListener(v -> {
                ActivityNavigator.startLifeIndexAll(v.getContext(),data.getCity().getCityId(),data.getCity().getName(),index.getId());
                UsageStatsHelper.get().onEventProperties("yc_home_click_inbox", UsageStatsHelper.mapOf("name",index.getName()));
            });

        }
        // Reached only with a non-null list; this undoes the GONE left by an earlier bind that had
        // null data.
        binding.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public IndexCardBinding createCardHolder(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.NonNull ViewGroup parent) {
        return IndexCardBinding.inflate(inflater,parent,false);
    }

    /**
     * Tile for one index that inflates its layout into itself and binds once at construction;
     * bindCard builds a new tile per index on every bind instead of reusing one.
     */
    private static class IndexItemView extends FrameLayout {

        private final LifeIndexBinding binding;

        public IndexItemView(@NonNull Context context,IndexesBean index) {
            super(context);
            binding = LifeIndexBinding.inflate(LayoutInflater.from(context), this,true);
            bindIndex(index);
        }

        private void bindIndex(IndexesBean index) {
            // 设置卡片背景
            binding.contentLayout.setBackground(ShapeDrawables.roundedWithStroke(14,0.5f,0,ContextCompat.getColor(getContext(),R.color.home_index_tile_stroke)));

            // All four level swatches start as colored blocks; the ratio check below swaps at most
            // one of them for a level image.
            binding.iconOne.setBackground(ShapeDrawables.roundedSolid(4, Color.parseColor("#B4EE9E")));
            binding.iconTwo.setBackground(ShapeDrawables.roundedSolid(4, Color.parseColor("#E3ED4A")));
            binding.iconThree.setBackground(ShapeDrawables.roundedSolid(4, Color.parseColor("#FFBA0D")));
            binding.iconFour.setBackground(ShapeDrawables.roundedSolid(4, Color.parseColor("#FF8789")));

            binding.bottomDivider.setVisibility(View.VISIBLE);
            binding.topDivider.setVisibility(View.VISIBLE);
            // 设置默认显示
            binding.valueText.setText(index.getName());
            binding.titleText.setText(index.getContent());

            // Ratio bands: above 75 gives level 1, 51–75 level 2, 26–50 level 3, and 1–25 level 4;
            // 0 or below marks none. Example: ratio 60 fails >75 and passes >50, so iconTwo loses
            // its color and shows the level-2 image. Only the outer bands change dividers: above
            // 75 hides the bottom one, and 1–25 hides the top one.
            int ratio = index.getRatio();
            if (ratio > 75) {
                binding.bottomDivider.setVisibility(View.GONE);
                binding.topDivider.setVisibility(View.VISIBLE);
                binding.iconOne.setBackground(null);
                binding.iconOne.setImageResource(R.drawable.home_index_level_1);
            } else if (ratio > 50) {
                binding.iconTwo.setBackground(null);
                binding.iconTwo.setImageResource(R.drawable.home_index_level_2);
            } else if (ratio > 25) {
                binding.iconThree.setBackground(null);
                binding.iconThree.setImageResource(R.drawable.home_index_level_3);
            }else if (ratio > 0) {
                binding.bottomDivider.setVisibility(View.VISIBLE);
                binding.topDivider.setVisibility(View.GONE);
                binding.iconFour.setBackground(null);
                binding.iconFour.setImageResource(R.drawable.home_index_level_4);
            }
        }
    }

    /**
     * Input for bindCard; city is read only when the dress row or a tile is tapped, while a null
     * indexes list hides the card.
     */
    public static class IndexCardData {
        private final CityBean city;
        private final List<IndexesBean> indexes;
        public IndexCardData(CityBean city, List<IndexesBean> indexes) {
            this.city = city;
            this.indexes = indexes;
        }
        public CityBean getCity() {
            return city;
        }
        public List<IndexesBean> getIndexes() {
            return indexes;
        }
    }

}
