/*
 * Shows the long-range forecast card. bindCard builds a new FortyView on every bind. It fills the
 * view from the FortyBean when one is present and hides the card when the bean is null. Tapping
 * the card opens the long-range screen for the city. FortyView picks its content by the bean's
 * type: types 1 to 3 show a temperature-change block and a precipitation block, type 4 shows a row
 * of dated weather icons, and any other type leaves the inflated layout as it is.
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
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.valrodor.weather.R;
import com.valrodor.weather.analytics.UsageStatsHelper;
import com.valrodor.weather.common.ShapeDrawables;
import com.valrodor.weather.common.WeatherIconUtils;
import com.valrodor.weather.databinding.FortyBinding;
import com.valrodor.weather.databinding.FortyViewBinding;
import com.valrodor.weather.databinding.SearchItemBinding;
import com.valrodor.weather.hf.ActivityNavigator;
import com.valrodor.weather.modules.home.page.view.main.bean.FortyBean;
import com.valrodor.weather.modules.home.page.view.main.bean.FortyNormalBean;
import com.valrodor.weather.modules.home.page.view.main.bean.FortyWeatherBean;
import com.valrodor.weather.modules.home.page.view.main.bean.PrecipitationBean;
import com.valrodor.weather.modules.home.page.view.main.bean.TemperatureBean;

import binder.BaseCardBinder;

import java.util.List;

// 天气40 天卡片
public class FortyCard extends BaseCardBinder<FortyCard.FortyCardData, FortyBinding> {

    @Override
    public FortyBinding createCardHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return FortyBinding.inflate(inflater, parent, false);
    }

    @Override
    public void bindCard(@NonNull FortyBinding mBinding, @NonNull FortyCardData data) {
        // Removes the view from the previous bind so the container never holds two FortyViews.
        mBinding.fortyContainer.removeAllViews();
        FortyView fortyView = new FortyView(mBinding.getRoot().getContext());

        // 更新数据
        if (data.getFortyBean() != null) {
            fortyView.setFortyData(data.getFortyBean());
            mBinding.fortyContainer.addView(fortyView);
            mBinding.getRoot().setVisibility(View.VISIBLE);
        } else {
            mBinding.getRoot().setVisibility(View.GONE);
        }

        // The whole card root is the click target, and the handler uses cityId, an int that is
        // present even when the bean is null.
        mBinding.getRoot().setOnClickListener(v -> {
            ActivityNavigator.startFortyPredict(v.getContext(), data.getCityId());
            UsageStatsHelper.get().onEvent2("yc_home_page_40days");
        });
    }

    public static class FortyView extends FrameLayout {

        private final FortyViewBinding binding;

        public FortyView(@NonNull Context context) {
            super(context);
            binding = FortyViewBinding.inflate(LayoutInflater.from(context), this, true);
        }

        /**
         * Rebuilds the icon row from scratch. A null bean only hides emptyLayout and leaves the
         * row empty. A null or empty weather list hides the row but keeps the status text.
         */
        private void setNormalData(@Nullable FortyNormalBean fortyNormalBean) {
            binding.weatherContainer.removeAllViews();
            if (fortyNormalBean != null) {
                binding.statusText.setText(fortyNormalBean.getStatus());
                List<FortyWeatherBean> weather = fortyNormalBean.getWeather();
                if (weather != null && weather.size() > 0) {
                    binding.weatherContainer.setVisibility(View.VISIBLE);
                    for (FortyWeatherBean fortyWeatherBean : weather) {
                        // Each day reuses the search item layout: its icon view shows the weather
                        // code icon and its name text shows the date.
                        SearchItemBinding item = SearchItemBinding.inflate(LayoutInflater.from(getContext()));
                        item.arrowIcon.setImageResource(WeatherIconUtils.getWeatherCodeIcon(fortyWeatherBean.getCode()));
                        item.nameText.setText(fortyWeatherBean.getDate());
                        // Zero width with weight 1 splits the row evenly, so five days each take
                        // one fifth of it.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.weight = 1f;
                        item.getRoot().setLayoutParams(params);
                        binding.weatherContainer.addView(item.getRoot());
                    }
                } else {
                    binding.weatherContainer.setVisibility(View.GONE);
                }
            } else {
                binding.emptyLayout.setVisibility(View.GONE);
            }
        }

        /**
         * A non-null bean shows the count, the label, the icon and the date chip; a null one shows
         * only the empty placeholder.
         */
        private void setPrecipitationData(@Nullable PrecipitationBean precipitationBean) {
            if (precipitationBean != null) {
                binding.rainCountText.setText(String.valueOf(precipitationBean.getCount()));// 数字
                binding.rainEmptyView.setVisibility(View.GONE);
                binding.rainCountText.setVisibility(View.VISIBLE);
                binding.rainLabelText.setVisibility(View.VISIBLE);// 天降水
                binding.rainIcon.setVisibility(View.VISIBLE);
                binding.rainDateLayout.setVisibility(View.VISIBLE);
                binding.rainDateLayout.setBackground(ShapeDrawables.roundedSolid(6, Color.parseColor("#E8EFFC")));

                // The date is split on dashes and read as month, then day. For 03-08 the month
                // loses its leading zero and the day stays as is, so the chip shows 3月 and 08. A
                // date with no dash makes split[1] throw ArrayIndexOutOfBoundsException.
                String date = precipitationBean.getDate();
                String[] split = date.split("-");
                String dateStr = split[1];
                String month = split[0];
                if (month.startsWith("0")) {
                    month = month.substring(1);
                }
                binding.rainMonthText.setText(month + "月");
                binding.rainDayText.setText(dateStr);
                binding.rainLabelText.setText("天降水");
            } else {
                binding.rainEmptyView.setVisibility(View.VISIBLE);
                binding.rainCountText.setVisibility(View.GONE);
                binding.rainLabelText.setVisibility(View.GONE);
                binding.rainDateLayout.setVisibility(View.GONE);
                binding.rainIcon.setVisibility(View.GONE);
            }
        }

        /**
         * Same visibility pattern as setPrecipitationData, for the temperature side, plus a trend
         * icon.
         */
        private void setTempData(@Nullable TemperatureBean temperatureBean) {
            if (temperatureBean != null) {
                binding.tempCountText.setText(String.valueOf(temperatureBean.getCount()));// 数字
                binding.tempCountText.setVisibility(View.VISIBLE);
                binding.tempLabelText.setVisibility(View.VISIBLE);
                binding.tempEmptyView.setVisibility(View.GONE);
                binding.tempTrendIcon.setVisibility(View.VISIBLE);
                binding.tempDateLayout.setVisibility(View.VISIBLE);
                binding.tempDateLayout.setBackground(ShapeDrawables.roundedSolid(6, Color.parseColor("#33FFD687")));

                // Parsed the same way as the precipitation date, so 11-02 shows 11月 and 02.
                String date = temperatureBean.getDate();
                String[] split = date.split("-");
                String dateStr = split[1];
                String month = split[0];
                if (month.startsWith("0")) {
                    month = month.substring(1);
                }
                binding.tempMonthText.setText(month + "月");
                binding.tempDayText.setText(dateStr);
                //升温、降温
                if ("fall".equals(temperatureBean.getStatus())) {
                    binding.tempLabelText.setText("天降温");
                    binding.tempTrendIcon.setImageResource(R.drawable.down_temp);
                } else if ("raise".equals(temperatureBean.getStatus())) {
                    binding.tempLabelText.setText("天升温");
                    binding.tempTrendIcon.setImageResource(R.drawable.up_temp);
                }
            } else {
                binding.tempEmptyView.setVisibility(View.VISIBLE);
                binding.tempTrendIcon.setVisibility(View.GONE);
                binding.tempCountText.setVisibility(View.GONE);
                binding.tempLabelText.setVisibility(View.GONE);
                binding.tempDateLayout.setVisibility(View.GONE);
            }
        }

        /**
         * Called once per bind on a newly built view, so every state starts from the inflated
         * layout.
         */
        public void setFortyData(@NonNull FortyBean data) {
            binding.arrowIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.common_text_d3)));
            // Types 1, 2 and 3 fall through to the same branch.
            switch (data.getType()) {
                case 1:
                case 2:
                case 3:
                    setTempData(data.getTemperature());
                    setPrecipitationData(data.getPrecipitation());
                    binding.contentLayout.setVisibility(View.VISIBLE);
                    binding.emptyLayout.setVisibility(View.GONE);
                    break;
                case 4:
                    setNormalData(data.getNormal());
                    binding.contentLayout.setVisibility(View.VISIBLE);
                    binding.emptyLayout.setVisibility(View.GONE);
                    break;
                // Any other type changes nothing, so the content and empty layouts keep their
                // inflated visibility.
                default:
                    break;
            }
        }

    }

    /**
     * Built by the presenter from the city id and a bean that may be null; bindCard hides the card
     * when the bean is null.
     */
    public static class FortyCardData {

        private final FortyBean fortyBean;
        private final int cityId;

        public FortyCardData(int cityId, FortyBean fortyBean) {
            this.fortyBean = fortyBean;
            this.cityId = cityId;
        }

        public int getCityId() {
            return cityId;
        }

        public FortyBean getFortyBean() {
            return fortyBean;
        }
    }

}
