/*
 * Renders the daily forecast card: a horizontal row of per-day cells, a two-line chart of daily
 * highs and lows, and an optional anomaly banner. bindCard rebuilds the row from DailyCardData on
 * every bind and gives each cell a click handler that opens the day detail. It then passes the
 * same list to bindChart. onBindViewHolder adds a scroll listener that posts a usage event 100 ms
 * after the first scroll on an item view. onViewRecycled cancels a report that is still waiting.
 * DayItemView inflates and fills one day's cell, including the colored air-quality label.
 */
package com.valrodor.weather.modules.home.page.binder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.valrodor.chart.data.Entry;
import com.valrodor.chart.data.ChartData;
import com.valrodor.chart.data.LineData;
import com.valrodor.chart.data.LineDataSet;
import com.valrodor.weather.R;
import com.valrodor.weather.analytics.UsageStatsHelper;
import com.valrodor.weather.common.ShapeDrawables;
import com.valrodor.weather.common.WeatherIconUtils;
import com.valrodor.weather.databinding.DailyCardBinding;
import com.valrodor.weather.databinding.DayItemBinding;
import com.valrodor.weather.hf.ActivityNavigator;
import com.valrodor.weather.modules.home.page.view.main.bean.CityBean;
import com.valrodor.weather.modules.home.page.view.main.bean.UnusualBean;
import com.valrodor.weather.modules.home.page.view.main.bean.WeathersBean;
import com.valrodor.weather.widget.CustomHorizontalScrollView;

import com.valrodor.chart.interfaces.datasets.ILineDataSet;

import binder.BaseCardBinder;

import java.util.ArrayList;
import java.util.List;

// 天气15 天卡片
public class DailyCard extends BaseCardBinder<DailyCard.DailyCardData, DailyCardBinding> {

    @Override
    public DailyCardBinding createCardHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return DailyCardBinding.inflate(inflater, parent, false);
    }

    /**
     * A single shared instance, so removeCallbacks can find and cancel exactly the Runnable that
     * was posted.
     */
    private final Runnable scrollTrackRunnable = () -> UsageStatsHelper.get().onEvent2("yc_home_scroll_15days");

    @Override
    protected void onBindViewHolder(@NonNull BaseCardBinder.CardHolder holder, @NonNull DailyCardData data) {
        super.onBindViewHolder(holder, data);
        DailyCardBinding binding = (DailyCardBinding) holder.getBinding();
        // Set on each bind so the lambda captures the holder currently bound.
        binding.scrollView.setScrollViewListener((scrollView, x, y, oldX, oldY) -> trackScroll(holder, scrollView, x, y, oldX, oldY));
    }

    private void trackScroll(BaseCardBinder.CardHolder holder, CustomHorizontalScrollView scrollView, int x, int y, int oldX, int oldY) {
        // The view tag marks that the report was already scheduled, and later scroll callbacks do
        // nothing. Nothing in this class resets the tag, not even onViewRecycled, so a reused item
        // view does not report again.
        if (holder.itemView.getTag() == null) {
            holder.itemView.setTag(true);
            // Removing before posting keeps at most one pending report per view.
            holder.itemView.removeCallbacks(scrollTrackRunnable);
            holder.itemView.postDelayed(scrollTrackRunnable, 100);
        }
    }

    @Override
    protected void onViewRecycled(@NonNull BaseCardBinder.CardHolder holder) {
        super.onViewRecycled(holder);
        // Drops a report that is still within its 100 ms delay when the view leaves the list.
        holder.itemView.removeCallbacks(scrollTrackRunnable);
    }

    // 构建数据
    private void bindChart(DailyCardBinding mBinding, List<WeathersBean> weathers) {
        // yVals1 holds the daily highs and yVals2 the daily lows, one entry per day in list order.
        ArrayList<Entry> yVals1 = new ArrayList<>();
        ArrayList<Entry> yVals2 = new ArrayList<>();
        for (WeathersBean weather : weathers) {
            // x is the list size before the add, minus one, so it runs -1, 0, 1, and so on; three
            // days put the points at x = -1, 0 and 1. Float.parseFloat throws
            // NumberFormatException on a non-numeric temperature string and NullPointerException
            // on null.
            yVals1.add(new Entry(yVals1.size() - 1, Float.parseFloat(weather.getTemp_highest_c())));
            yVals2.add(new Entry(yVals2.size() - 1, Float.parseFloat(weather.getTemp_lowest_c())));
        }
        // The highs line and the lows line get the same styling apart from color, warm for the
        // highs and blue for the lows; labels are empty because the legend is turned off below.
        LineDataSet set1 = new LineDataSet(yVals1, "");

        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setCubicIntensity(0.2f);
        set1.setDrawFilled(false);
        set1.setDrawCircles(false);
        set1.setLineWidth(1.8f);
        set1.setCircleRadius(4f);
        set1.setCircleColor(0);
        set1.setHighLightColor(0);
        set1.setColor(Color.parseColor("#FFFFD687"));
        set1.setFillColor(0);
        set1.setFillAlpha(255);
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

        LineDataSet set2 = new LineDataSet(yVals2, "");

        set2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set2.setCubicIntensity(0.2f);
        set2.setDrawFilled(false);
        set2.setDrawCircles(false);
        set2.setLineWidth(1.8f);
        set2.setCircleRadius(4f);
        set2.setCircleColor(0);
        set2.setHighLightColor(0);
        set2.setColor(Color.parseColor("#FF4896E6"));
        set2.setFillColor(0);
        set2.setFillAlpha(255);
        set2.setDrawHorizontalHighlightIndicator(false);

        set2.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

        // Both lines share one LineData with value labels off, so the chart shows only curves and
        // the day cells carry the numbers.
        ChartData<ILineDataSet> data = new LineData(set1, set2);

        data.setValueTextSize(9f);
        data.setDrawValues(false);

        // All three axes are hidden along with their grid lines, labels and axis lines, and touch,
        // scale and drag are off, so the chart is a static drawing behind the cells.
        mBinding.tempChart.setDescription(null);
        mBinding.tempChart.getAxisLeft().setEnabled(false);
        mBinding.tempChart.getAxisLeft().setDrawGridLines(false);
        mBinding.tempChart.getAxisLeft().setDrawLabels(false);
        mBinding.tempChart.getAxisLeft().setDrawAxisLine(false);

        mBinding.tempChart.getAxisRight().setEnabled(false);
        mBinding.tempChart.getAxisRight().setDrawGridLines(false);
        mBinding.tempChart.getAxisRight().setDrawLabels(false);
        mBinding.tempChart.getAxisRight().setDrawAxisLine(false);

        mBinding.tempChart.getXAxis().setEnabled(false);
        mBinding.tempChart.getXAxis().setDrawGridLines(false);
        mBinding.tempChart.getXAxis().setDrawLabels(false);
        mBinding.tempChart.getXAxis().setDrawAxisLine(false);

        mBinding.tempChart.getLegend().setEnabled(false); // 不显示图例
        mBinding.tempChart.setDrawBorders(false); // 不显示边框
        mBinding.tempChart.setTouchEnabled(false);// 不可点击
        mBinding.tempChart.setScaleEnabled(false);// 不可缩放
        mBinding.tempChart.setDragEnabled(false);// 不可移动

        mBinding.tempChart.setData(data);
    }

    // 绑定数据
    @Override
    public void bindCard(@NonNull DailyCardBinding mBinding, @NonNull DailyCardData data) {
        // Clears the cells from the previous bind first; without this, a recycled card would add a
        // second set of days.
        mBinding.dayContainer.removeAllViews();
        // A null list hides the whole card, but the anomaly block below makes it visible again
        // when a daily title is present.
        if (data.getWeathers() == null) {
            mBinding.getRoot().setVisibility(View.GONE);
        }
        if (data.getWeathers() != null) {
            int index = 0;
            for (WeathersBean weather : data.getWeathers()) {
                DayItemView dayItemView = new DayItemView(mBinding.getRoot().getContext(), weather);
                // The first day (index 0) is drawn at half opacity with its own selected
                // background; every later day is at full opacity with the normal item background.
                if (index == 0) {
                    dayItemView.setContentAlpha(0.5f);
                    dayItemView.setBackground(ShapeDrawables.stateSelector(ContextCompat.getDrawable(dayItemView.getContext(), R.drawable.home_weather_16days_selected), ContextCompat.getDrawable(dayItemView.getContext(), R.drawable.home_weather_item_background)));
                } else {
                    dayItemView.setContentAlpha(1f);
                    dayItemView.setBackground(ShapeDrawables.stateSelector(ContextCompat.getDrawable(dayItemView.getContext(), R.drawable.home_weather_16days_item_bg), ContextCompat.getDrawable(dayItemView.getContext(), R.drawable.home_weather_item_background)));
                }
                // The loop index is copied to a final local so the lambda can capture it; the
                // detail screen gets this 0-based position, so the third cell passes 2. The click
                // reads data.getCity(), so the city must be non-null when a cell is tapped.
                final int finalIndex = index;
                dayItemView.setOnClickListener(v -> {
                    ActivityNavigator.startFifteenDetail(v.getContext(), data.getCity().getCityId(), finalIndex);
                    UsageStatsHelper.get().onEventProperties("yc_home_page_15days", UsageStatsHelper.mapOf("date", weather.getDate()));
                });
                index++;
                mBinding.dayContainer.addView(dayItemView);
            }

            // The chart gets the same list as the cells, so the curve points follow the cells in
            // order.
            bindChart(mBinding, data.getWeathers());
            mBinding.getRoot().setVisibility(View.VISIBLE);
        }

        UnusualBean unusual = data.getUnusual();
        // If unusual is null, anomalyLayout is hidden.
        if (unusual == null) {
            mBinding.anomalyLayout.setVisibility(View.GONE);
        } else {
            // TextUtils.isEmpty treats null and an empty string alike, so either one hides the
            // banner.
            final String text = unusual.getDailyTitle();
            if (TextUtils.isEmpty(text)) {
                mBinding.anomalyLayout.setVisibility(View.GONE);
            } else {
                // Forces the card visible even if the weathers list was null above.
                mBinding.getRoot().setVisibility(View.VISIBLE);
                mBinding.anomalyLayout.setVisibility(View.VISIBLE);
                mBinding.anomalyText.setText(text);
                mBinding.anomalyLayout.setBackground(ShapeDrawables.roundedSolid(6, Color.parseColor("#ECF4FC")));
                mBinding.anomalyArrow.setImageTintList(ColorStateList.valueOf(Color.parseColor("#4896E5")));
                mBinding.anomalyLayout.setOnClickListener(v -> {
                    ActivityNavigator.startAnomalyCity(v.getContext(), data.getCity().getCityId(), data.getCity().getName(), 1);
                    UsageStatsHelper.get().onEventProperties("yc_home_click_15days_anomaly", UsageStatsHelper.mapOf("name", text));
                });
            }
        }
    }

    /**
     * Immutable holder whose fields may each be null; bindCard checks weathers and unusual for
     * null, but reads city only inside the click handlers.
     */
    public static class DailyCardData {

        private final UnusualBean unusual;
        private final CityBean city;
        private final List<WeathersBean> weathers;

        public DailyCardData(CityBean city, List<WeathersBean> weathers, UnusualBean unusual) {
            this.city = city;
            this.weathers = weathers;
            this.unusual = unusual;
        }

        public CityBean getCity() {
            return city;
        }

        public List<WeathersBean> getWeathers() {
            return weathers;
        }

        public UnusualBean getUnusual() {
            return unusual;
        }
    }

    // 子天气视图
    private static class DayItemView extends LinearLayout {

        /**
         * Inflated with attachToParent true, so the day layout becomes a child of this
         * LinearLayout.
         */
        private final DayItemBinding binding;

        public DayItemView(Context context, WeathersBean bean) {
            super(context);
            binding = DayItemBinding.inflate(LayoutInflater.from(context), this, true);
            bindData(bean);
        }

        /**
         * A null bean hides this cell's content root instead of filling it.
         */
        private void bindData(WeathersBean bean) {
            if (bean != null) {
                binding.weekText.setText(bean.getWeek()); // 星期
                // Only the dashes change, so 05-12 becomes 05/12; a null date throws
                // NullPointerException.
                binding.dateText.setText(bean.getDate().replace("-", "/")); // 日期
                binding.highTempText.setText(bean.getTemp_highest_c() + "°"); // 最高气温
                binding.lowTempText.setText(bean.getTemp_lowest_c() + "°"); // 最低气温
                // Icon codes arrive as strings and are parsed to int; a non-numeric code throws
                // NumberFormatException.
                binding.dayIcon.setImageResource(WeatherIconUtils.getWeatherCodeIcon(Integer.parseInt(bean.getImg_day()))); // 白天
                binding.nightIcon.setImageResource(WeatherIconUtils.getWeatherCodeIcon(Integer.parseInt(bean.getImg_night()))); // 夜间

                // 设置空气质量
                binding.qualityText.setText(bean.getQuality());
                // A switch on a null String throws NullPointerException, so quality must be
                // non-null. Each of the five known levels gets a translucent background with alpha
                // byte 19 and its own text color; any other value, including an empty string,
                // hides the label.
                switch (bean.getQuality()) {
                    // 优
                    case "优":
                        binding.qualityText.setBackground(ShapeDrawables.roundedSolid(8, Color.parseColor("#1948D2A4")));
                        binding.qualityText.setTextColor(Color.parseColor("#48D2A4"));
                        binding.qualityText.setVisibility(View.VISIBLE);
                        break;
                    // 良
                    case "良":
                        binding.qualityText.setBackground(ShapeDrawables.roundedSolid(8, Color.parseColor("#19FFBA0D")));
                        binding.qualityText.setTextColor(Color.parseColor("#FFC80D"));
                        binding.qualityText.setVisibility(View.VISIBLE);
                        break;
                    // 轻度
                    case "轻度":
                        binding.qualityText.setBackground(ShapeDrawables.roundedSolid(8, Color.parseColor("#19FFA246")));
                        binding.qualityText.setTextColor(Color.parseColor("#FFA246"));
                        binding.qualityText.setVisibility(View.VISIBLE);
                        break;
                    // 中度
                    case "中度":
                        binding.qualityText.setBackground(ShapeDrawables.roundedSolid(8, Color.parseColor("#19DD7372")));
                        binding.qualityText.setTextColor(Color.parseColor("#DD7372"));
                        binding.qualityText.setVisibility(View.VISIBLE);
                        break;
                    // 重度
                    case "重度":
                        binding.qualityText.setBackground(ShapeDrawables.roundedSolid(8, Color.parseColor("#199184CD")));
                        binding.qualityText.setTextColor(Color.parseColor("#9184CD"));
                        binding.qualityText.setVisibility(View.VISIBLE);
                        break;
                    default:
                        binding.qualityText.setVisibility(View.GONE);
                        break;
                }
            } else {
                binding.getRoot().setVisibility(View.GONE);
            }
        }

        /**
         * Fades the day's texts and icons together; the quality label keeps its own alpha.
         */
        public void setContentAlpha(float alpha) {
            binding.weekText.setAlpha(alpha); // 星期
            binding.dateText.setAlpha(alpha); // 日期
            binding.lowTempText.setAlpha(alpha); // 最低气温
            binding.highTempText.setAlpha(alpha); // 最高气温
            binding.dayIcon.setAlpha(alpha); // 白天
            binding.nightIcon.setAlpha(alpha); // 夜间
        }

    }

}
