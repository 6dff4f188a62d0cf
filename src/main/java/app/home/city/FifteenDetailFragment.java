/*
 * Shows a fifteen-day forecast for one city as a horizontal day list, a temperature line chart and
 * a detail panel for the chosen day. newInstance stores the start day and city id as arguments,
 * and onLazyLoad reads them back and asks the presenter for data. The result arrives in
 * getFifteenDataCompleted, which refills the days list that initView handed to the adapter, marks
 * and shows the start day, and draws the chart. Tapping a day moves the selected flag to it and
 * refreshes the detail panel, while touches on the scroll view and the 40-day link only send
 * tracking events.
 */
package app.home.city;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelor.xingkong.base.BaseMvpFragment;
import com.belvelor.xingkong.moduel.mvp.bean.FifteenDataBean;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityDailyResponse;
import com.belvelor.xingkong.moduel.mvp.presenter.FifteenDetailPresenter;
import com.belvelor.xingkong.moduel.mvp.view.FifteenDetailView;
import com.belvelor.xingkong.utils.RecyclerViewHelper;
import com.belvelor.xingkong.utils.ScreenUtils;
import com.belvelor.xingkong.utils.recycler.MultiTypeAdapter;
import com.belvelor.xingkong.utils.recycler.binder.OnItemClickListener;
import com.belvelor.xingkong.widget.chartView.LineChartView;
import com.belvelor.xingkong.widget.recyclerviewempty.RecyclerViewEmptySupport;
import app.R;
import weather.sdk.core.config.AppConstants;
import app.ad.AdSlot;
import app.weather.daily.WeekItemBinder;

import java.util.ArrayList;
import java.util.List;

public class FifteenDetailFragment extends BaseMvpFragment<FifteenDetailView, FifteenDetailPresenter> implements FifteenDetailView,View.OnClickListener {

    private MultiTypeAdapter dayAdapter;
    /**
     * Filled in place by getFifteenDataCompleted and given to the adapter in initView; showDay and
     * the item click handler both index into it by adapter position, so list order and adapter
     * order must match.
     */
    private List<CityDailyResponse.DataBean> days = new ArrayList<>();

    /**
     * Index of the day to show first, read from the arguments with a default of 1; if the loaded
     * list is not longer than this, day 0 is shown instead.
     */
    private int selectedPosition;
    private int cityId;


    LineChartView temperatureChart;

    RecyclerViewEmptySupport dayList;

    TextView maxTempText;

    TextView dayConditionText;

    TextView minTempText;

    TextView nightConditionText;

    TextView aqiText;

    TextView qualityText;

    TextView uvLevelText;

    TextView humidityText;

    TextView windPowerText;

    TextView windText;

    TextView sunriseText;

    TextView sunsetText;

    TextView moonriseText;

    TextView moonsetText;

    FrameLayout adContainer;

    HorizontalScrollView scrollView;


    /**
     * Builds one chart point per day, pairing its max and min temperature, so the chart has as
     * many steps as the day list has items.
     */
    private void drawTemperatureChart(List<CityDailyResponse.DataBean> datas) {
        temperatureChart.setBezierLine(true);
        temperatureChart.setCubePoint(false);

        int screenWidth = ScreenUtils.getScreenWidth(context);
        float density = ScreenUtils.getDensity(context);
        // The screen width is split into six and divided by density, giving a step in dp so about
        // six days span the screen; e.g. 1080 px at density 3 gives 1080 / 6 / 3 = 60.
        int stepSpace = (int) (screenWidth / 6D / density);
        temperatureChart.setTablePadding(0);
        // The first point sits half a step in, converted back to pixels: with a step of 60 this is
        // (60 / 2) * 3 = 90 px.
        temperatureChart.setStartStep((int) ((stepSpace / 2) * density));
        temperatureChart.setStepSpace(stepSpace);

        temperatureChart.setLineColors("#F4AA22", "#F4AA22");
        temperatureChart.setLine2Colors("#52BCFF", "#52BCFF");

        List<LineChartView.ChartPoint> points = new ArrayList<>();
        for (CityDailyResponse.DataBean dataBean : datas) {
            LineChartView.ChartPoint point = new LineChartView.ChartPoint(dataBean.getMaxTemp(), dataBean.getMinTemp());
            points.add(point);
        }

        temperatureChart.setData(points);

    }


    /**
     * The two keys written here are the ones onLazyLoad reads; a fragment made without this method
     * gets null arguments and onLazyLoad would fail on getArguments().
     */
    public static FifteenDetailFragment newInstance(int position, int cityId) {
        Bundle args = new Bundle();
        args.putInt("FifteenUserPosition", position);
        args.putInt("cityId", cityId);
        FifteenDetailFragment fragment = new FifteenDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Returns early on an empty list; otherwise pos must be a valid index, since days.get throws
     * for an out-of-range position.
     */
    private void showDay(int pos) {
        if (days == null || days.size() == 0) {
            return;
        }
        CityDailyResponse.DataBean dayBean = days.get(pos);
        maxTempText.setText(dayBean.getMaxTemp() + "°");
        dayConditionText.setText(dayBean.getDayConditiontext());
        minTempText.setText(dayBean.getMinTemp() + "°");
        nightConditionText.setText(dayBean.getNightConditiontext());
        // Numeric fields are joined with an empty string or a degree sign so setText receives text
        // rather than an int.
        aqiText.setText(dayBean.getAqi() + "");
        qualityText.setText(dayBean.getQuality());
        uvLevelText.setText(dayBean.getUvLevel());
        humidityText.setText(dayBean.getRh() + "");
        windPowerText.setText(dayBean.getWinp() + "");
        windText.setText(dayBean.getWind());
        sunriseText.setText(dayBean.getSunrise());
        sunsetText.setText(dayBean.getSunset());
        moonriseText.setText(dayBean.getMoonrise());
        moonsetText.setText(dayBean.getMoonset());


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fifteen_detail;
    }

    @Override
    protected void initActivity(View root) {
        super.initActivity(root);

        temperatureChart = root.findViewById(R.id.temperature_chart);
        dayList = root.findViewById(R.id.day_list);
        maxTempText = root.findViewById(R.id.max_temp_text);
        dayConditionText = root.findViewById(R.id.day_condition_text);
        minTempText = root.findViewById(R.id.min_temp_text);
        nightConditionText = root.findViewById(R.id.night_condition_text);
        aqiText = root.findViewById(R.id.aqi_text);
        qualityText = root.findViewById(R.id.quality_text);
        uvLevelText = root.findViewById(R.id.uv_level_text);
        humidityText = root.findViewById(R.id.humidity_text);
        windPowerText = root.findViewById(R.id.wind_power_text);
        windText = root.findViewById(R.id.wind_text);
        sunriseText = root.findViewById(R.id.sunrise_text);
        sunsetText = root.findViewById(R.id.sunset_text);
        moonriseText = root.findViewById(R.id.moonrise_text);
        moonsetText = root.findViewById(R.id.moonset_text);

        scrollView = root.findViewById(R.id.scrollView);
        // Runs on every touch event of the scroll view, so the drag event is sent many times per
        // gesture; returning false leaves the event to the scroll view so scrolling still works.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                event.getAction();
                trackStringEvent("15days_date_draft",null);
                return false;
            }
        });

        //广告容器
        adContainer = root.findViewById(R.id.adContainer);
        // Shows the placeholder for this page's ad slot in the container just found.
        showPlaceholder(AdSlot.FifteenDayAD,adContainer);
        //40天
        root.findViewById(R.id.more40_text).setOnClickListener(this);
    }


    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Arguments are read here rather than at creation, so the request waits for the lazy load.
        selectedPosition = getArguments().getInt("FifteenUserPosition", 1);
        cityId = getArguments().getInt("cityId", AppConstants.DEFAULT_CITY_ID);

        presenter.requestFifteenDetailData(cityId);
    }

    @Override
    protected void initView() {
        super.initView();

        // getFifteenDataCompleted calls notifyDataSetChanged on this adapter, so it must exist
        // before the presenter's result arrives.
        dayAdapter = new MultiTypeAdapter();
        dayAdapter.register(CityDailyResponse.DataBean.class, new WeekItemBinder());
        dayAdapter.setItems(days);

        RecyclerViewHelper.setupHorizontalListWithEmpty(getContext(), dayList, false, dayAdapter, false);

        dayAdapter.setItemClickListener(new OnItemClickListener<CityDailyResponse.DataBean>() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, CityDailyResponse.DataBean dataBean, int position) {
                // Every flag is cleared before one is set, so only the tapped day is marked; the
                // full refresh redraws the item that held the old flag as well.
                for (CityDailyResponse.DataBean bean : days) {
                    bean.setUserSelected(false);
                }

                days.get(position).setUserSelected(true);
                dayAdapter.notifyDataSetChanged();

                showDay(position);
                trackStringEvent("15days_date_click",null);

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, CityDailyResponse.DataBean dataBean, int position) {
                return false;
            }
        });
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        trackStringEvent("15days_page",null);

    }

    @Override
    protected FifteenDetailPresenter createPresenter() {
        return new FifteenDetailPresenter(this);
    }


    @Override
    public void getFifteenDataCompleted(FifteenDataBean data) {
        // A null result leaves the current list, panel and chart as they are.
        if (data == null)
            return;

        List<CityDailyResponse.DataBean> fifteenDays = data.getData();
        // Cleared and refilled rather than reassigned, so the adapter keeps showing this same
        // list.
        days.clear();

        days.addAll(fifteenDays);

        dayAdapter.notifyDataSetChanged();

        int size = fifteenDays.size();
        // Picks the start day: with selectedPosition 1 and 15 days, day 1 is shown; with a single
        // day, day 0; with no days, nothing is marked and the chart gets an empty list.
        if (size > selectedPosition) {
            fifteenDays.get(selectedPosition).setUserSelected(true);
            showDay(selectedPosition);

        } else if (size > 0) {
            fifteenDays.get(0).setUserSelected(true);
            showDay(0);
        }

        drawTemperatureChart(fifteenDays);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.more40_text){
            trackStringEvent("40days_button_click",null);
            this.trackEvent("jump_forty_day", null);
        }
    }
}
