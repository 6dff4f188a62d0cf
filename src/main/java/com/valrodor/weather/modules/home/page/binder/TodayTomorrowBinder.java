/*
 * Builds the two-page today/tomorrow card. bindCard attaches a fresh TodayTomorrowAdapter to a
 * ViewPager2, links it to the tab row through TabLayoutMediator and shows an optional anomaly
 * banner. A posted task then selects the page for the local hour. Page 0 is a strip of hourly
 * tiles, with extra tiles inserted at the sunrise and sunset hours; page 1 is a row of weighted
 * tiles for tomorrow's periods. Both pages are built from HourlyItemView. The binder-level
 * lastTabSwitchTime throttles tab-selection events and is cleared on every bind and recycle.
 */
package com.valrodor.weather.modules.home.page.binder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.valrodor.weather.analytics.UsageStatsHelper;
import com.valrodor.weather.common.DensityUtils;
import com.valrodor.weather.common.ShapeDrawables;
import com.valrodor.weather.common.WeatherIconUtils;
import com.valrodor.weather.databinding.ConstraintItemBinding;
import com.valrodor.weather.databinding.LinearItemBinding;
import com.valrodor.weather.databinding.ScrollItemBinding;
import com.valrodor.weather.databinding.TodayTomorrowBinding;
import com.valrodor.weather.hf.ActivityNavigator;
import com.valrodor.weather.modules.home.page.view.main.bean.CityBean;
import com.valrodor.weather.modules.home.page.view.main.bean.HourlysBean;
import com.valrodor.weather.modules.home.page.view.main.bean.PeriodsBean;
import com.valrodor.weather.modules.home.page.view.main.bean.RealtimeBean;
import com.valrodor.weather.modules.home.page.view.main.bean.TomorrowBean;
import com.valrodor.weather.modules.home.page.view.main.bean.UnusualBean;
import com.valrodor.weather.widget.CustomHorizontalScrollView;
import com.valrodor.weather.R;

import binder.BaseCardBinder;

import java.util.Calendar;
import java.util.List;

public class TodayTomorrowBinder extends BaseCardBinder<TodayTomorrowBinder.TodayTomorrowData, TodayTomorrowBinding> {


    @Override
    public void bindCard(@NonNull TodayTomorrowBinding binding, @androidx.annotation.NonNull TodayTomorrowData data) {
        // A new adapter per bind also starts with a fresh scrolled flag, so the hourly scroll
        // event is logged at most once per bind.
        TodayTomorrowAdapter adapter = new TodayTomorrowAdapter();
        binding.viewPager.setAdapter(adapter);
        adapter.setData(data);


        // With the timestamp cleared, the first tab selection after this bind only records a time
        // and logs nothing.
        lastTabSwitchTime = 0;

        // The card's visibility depends on unusual alone: with null unusual the card is hidden
        // even if hourly and tomorrow data exist; with non-null unusual the banner shows only for
        // a non-empty hourly title.
        if (data.getUnusual() != null) {
            binding.getRoot().setVisibility(View.VISIBLE);
            String missTitle = data.getUnusual().getHourlyTitle();
            if (TextUtils.isEmpty(missTitle)) {
                binding.anomalyLayout.setVisibility(View.GONE);
            } else {
                binding.anomalyLayout.setVisibility(View.VISIBLE);
                binding.anomalyLayout.setBackground(ShapeDrawables.roundedSolid(6,Color.parseColor("#ECF4FC")));
                binding.anomalyText.setText(missTitle);
                binding.anomalyIcon.setImageTintList(ColorStateList.valueOf(Color.parseColor("#4896E5")));
                binding.anomalyLayout.setOnClickListener(v -> {
                    ActivityNavigator.startAnomalyCity(v.getContext(),data.getCity().getCityId(),data.getCity().getName(),3);
                    UsageStatsHelper.get().onEventProperties("yc_home_click_2days_anomaly", UsageStatsHelper.mapOf("name", missTitle));
                });
            }
        } else {
            binding.getRoot().setVisibility(View.GONE);
        }
        binding.tabLayout.setTabRippleColor(ColorStateList.valueOf(Color.TRANSPARENT));
        // Removing earlier listeners first stops rebinding from stacking one listener per bind,
        // each of which would log on its own.
        binding.tabLayout.clearOnTabSelectedListeners();
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Rect bounds = new Rect();
                // Selections count only while the tab row has some area visible on screen;
                // getGlobalVisibleRect returns false when it is fully hidden.
                if(binding.tabLayout.getGlobalVisibleRect(bounds)) {
                    // Throttle trace: a first selection at t=1000 only stores 1000. One at 1300 is
                    // 300 ms later and is ignored without updating the time. One at 1700 is 700 ms
                    // after 1000, so it logs and stores 1700. The 500 ms window is measured from
                    // the last logged selection.
                    if (lastTabSwitchTime == 0) {
                        lastTabSwitchTime = System.currentTimeMillis();
                        return;
                    }
                    long now = System.currentTimeMillis();
                    long duration = now - lastTabSwitchTime;
                    if (duration > 500) {
                        // These labels must match the ones the TabLayoutMediator below assigns, or
                        // no event is logged for either tab.
                        if ("今日".contentEquals(tab.getText())) {
                            UsageStatsHelper.get().onEvent2("yc_home_click_today_weather");
                        } else if ("明日".contentEquals(tab.getText())) {
                            UsageStatsHelper.get().onEvent2("yc_home_click_tomorrow_weather");
                        }
                        lastTabSwitchTime = System.currentTimeMillis();
                    }
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // A new mediator is attached on each bind; it labels the tabs by position, matching the
        // adapter's fixed count of two pages.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) -> {
                    tab.setText(position == 0 ? "今日" : "明日");
                }
        ).attach();

        // Page choice by local hour: 1 through 18 selects today, while 0 and 19 through 23 select
        // tomorrow, so hour 20 gives page 1. Passing false switches without a scroll animation.
        binding.getRoot().post(() -> {
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            if (hour > 0 && hour < 19) {
                binding.viewPager.setCurrentItem(0,false);
            } else {
                binding.viewPager.setCurrentItem(1,false);
            }
        });
        try {
            // ViewPager2 keeps its pages in an internal RecyclerView as its first child; turning
            // off that view's overscroll removes the edge effect when swiping past either page.
            View view = binding.viewPager.getChildAt(0);
            if (view instanceof RecyclerView) {
                view.setOverScrollMode(View.OVER_SCROLL_NEVER);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Time in milliseconds of the last logged tab selection, or 0 when none has been seen since
     * the last bind or recycle; it belongs to the binder, not to a holder.
     */
    private long lastTabSwitchTime = 0;

    @Override @NonNull
    public TodayTomorrowBinding createCardHolder(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.NonNull ViewGroup parent) {
        return TodayTomorrowBinding.inflate(inflater,parent,false);
    }

    @Override
    protected void onViewRecycled(@androidx.annotation.NonNull BaseCardBinder.CardHolder holder) {
        super.onViewRecycled(holder);
        // A recycled card starts again with the arm-only first selection.
        lastTabSwitchTime = 0;
    }

    public static class TodayTomorrowAdapter extends RecyclerView.Adapter<TodayTomorrowAdapter.TodayTomorrowViewHolder> {

        private TodayTomorrowData data;

        @NonNull
        @Override
        public TodayTomorrowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // View types equal positions, so type 0 is the scroll page and type 1 the constraint
            // page; onBindViewHolder relies on this to cast holder.binding.
            if (viewType == 0) {
                return new TodayTomorrowViewHolder(ScrollItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            }
            return new TodayTomorrowViewHolder(ConstraintItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        private boolean scrolled;
        /**
         * Logs the scroll event on the first callback only; later callbacks just keep the flag
         * set.
         */
        private void onHourlyScroll(CustomHorizontalScrollView scrollView, int l, int t, int oldl, int oldt) {

            if (!scrolled) {
                UsageStatsHelper.get().onEvent2("yc_home_scroll_24hours");
            }
            scrolled = true;
        }

        @Override
        public void onBindViewHolder(@NonNull TodayTomorrowViewHolder holder, int position) {
            if (position == 0) {
                ScrollItemBinding binding = (ScrollItemBinding) holder.binding;
                // The difference label needs data, its realtime part and non-empty text.
                // tempStatus -1 picks the down icon, 1 the up icon, and any other value the same
                // icon. Without the label, the icon is left unchanged.
                if (data != null && data.getRealtime() != null && !TextUtils.isEmpty(data.getRealtime().getTempDifference())) {
                    binding.label.setText(data.getRealtime().getTempDifference());
                    binding.label.setVisibility(View.VISIBLE);
                    if (data.getRealtime().getTempStatus() == -1) {
                        binding.icon.setImageResource(R.drawable.home_temp_down);
                    } else if (data.getRealtime().getTempStatus() == 1) {
                        binding.icon.setImageResource(R.drawable.home_temp_up);
                    } else {
                        binding.icon.setImageResource(R.drawable.home_temp_same);
                    }
                } else {
                    Log.e("TodayTomorrowBinder","RealTimeTips is null");
                    binding.label.setVisibility(View.GONE);
                }

                // Page 0's tiles are rebuilt from scratch on every bind.
                binding.container.removeAllViews();
                if (data.getHourlys() != null) {
                    RealtimeBean realtimeBean = data.getRealtime();
                    String sunRiseTime = "";
                    String sunDownTime = "";
                    // Without realtime data both times stay empty, so no sunrise or sunset tiles
                    // are inserted.
                    if (realtimeBean != null) {
                         sunRiseTime = data.getRealtime().getSunRiseTime();
                         sunDownTime = data.getRealtime().getSunDownTime();
                    }

                    // Night flag for the next hourly tile. It starts false and changes only when a
                    // sunrise or sunset tile is inserted, so each hour's own tile uses the flag
                    // from before that hour's check.
                    boolean nightHH = false;
                    for (HourlysBean hourlysBean : data.getHourlys()) {
                        HourlyItemView view = new HourlyItemView(binding.getRoot().getContext(),hourlysBean,nightHH);
                        // A fixed 64 dp width per tile lets the strip grow wider than the screen
                        // inside the horizontal scroll view.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dpToPxInt(64), ViewGroup.LayoutParams.WRAP_CONTENT);
                        view.setLayoutParams(layoutParams);
                        binding.container.addView(view);
                        try {
                            // The hour is the text before the first colon. Example: sunrise
                            // "06:12" and hourly "06:00" both give 6, so a tile labeled "06:12"
                            // with image code 998 and that hour's temperature follows the 06:00
                            // tile. If any parse throws, the hourly tile is already added and only
                            // that hour's extra tiles are skipped.
                            int hh = Integer.parseInt(hourlysBean.getHour().split(":")[0]);
                            if (!TextUtils.isEmpty(sunRiseTime)) {
                                int riseHH = Integer.parseInt(sunRiseTime.split(":")[0]);
                                if (hh == riseHH) {
                                    HourlysBean sunriseBean = new HourlysBean();
                                    sunriseBean.setHour(sunRiseTime);
                                    sunriseBean.setImg(998);
                                    sunriseBean.setTemp(hourlysBean.getTemp());
                                    // Inserted sunrise and sunset tiles always pass false as their
                                    // night flag, whatever the current state.
                                    HourlyItemView view1 = new HourlyItemView(binding.getRoot().getContext(),sunriseBean,false);
                                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(DensityUtils.dpToPxInt(64), ViewGroup.LayoutParams.WRAP_CONTENT);
                                    view1.setLayoutParams(layoutParams1);
                                    binding.container.addView(view1);
                                    nightHH = false;
                                }
                            }
                            if (!TextUtils.isEmpty(sunDownTime)) {
                                int downHH =  Integer.parseInt(sunDownTime.split(":")[0]);
                                if (hh == downHH) {
                                    HourlysBean sunriseBean = new HourlysBean();
                                    sunriseBean.setHour(sunDownTime);
                                    sunriseBean.setImg(999);
                                    sunriseBean.setTemp(hourlysBean.getTemp());
                                    HourlyItemView view1 = new HourlyItemView(binding.getRoot().getContext(),sunriseBean,false);
                                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(DensityUtils.dpToPxInt(64), ViewGroup.LayoutParams.WRAP_CONTENT);
                                    view1.setLayoutParams(layoutParams1);
                                    binding.container.addView(view1);
                                    // After a matching sunset hour, for example "18:45" against
                                    // "18:00", a tile with code 999 follows, and all later hourly
                                    // tiles are built with nightHH true until a sunrise hour
                                    // resets it.
                                    nightHH = true;
                                }
                            }
                        }catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                } else {
                    Log.e("TodayTomorrowBinder","hourlysBeans is null");
                }

                // The listener is set on every bind, while onHourlyScroll's flag keeps logging to
                // once per adapter.
                binding.scrollView.setScrollViewListener(this::onHourlyScroll);
            } else if (position == 1) {
                ConstraintItemBinding binding = (ConstraintItemBinding) holder.binding;

                // With null tomorrow data, the page keeps its previous label, icon and tiles.
                if (data.getTomorrow() != null) {

                    if (!TextUtils.isEmpty(data.getTomorrow().getTitle())) {
                        binding.label.setText(data.getTomorrow().getTitle());
                    } else {
                        Log.e("TodayTomorrowBinder","tomorrowBean title is empty");
                    }

                    if (data.getTomorrow().getTempStatus() == -1) {
                        binding.icon.setImageResource(R.drawable.home_temp_down);
                    } else if (data.getTomorrow().getTempStatus() == 1) {
                        binding.icon.setImageResource(R.drawable.home_temp_up);
                    } else {
                        binding.icon.setImageResource(R.drawable.home_temp_same);
                    }
                    binding.container.removeAllViews();
                    if (data.getTomorrow().getPeriods() != null) {
                        for (PeriodsBean periodsBean : data.getTomorrow().getPeriods()) {
                            HourlyItemView view = new HourlyItemView(binding.getRoot().getContext(),periodsBean);

                            // Zero width with weight 1 spreads the periods evenly across the row
                            // instead of scrolling; for example, four periods each take a quarter.
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT);
                            layoutParams.weight = 1;
                            view.setLayoutParams(layoutParams);
                            binding.container.addView(view);

                        }
                    } else {
                        Log.e("TodayTomorrowBinder","tomorrowBean periods is empty");
                    }

                }
            }


        }

        @Override
        public int getItemCount() {
            // Always exactly two pages, matching the two tab labels set by the mediator.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        static class TodayTomorrowViewHolder extends RecyclerView.ViewHolder {
            androidx.viewbinding.ViewBinding binding;
            public TodayTomorrowViewHolder(@NonNull androidx.viewbinding.ViewBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        /**
         * Replaces the data and redraws both pages; bindCard calls this right after setAdapter on
         * a fresh adapter.
         */
        public void setData(TodayTomorrowData data) {
            this.data = data;
            notifyDataSetChanged();
        }
    }


    /**
     * One tile: a temperature with a degree sign, a weather icon, and a caption that is the hour
     * for hourly data or the body-feel text for tomorrow's periods.
     */
    private static class HourlyItemView extends LinearLayout {
        private final LinearItemBinding binding;
        public HourlyItemView(@NonNull Context context, @NonNull HourlysBean hourlysBean,boolean nightHH) {
            super(context);
            binding = LinearItemBinding.inflate(LayoutInflater.from(context),this,true);
            bindHourly(hourlysBean,nightHH);
        }

        private void bindHourly(HourlysBean hourlysBean,boolean nightHH) {
            if (hourlysBean != null) {
                binding.titleText.setText(hourlysBean.getTemp() + "°");
                binding.iconView.setImageResource(WeatherIconUtils.getWeatherCodeIcon(hourlysBean.getImg(),nightHH));
                binding.contentText.setText(hourlysBean.getHour());
                binding.getRoot().setVisibility(View.VISIBLE);
            } else {
                Log.e("TodayTomorrowBinder","HourlysBean is null");
                binding.getRoot().setVisibility(View.GONE);
            }
        }



        public HourlyItemView(@NonNull Context context, @NonNull PeriodsBean bean) {
            super(context);
            binding = LinearItemBinding.inflate(LayoutInflater.from(context),this,true);
            bindPeriod(bean);
        }

        private void bindPeriod(PeriodsBean bean) {
            if (bean != null) {
                binding.titleText.setText(bean.getTemp_highest_c() + "°");
                // Here img is a string parsed without a guard, so a non-numeric value throws
                // NumberFormatException out of the constructor; the icon lookup takes no night
                // flag on this path.
                binding.iconView.setImageResource(WeatherIconUtils.getWeatherCodeIcon(Integer.parseInt(bean.getImg())));
                binding.contentText.setText(bean.getBodyFeel());
                binding.getRoot().setVisibility(View.VISIBLE);
            } else {
                Log.e("TodayTomorrowBinder","PeriodsBean is null");
                binding.getRoot().setVisibility(View.GONE);
            }

        }
    }


    /**
     * Constructor arguments come in the order city, hourlys, tomorrow, unusual, realtime, which
     * differs from the field order, so callers must follow the parameter list.
     */
    public static class TodayTomorrowData {
        private final CityBean city;
        private final List<HourlysBean> hourlys;
        private final RealtimeBean realtime;
        private final TomorrowBean tomorrow;
        private final UnusualBean unusual;

        public TodayTomorrowData(CityBean city, List<HourlysBean> hourlys,TomorrowBean tomorrowBean,UnusualBean unusualBean,RealtimeBean realtimeBean) {
            this.city = city;
            this.hourlys = hourlys;
            this.tomorrow = tomorrowBean;
            this.unusual = unusualBean;
            this.realtime  = realtimeBean;
        }

        public CityBean getCity() {
            return city;
        }

        public List<HourlysBean> getHourlys() {
            return hourlys;
        }

        public RealtimeBean getRealtime() {
            return realtime;
        }

        public TomorrowBean getTomorrow() {
            return tomorrow;
        }

        public UnusualBean getUnusual() {
            return unusual;
        }
    }
}
