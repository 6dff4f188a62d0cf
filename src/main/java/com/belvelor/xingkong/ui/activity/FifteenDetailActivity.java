/*
 * Shows a day-by-day forecast for one city: a horizontal list of day tabs above a ViewPager2 of
 * day pages, plus an optional 40-day summary panel. initData looks up the views, initView wires
 * both adapters to the shared days list, and loadData asks the presenter for data. The presenter's
 * callback getFifteenDataCompleted fills days, selects the day at position, binds the forecast
 * panels and swaps the loading view for the content. Tapping a tab and swiping a page each leave
 * exactly one day selected and smooth-scroll the tab list so the chosen tab snaps to its leading
 * edge.
 */
package com.belvelor.xingkong.ui.activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belvelor.xingkong.base.BaseActivity;
import com.belvelor.xingkong.moduel.mvp.bean.FifteenDataBean;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityDailyResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.FortyPreCondition;
import com.belvelor.xingkong.moduel.mvp.bean.response.FortyPreVIewResponse;
import com.belvelor.xingkong.moduel.mvp.presenter.FifteenDetailPresenter;
import com.belvelor.xingkong.moduel.mvp.view.FifteenDetailView;
import com.belvelor.xingkong.ui.views.RoundRectLayout;
import com.belvelor.xingkong.utils.GradientUtils;
import com.belvelor.xingkong.utils.ImageLoader;
import com.belvelor.xingkong.utils.RecyclerViewHelper;
import com.belvelor.xingkong.utils.TrackingClickListener;
import com.belvelor.xingkong.utils.recycler.MultiTypeAdapter;
import com.belvelor.xingkong.utils.recycler.binder.OnItemClickListener;
import com.belvelor.xingkong.utils.ttad.FeedAdHelper;
import com.belvelor.xingkong.widget.ActionBarView;
import com.belvelor.xingkong.widget.recyclerviewempty.RecyclerViewEmptySupport;
import com.kwad.sdk.api.KsFeedAd;

import app.core.base.AppContext;
import app.analytics.EventTracker;
import app.analytics.PageNamed;
import app.weather.daily.WeekTextBinder;
import app.ui.adapter.CityDailyAdapter;
import com.belvelor.xingkong.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FifteenDetailActivity extends BaseActivity<FifteenDetailView, FifteenDetailPresenter> implements FifteenDetailView, PageNamed {


    /**
     * Package-private because PageChangeListener starts smooth scrolls on this list's layout
     * manager.
     */
    RecyclerViewEmptySupport dayList;
    /**
     * Package-private because GlobalLayoutListener, MeasureRunnable and PageChangeListener look up
     * pages in it and resize it.
     */
    ViewPager2 viewPager;
    private LinearLayout loadingView;
    private NestedScrollView scrollView;
    private ConstraintLayout fortyButton;
    //40日预报界面
    private ConstraintLayout forecastPanel;

    private ConstraintLayout temperaturePanel;
    private ImageView temperatureIcon;
    private TextView temperatureCount;
    private TextView temperatureStatus;
    private TextView temperatureHint;
    private TextView temperatureDay;
    private TextView temperatureMonth;

    private ConstraintLayout statusPanel;

    private ConstraintLayout precipPanel;
    private TextView precipCount;
    private TextView precipStatus;
    private TextView precipHint;
    private TextView precipDay;
    private TextView precipMonth;

    private ConstraintLayout futurePanel;
    private TextView futureTitle;
    private ImageView futureIcon1;
    private TextView futureDate1;

    private ImageView futureIcon2;
    private TextView futureDate2;

    private ImageView futureIcon3;
    private TextView futureDate3;

    /**
     * Index of the day to select first, filled from the "position" intent extra by the generated
     * injector; data with no entry at this index is ignored by getFifteenDataCompleted.
     */
    @Autowired(name = "position")
    public int position = 0;

    /**
     * Package-private so PageChangeListener can refresh the tabs after a swipe.
     */
    MultiTypeAdapter dayAdapter;
    private MultiTypeAdapter dateAdapter;
    private ActionBarView actionBarView;
    /**
     * Backing list shared by both adapters and PageChangeListener, so tab i and page i are always
     * the same day; bindDays replaces its contents in place, which keeps the adapters' list
     * reference valid.
     */
    List<CityDailyResponse.DataBean> days = new ArrayList<>();

    /**
     * Both the temperature and the precipitation beans of entity must be non-null, since each bind
     * method dereferences its bean directly.
     */
    private void bindForty(FortyPreVIewResponse.FortyMapBean entity) {
        bindTemperature(entity);
        bindPrecipitation(entity);
    }

    private void bindFuture(FortyPreVIewResponse.FortyMapBean entity) {
        List<FortyPreVIewResponse.FortyMapBean.FutureBean> futureBeans = entity.getFuture();
        // Fewer than three entries returns early, so all three slots keep whatever they showed
        // before and nothing is cleared.
        if (futureBeans == null || futureBeans.size() < 3) {
            return;
        }
        FortyPreVIewResponse.FortyMapBean.FutureBean futureBean = futureBeans.get(0);
        ImageLoader.loadImageUrl(context, futureBean.getWeatherImUrl(), futureIcon1);
        futureDate1.setText(futureBean.getDate());
        futureBean = futureBeans.get(1);
        ImageLoader.loadImageUrl(context, futureBean.getWeatherImUrl(), futureIcon2);
        futureDate2.setText(futureBean.getDate());
        futureBean = futureBeans.get(2);
        ImageLoader.loadImageUrl(context, futureBean.getWeatherImUrl(), futureIcon3);
        futureDate3.setText(futureBean.getDate());
    }

    private void bindPrecipitation(FortyPreVIewResponse.FortyMapBean entity) {
        FortyPreVIewResponse.FortyMapBean.PrecipitationBean precipitation = entity.getPrecipitation();
        // Appending "" turns the int into text, so setText takes the CharSequence overload and not
        // the one that treats an int as a string resource id.
        precipCount.setText(precipitation.getCount() + "");
        precipHint.setVisibility(View.GONE);
        // The date is split on a hyphen as month then day: "3-15" shows day "15" and month "3月"; a
        // date with no hyphen makes s[1] throw ArrayIndexOutOfBoundsException.
        String[] s = precipitation.getDate().split("-");
        precipDay.setText(s[1]);
        precipMonth.setText(s[0] + "月");
    }

    /**
     * 绑定温度
     */
    private void bindTemperature(FortyPreVIewResponse.FortyMapBean entity) {
        FortyPreVIewResponse.FortyMapBean.TemperatureBean temperature = entity.getTemperature();
        // The icon is picked by matching the status against the temperature_top string resource;
        // any other status, null included, gets the falling icon.
        int res = getString(R.string.temperature_top).equals(temperature.getStatus())
                ? R.drawable.ic_temperature_top : R.drawable.ic_temperature_down;
        ImageLoader.loadResImage(context, res, temperatureIcon);
        temperatureCount.setText(temperature.getCount() + "");
        // The label is chosen by a separate check against the literal "rise"; every other value
        // shows the falling-temperature text.
        if ("rise".equals(temperature.getStatus())) {
            temperatureStatus.setText("天升温");
        } else {
            temperatureStatus.setText("天降温");
        }
        temperatureHint.setVisibility(View.GONE);
        String[] s = temperature.getDate().split("-");
        temperatureDay.setText(s[1]);
        temperatureMonth.setText(s[0] + "月");
    }

    private void setupRecyclerViews() {
        // One scroller is shared by the tab click handler and PageChangeListener; SNAP_TO_START
        // brings the target tab to the list's leading edge and not merely into view.
        final RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(context) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        dayAdapter = new MultiTypeAdapter();
        dayAdapter.register(CityDailyResponse.DataBean.class, new WeekTextBinder());
        // The same days list goes to both adapters, so a tab index can be used directly as a page
        // index.
        dayAdapter.setItems(days);
        RecyclerViewHelper.setupHorizontalList(context, dayList, false, dayAdapter);
        dayAdapter.setItemClickListener(new OnItemClickListener<CityDailyResponse.DataBean>() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final CityDailyResponse.DataBean item, int position) {
                // Clearing every flag before setting the tapped one keeps exactly one day
                // selected.
                for (CityDailyResponse.DataBean day : days) {
                    day.setUserSelected(false);
                }
                EventTracker.trackClickWithParams(getPageName(), "yc_15days_click_date", new HashMap<String, String>() {
                    {
                        put("date", item.getDate());
                    }
                });
                item.setUserSelected(true);
                dayAdapter.notifyDataSetChanged();
                // When the page actually changes, ViewPager2 also calls
                // PageChangeListener.onPageSelected, which repeats the selection, tracking and
                // scroll for the same position.
                viewPager.setCurrentItem(position);
                dateAdapter.notifyDataSetChanged();
                // The shared scroller is reused by resetting its target before each start.
                smoothScroller.setTargetPosition(position);
                dayList.getLayoutManager().startSmoothScroll(smoothScroller);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, CityDailyResponse.DataBean item, int position) {
                return false;
            }
        });
        dateAdapter = new MultiTypeAdapter();
        dateAdapter.register(CityDailyResponse.DataBean.class, new CityDailyAdapter());
        dateAdapter.setItems(days);
        viewPager.setAdapter(dateAdapter);
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // The callback resizes the pager to the selected page and mirrors swipes into the tab
        // selection.
        viewPager.registerOnPageChangeCallback(new PageChangeListener(this, smoothScroller));
    }


    /**
     * 绑定天气列表，并选中当前item
     */
    public void bindDays(List<CityDailyResponse.DataBean> dayEntities, KsFeedAd ksFeedAd) {
        days.clear();
        days.addAll(dayEntities);
        // Only lists with more than three days get the first three relabeled 昨天, 今天 and 明天
        // (yesterday, today, tomorrow); a three-day list keeps its own week labels.
        if (dayEntities.size() > 3) {
            dayEntities.get(0).setWeek("昨天");
            dayEntities.get(1).setWeek("今天");
            dayEntities.get(2).setWeek("明天");
        }
        //广告数据添加
        dayEntities.get(position).setKsFeedAd(ksFeedAd);

        dayEntities.get(position).setUserSelected(true);
        dayAdapter.notifyDataSetChanged();
        dateAdapter.notifyDataSetChanged();
        // false jumps straight to the page with no slide animation.
        viewPager.setCurrentItem(position, false);
    }

    /**
     * 绑定预报
     */
    public void bindForecast(FortyPreVIewResponse response) {
        String condition = response.getFortyMap().getCondition();
        if (FortyPreCondition.NORMAL.value().equalsIgnoreCase(condition)) {//40日预报有未来3日的数据
            futureTitle.setVisibility(View.VISIBLE);
            futurePanel.setVisibility(View.VISIBLE);
            bindFuture(response.getFortyMap());
        } else if (FortyPreCondition.TEMPERATURE_CHANGE_AND_PRECIPITATION.value().equalsIgnoreCase(condition)) {//有温度变化数据和预计降水数据
            forecastPanel.setVisibility(View.VISIBLE);
            temperatureCount.setVisibility(View.VISIBLE);
            temperatureStatus.setVisibility(View.VISIBLE);
            temperaturePanel.setVisibility(View.VISIBLE);

            statusPanel.setVisibility(View.VISIBLE);
            precipCount.setVisibility(View.VISIBLE);
            precipStatus.setVisibility(View.VISIBLE);
            precipPanel.setVisibility(View.VISIBLE);
            bindForty(response.getFortyMap());
        } else if (FortyPreCondition.PRECIPITATION_ONLY.value().equalsIgnoreCase(condition)) {//只有降水
            forecastPanel.setVisibility(View.VISIBLE);
            statusPanel.setVisibility(View.VISIBLE);
            temperatureHint.setVisibility(View.VISIBLE);
            // Even in the precipitation-only case the temperature bean must be non-null, because
            // its status text is shown here.
            temperatureStatus.setText(response.getFortyMap().getTemperature().getStatus());

            precipCount.setVisibility(View.VISIBLE);
            precipStatus.setVisibility(View.VISIBLE);
            precipPanel.setVisibility(View.VISIBLE);
            bindPrecipitation(response.getFortyMap());
        } else if (FortyPreCondition.TEMPERATURE_CHANGE_ONLY.value().equalsIgnoreCase(condition)) {//只有温度
            forecastPanel.setVisibility(View.VISIBLE);
            statusPanel.setVisibility(View.VISIBLE);
            precipHint.setVisibility(View.VISIBLE);
            // Likewise the precipitation bean must be non-null here, for its status text.
            precipStatus.setText(response.getFortyMap().getPrecipitation().getStatus());

            temperatureCount.setVisibility(View.VISIBLE);
            temperatureStatus.setVisibility(View.VISIBLE);
            temperaturePanel.setVisibility(View.VISIBLE);
            bindTemperature(response.getFortyMap());
        }//其他情况没有40日预报，什么都不显示
    }

    @Override
    public void getFifteenDataCompleted(FifteenDataBean fifteenDataBean) {
        if (fifteenDataBean == null) return;
        List<CityDailyResponse.DataBean> data = fifteenDataBean.getData();
        // The size check is what lets bindDays index position safely: with position 5 and five
        // entries it returns early, and the loading view stays up.
        if (data == null || data.size() <= position) return;
        bindDays(data, fifteenDataBean.getKsFeedAd());
        bindForecast(fifteenDataBean.getEntity());
        loadingView.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fifteen_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        // setupRecyclerViews uses dayList and viewPager, which initData looks up, so initData must
        // have run first.
        setupRecyclerViews();
        // Both backgrounds are derived from cityId, so each city gets its own tint.
        GradientUtils.applySolidBackground(AppContext.getContext(), cityId, findViewById(R.id.day_list));
        GradientUtils.applyGradientBackground(AppContext.getContext(), cityId, findViewById(R.id.header_layout));
    }

    @Override
    protected void loadData() {
        super.loadData();
        presenter.requestData(cityId);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // The click is logged under this page's name before it navigates to the route
        // FortyPredictActivity declares, passing cityId as the "cityId" extra that activity reads.
        fortyButton.setOnClickListener(new TrackingClickListener(getPageName(), "yc_15days_click_40days", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/weather/fortyActivity").withInt("cityId", cityId).navigation();
            }
        }));
        dayList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the finger lift is logged, once per drag, not every move event.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    EventTracker.trackScroll(getPageName(), "yc_15days_draft_date");
                }
                // Returning false leaves the event unconsumed, so the list still scrolls normally.
                return false;
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        actionBarView = findViewById(R.id.action_bar);
        actionBarView.setTitle("15日预报");
        actionBarView.setBackImageTintList(ColorStateList.valueOf(Color.WHITE));
        actionBarView.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The action bar takes the gradient start color so it blends with the header background.
        actionBarView.setBackground(new ColorDrawable(GradientUtils.getStartColor(this, cityId)));
        RoundRectLayout layout = findViewById(R.id.ad_container);
        int radius = layout.getContext().getResources().getDimensionPixelSize(R.dimen.corner_radius);
        layout.setCornerRadius(radius);
        layout.setVisibility(View.GONE);
        //展示信息流广告
        FeedAdHelper feedAdHelper = new FeedAdHelper();
        feedAdHelper.showFeedAd(layout, null, true, 5004, 1000);
        loadingView = findViewById(R.id.loading_layout);
        // The loading view stays up until getFifteenDataCompleted receives usable data.
        loadingView.setVisibility(View.VISIBLE);
        dayList = findViewById(R.id.day_list);
        scrollView = findViewById(R.id.scroll_view);
        viewPager = findViewById(R.id.view_pager);

        fortyButton = findViewById(R.id.forty_entry);
        forecastPanel = findViewById(R.id.forecast_panel);
        temperatureIcon = findViewById(R.id.temperature_icon);
        temperatureCount = findViewById(R.id.temperature_count);
        temperatureStatus = findViewById(R.id.temperature_status);
        temperatureHint = findViewById(R.id.temperature_hint);
        temperaturePanel = findViewById(R.id.temperature_panel);
        temperatureDay = findViewById(R.id.temperature_day);
        temperatureMonth = findViewById(R.id.temperature_month);

        statusPanel = findViewById(R.id.status_panel);
        ImageView precipIcon = findViewById(R.id.precip_icon);
        precipCount = findViewById(R.id.precip_count);
        precipStatus = findViewById(R.id.precip_status);
        precipHint = findViewById(R.id.precip_hint);
        precipPanel = findViewById(R.id.precip_panel);
        precipDay = findViewById(R.id.precip_day);
        precipMonth = findViewById(R.id.precip_month);

        futurePanel = findViewById(R.id.future_panel);
        futureTitle = findViewById(R.id.future_title);
        futureIcon1 = findViewById(R.id.future_icon_1);
        futureDate1 = findViewById(R.id.future_date_1);
        futureIcon2 = findViewById(R.id.future_icon_2);
        futureDate2 = findViewById(R.id.future_date_2);
        futureIcon3 = findViewById(R.id.future_icon_3);
        futureDate3 = findViewById(R.id.future_date_3);
    }

    @Override
    protected FifteenDetailPresenter createPresenter() {
        // The presenter receives this activity as its view and reports back through
        // getFifteenDataCompleted.
        return new FifteenDetailPresenter(this);
    }

    @Override
    public String getPageName() {
        // This name keys every tracking event from this page, including those sent by
        // PageChangeListener.
        return "yc_15days_page";
    }
}
