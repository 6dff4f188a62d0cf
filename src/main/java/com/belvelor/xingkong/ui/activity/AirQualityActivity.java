/*
 * Shows air quality for the city in cityId, using one of two layouts chosen by the presenter's
 * showXinXi check. loadData passes cityId to fetchAllData, which starts the presenter requests.
 * The presenter answers through the AirQualityView callbacks, and these fill the text views and
 * refill paraList, dailyList and fifList in place. Those lists were handed to their adapters by
 * reference in initRecyclerViews, so a callback only has to mutate the list and call
 * notifyDataSetChanged. initRecyclerViews runs from initView and dereferences recycler views that
 * are assigned only in initData, so initData must run before initView.
 */
package com.belvelor.xingkong.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.android.material.tabs.TabLayout;
import com.belvelor.xingkong.base.BaseActivity;
import com.belvelor.xingkong.moduel.mvp.bean.response.AirParaResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.AirPollutionResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.AirQualityFifResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.AqiRankResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CategoryResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.DailyAirPreResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.NationAirRankResponse;
import com.belvelor.xingkong.moduel.mvp.presenter.AirQualityPresenter;
import com.belvelor.xingkong.moduel.mvp.view.AirQualityView;
import com.belvelor.xingkong.ui.views.ColorArcProgressBar;
import com.belvelor.xingkong.utils.DeepLinkUtils;
import com.belvelor.xingkong.utils.GradientUtils;
import com.belvelor.xingkong.utils.JumpType;
import com.belvelor.xingkong.utils.LevelColors;
import com.belvelor.xingkong.utils.SpUtils;
import com.belvelor.xingkong.utils.recycler.MultiTypeAdapter;
import com.belvelor.xingkong.utils.recycler.binder.OnItemClickListener;
import com.belvelor.xingkong.widget.recyclerviewempty.RecyclerViewEmptySupport;

import app.core.base.AppContext;
import app.analytics.EventTracker;
import app.analytics.PageNamed;
import com.belvelor.xingkong.R;
import app.ui.adapter2.AirParaAdapter;
import app.ui.adapter2.AirQualityFifAdapter;
import app.ui.adapter2.DailyAirPreAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 空气质量
 */
public class AirQualityActivity extends BaseActivity<AirQualityView, AirQualityPresenter> implements AirQualityView, PageNamed {

    /**
     * Like bannerAd and middleAd, this is released in onDestroy only when it is non-null.
     */
    private TTNativeExpressAd topAd;
    private ColorArcProgressBar arcProgressBar;
    private TextView indexMsgText;
    private TextView aqiMaxText;
    private RecyclerViewEmptySupport paraRecyclerView;
    /**
     * Shared by reference with paraAdapter. Its index order (PM2.5, PM10, SO₂, NO₂, O₃, CO) must
     * match the positions that getLevelDesc switches on.
     */
    private List<AirParaResponse.RecyclerViewData> paraList = new ArrayList<>();
    private MultiTypeAdapter paraAdapter;

    private MultiTypeAdapter dailyAdapter;
    private RecyclerViewEmptySupport dailyRecyclerView;
    /**
     * Shared with dailyAdapter and rebuilt by getDailyAirPreCompleted, which stores each entry
     * with its weight fields already set.
     */
    private List<DailyAirPreResponse.DataBean> dailyList = new ArrayList<>();
    private TextView maxValueText;
    /**
     * Shows half of the scale chosen from the highest daily AQI, while maxValueText shows the full
     * scale.
     */
    private TextView halfValueText;

    private TextView orderText;

    private TextView levelDescText;

    private RecyclerViewEmptySupport fifRecyclerView;
    private MultiTypeAdapter fifAdapter;
    /**
     * Shared with fifAdapter and rebuilt by getAirQualityFifDataCompleted using the same scale
     * rule as the daily list.
     */
    private List<AirQualityFifResponse.DataBean> fifList = new ArrayList<>();
    private LinearLayout fifLayout;
    /**
     * topScaleText and midScaleText are the full-scale and half-scale labels for the fif chart.
     */
    private TextView topScaleText;
    private TextView midScaleText;

    private LinearLayout cityAirLayout;


    private TTNativeExpressAd bannerAd;
    private TTNativeExpressAd middleAd;


    //获取数据
    private void fetchAllData(int id) {
        // The requests are started one after another without waiting. Each result comes back
        // through its own callback, and each callback touches only its own widgets and list, so
        // the order of arrival does not matter.
        presenter.getAirParaData(id);
        presenter.getNationAirRankData(id);
        presenter.getRankData(id);
        presenter.getDailyAirPreData(id);
        presenter.getAirQualityFifData(id);
        presenter.getAirPollutionData(id);
        //如果是新西
        if (presenter.showXinXi(SpUtils.getDspInfos(this), 106)) {
            presenter.getCategory();
        }
    }

    //设置actionBar
    private void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Uses the start colour of the city's gradient, so the bar blends with the gradient
            // that initView applies to background_layout.
            actionBar.setBackgroundDrawable(new ColorDrawable(GradientUtils.getStartColor(this, cityId)));
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.home_indicator);
            // Passing DISPLAY_HOME_AS_UP as the mask changes only that one display flag and leaves
            // the others set by the calls above.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP, ActionBar.DISPLAY_HOME_AS_UP);
            String title = actionBar.getTitle().toString();
            Spannable spannableTitle = new SpannableString(title);
            // The span covers the whole title from 0 to its length, so every character is drawn
            // white.
            spannableTitle.setSpan(new ForegroundColorSpan(Color.WHITE), 0, spannableTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            actionBar.setTitle(spannableTitle);
        }


    }


    @Override
    protected int getLayoutId() {
        // Picks the layout from the stored dsp infos. Both layouts must contain every id that
        // initData looks up, or the casts there would get null views.
        if (presenter.showXinXi(SpUtils.getDspInfos(this), 106)) {
            return R.layout.activity_air_quality_xinxi;
        } else {
            return R.layout.activity_air_quality;
        }


    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initView() {
        super.initView();
        // Reads paraRecyclerView, dailyRecyclerView and fifRecyclerView, which initData assigns,
        // so calling it before initData would dereference null fields.
        initRecyclerViews();

        GradientUtils.applyGradientBackground(AppContext.getContext(), cityId, findViewById(R.id.background_layout));
    }

    @Override
    protected void initAd() {


        super.initAd();
    }


    @Override
    protected void loadData() {
        super.loadData();
        // Loads everything for the current city by passing cityId to fetchAllData.
        fetchAllData(cityId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        initActionBar();


        // Runs after initActionBar, once the action bar colour has been set.
        initStatusBar();


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bannerAd != null) bannerAd.destroy();
        if (middleAd != null) middleAd.destroy();
        if (topAd != null) topAd.destroy();
    }

    @Override
    protected void initData() {
        super.initData();

        //如果是新西，处理一下
        if (presenter.showXinXi(SpUtils.getDspInfos(this), 106)) {
            ViewPager mViewPager = (ViewPager) findViewById(R.id.view_pager);
            TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);

        }


        // Caches the views that the callbacks later write to. Every one of them must exist in the
        // layout chosen by getLayoutId.
        aqiMaxText = (TextView) findViewById(R.id.aqi_max_text);
        arcProgressBar = (ColorArcProgressBar) findViewById(R.id.aqi_progress_bar);
        paraRecyclerView = (RecyclerViewEmptySupport) findViewById(R.id.para_recycler_view);
        dailyRecyclerView = (RecyclerViewEmptySupport) findViewById(R.id.daily_recycler_view);

        maxValueText = (TextView) findViewById(R.id.daily_max_text);
        halfValueText = (TextView) findViewById(R.id.daily_half_text);

        fifLayout = (LinearLayout) findViewById(R.id.fif_layout);
        topScaleText = (TextView) findViewById(R.id.fif_max_text);
        midScaleText = (TextView) findViewById(R.id.fif_half_text);

        orderText = (TextView) findViewById(R.id.rank_order_text);

        fifRecyclerView = (RecyclerViewEmptySupport) findViewById(R.id.fif_recycler_view);

        cityAirLayout = (LinearLayout) findViewById(R.id.city_air_layout);

        indexMsgText = (TextView) findViewById(R.id.index_msg_text);

        levelDescText = (TextView) findViewById(R.id.level_desc_text);


    }

    @Override
    protected AirQualityPresenter createPresenter() {
        return new AirQualityPresenter(this);
    }

    @Override
    public String getPageName() {
        return "yc_air_quality_page";
    }

    /**
     * 初始化recycleview
     */
    private void initRecyclerViews() {

        //空气污染
        paraAdapter = new MultiTypeAdapter();
        // Ties the RecyclerViewData item class to the AirParaAdapter binder, so each item in
        // paraList is drawn by that binder.
        paraAdapter.register(AirParaResponse.RecyclerViewData.class, new AirParaAdapter());
        // A horizontal strip shows the six pollutant cards side by side.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        paraRecyclerView.setLayoutManager(linearLayoutManager);
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        paraRecyclerView.setItemAnimator(defaultItemAnimator);
        // Passes the live paraList rather than a copy, so later clear and add calls show up after
        // a notify.
        paraAdapter.setItems(paraList);
        paraRecyclerView.setAdapter(paraAdapter);
        paraAdapter.notifyDataSetChanged();
        paraAdapter.setItemClickListener(new OnItemClickListener<AirParaResponse.RecyclerViewData>() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, AirParaResponse.RecyclerViewData item, int position) {
                //点击其中一个，设置参数
                for (AirParaResponse.RecyclerViewData data : paraList) {
                    data.setUserSelect(false);
                }

                //埋点
                EventTracker.trackClickWithParams(getPageName(), "yc_air_quality_click_switch", new HashMap<String, String>() {
                    {
                        put("name", item.getEnTitle());
                    }
                });
                item.setUserSelect(true);
                // The position indexes the same order in which getAirParaDataCompleted adds data1
                // to data6.
                levelDescText.setText(getLevelDesc(position));
                paraAdapter.notifyDataSetChanged();


            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, AirParaResponse.RecyclerViewData item, int position) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });


        //空气质量预报
        dailyAdapter = new MultiTypeAdapter();
        dailyAdapter.register(DailyAirPreResponse.DataBean.class, new DailyAirPreAdapter());
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        dailyRecyclerView.setLayoutManager(linearLayoutManager2);
        DefaultItemAnimator defaultItemAnimator2 = new DefaultItemAnimator();
        dailyRecyclerView.setItemAnimator(defaultItemAnimator2);
        dailyAdapter.setItems(dailyList);
        dailyRecyclerView.setAdapter(dailyAdapter);
        dailyAdapter.notifyDataSetChanged();

        //AirQualityFif 数据列表
        fifAdapter = new MultiTypeAdapter();
        fifAdapter.register(AirQualityFifResponse.DataBean.class, new AirQualityFifAdapter());
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(this);
        linearLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        fifRecyclerView.setLayoutManager(linearLayoutManager3);
        DefaultItemAnimator defaultItemAnimator3 = new DefaultItemAnimator();
        fifRecyclerView.setItemAnimator(defaultItemAnimator3);
        fifAdapter.setItems(fifList);
        fifRecyclerView.setAdapter(fifAdapter);
        fifAdapter.notifyDataSetChanged();
    }

    @Override
    public void getAirParaDataCompleted(AirParaResponse.DataBean response) {
        aqiMaxText.setText(response.getAqiMax() + "");
        // The level colour comes from the quality value and is applied to the arc's front font.
        int color = LevelColors.getLevelColor(response.getQuality());
        arcProgressBar.setFontFrontColor1(color);
        arcProgressBar.setMaxValues(response.getAqiMax());
        // The arc is scaled to the response's own aqiMax, so the current AQI is drawn against that
        // maximum rather than a fixed one.
        arcProgressBar.setCurrentValues(response.getAqi());
        arcProgressBar.setUnit(response.getLevelIndex());

        // Resets the description to PM2.5 (position 0) to match data1, which is built already
        // selected.
        levelDescText.setText(getLevelDesc(0));

        //防护建议
        indexMsgText.setText(response.getIndexMsg());


        // The seventh argument marks the card as selected: true only for PM2.5, false for the
        // other five.
        AirParaResponse.RecyclerViewData data1 = new AirParaResponse.RecyclerViewData("可入肺颗粒物", "PM2.5", "μg/m³", response.getPm25Level() + "", response.getPm25(), response.getPm25Color(), true, "hint1");
        AirParaResponse.RecyclerViewData data2 = new AirParaResponse.RecyclerViewData("可吸入颗粒物", "PM10", "μg/m³", response.getPm10Level() + "", response.getPm10(), response.getPm10Color(), false, "hine2");
        AirParaResponse.RecyclerViewData data3 = new AirParaResponse.RecyclerViewData("二氧化硫", "SO₂", "μg/m³", response.getSo2Level() + "", response.getSo2(), response.getSo2Color(), false, "hint3");
        AirParaResponse.RecyclerViewData data4 = new AirParaResponse.RecyclerViewData("二氧化氮", "NO₂", "μg/m³", response.getNo2Level() + "", response.getNo2(), response.getNo2Color(), false, "hint4");
        AirParaResponse.RecyclerViewData data5 = new AirParaResponse.RecyclerViewData("臭氧", "O₃", "μg/m³", response.getO3Level() + "", response.getO3(), response.getO3Color(), false, "hinsdfsd");
        AirParaResponse.RecyclerViewData data6 = new AirParaResponse.RecyclerViewData("一氧化碳", "CO", "μg/m³", response.getCoLevel() + "", response.getCo(), response.getCoColor(), false, "sfsdf");
        // Clearing before adding keeps a repeated callback from duplicating the six cards.
        paraList.clear();
        paraList.add(data1);
        paraList.add(data2);
        paraList.add(data3);
        paraList.add(data4);
        paraList.add(data5);
        paraList.add(data6);
        paraAdapter.notifyDataSetChanged();

    }

    @Override
    public void getAirParaDataFailed(AirParaResponse response) {

    }

    @Override
    public void getNationAirRankDataCompleted(NationAirRankResponse.DataBean data) {
    }

    @Override
    public void getNationAirRankDataFailed(NationAirRankResponse response) {

    }

    @Override
    public void getAqiRankDataCompleted(AqiRankResponse.DataBean data) {
        Log.e("AirQualityActivity", "getAqiRankDataCompleted: ");

        // Converts the numeric rank to text by string concatenation.
        orderText.setText(data.getOrder() + "");

        //点击跳转到空气质量排行
        cityAirLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = "https://h5.forecast.example#/homeCityAir?cityId=" + cityId + "&change=0&platform=android";

                // Opens the city ranking page as an in-app H5 view without a title bar.
                DeepLinkUtils.openLink(AirQualityActivity.this, JumpType.JUMP_INNER_H5_NO_TITLE.getValue(), url);
            }
        });
    }

    @Override
    public void getAqiRankDataFailed(AqiRankResponse response) {

    }

    @Override
    public void getCategoryCompleted(List<CategoryResponse.DataBean> list) {

    }

    @Override
    public void getCategoryFailed(CategoryResponse response) {

    }

    @Override
    public void getDailyAirPreCompleted(List<DailyAirPreResponse.DataBean> response) {
        dailyList.clear();


        // Starts at 100. The branches below always overwrite it once the list is non-empty.
        int tempScale = 100;
        // Collections.max throws on an empty list, so a null or empty list leaves dailyList
        // cleared and returns early.
        if (response == null || response.size() == 0) {
            dailyAdapter.notifyDataSetChanged();
            return;
        }
        // Collections.max returns the entry with the highest AQI. The subtraction comparator gives
        // the sign that max needs for ordinary AQI values.
        DailyAirPreResponse.DataBean maxData = Collections.max(response, new Comparator<DailyAirPreResponse.DataBean>() {
            @Override
            public int compare(DailyAirPreResponse.DataBean o1, DailyAirPreResponse.DataBean o2) {
                return o1.getAqi() - o2.getAqi();
            }

        });
        int maxValue = maxData.getAqi();
        //根据最大 AQI 选择刻度
        if (maxValue <= 100) {
            tempScale = 100;
        } else if (maxValue > 300) {
            tempScale = 500;
        } else {
            tempScale = 300;
        }


        maxValueText.setText(tempScale + "");
        halfValueText.setText(tempScale / 2 + "");


        //设置权重
        for (DailyAirPreResponse.DataBean data : response) {
            data.setTotalNumWeight(tempScale);
            // Uses integer arithmetic. For AQI 180 on scale 300, weight is 180*300/500 = 108
            // against a total of 300, so weight over total works out to AQI over 500, apart from
            // rounding.
            data.setWeight(data.getAqi() * tempScale / 500);

            dailyList.add(data);
        }
        dailyAdapter.notifyDataSetChanged();


    }

    @Override
    public void getDailyAirPreDataFailed(DailyAirPreResponse response) {
        // Shows only the server message; dailyList and the labels keep whatever they already held.
        Toast.makeText(context, response.getMsg(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getAirQualityFifDataCompleted(List<AirQualityFifResponse.DataBean> response) {
        fifList.clear();

        // A null or empty response hides the whole fif block and returns before Collections.max,
        // which would throw on an empty list.
        if (response == null || response.size() == 0) {
            fifLayout.setVisibility(View.GONE);
            return;
        }

        //获取最大值
        AirQualityFifResponse.DataBean maxData = Collections.max(response, new Comparator<AirQualityFifResponse.DataBean>() {
            @Override
            public int compare(AirQualityFifResponse.DataBean o1, AirQualityFifResponse.DataBean o2) {
                return o1.getAqi() - o2.getAqi();
            }

        });
        int maxValue = maxData.getAqi();

        //根据最大 AQI 选择刻度
        int tempScale = 100;
        // Uses the same three bands as the daily forecast: 100, 300 or 500.
        if (maxValue <= 100) {
            tempScale = 100;
        } else if (maxValue > 300) {
            tempScale = 500;
        } else {
            tempScale = 300;
        }

        topScaleText.setText(tempScale + "");
        midScaleText.setText(tempScale / 2 + "");

        //设置权重
        for (AirQualityFifResponse.DataBean data : response) {

            data.setTotalNumWeight(tempScale);
            // Same formula as the daily list. For example, AQI 60 on scale 100 gives 60*100/500 =
            // 12 against a total of 100.
            data.setWeight(data.getAqi() * tempScale / 500);

            fifList.add(data);
        }
        fifAdapter.notifyDataSetChanged();


    }

    @Override
    public void geAirQualityFifDataFailed(AirQualityFifResponse response) {
    }

    @Override
    public void getAirPollutionDataCompleted(List<AirPollutionResponse.DataBean> response) {

    }

    @Override
    public void getAirPollutionDataFailed(AirPollutionResponse response) {

    }

    //根据污染物位置获取描述
    private String getLevelDesc(int position) {
        // Any position outside 0 to 5 falls through the switch and returns this empty string.
        String desc = "";
        switch (position) {
            case 0:
                desc = "PM2.5颗粒小，易吸入。容易引发心脏病、哮喘、肺部硬化及慢性支气管炎等疾病。";
                break;
            case 1:
                desc = "PM10可吸入颗粒物容易引起呼吸道感染、鼻炎、慢性咽炎、慢性支气管炎、支气管哮喘等。";
                break;
            case 2:
                desc = "SO₂二氧化硫可形成烟雾和气溶胶，随呼吸进入肺部，使人呼吸困难，并损伤肺部。";
                break;
            case 3:
                desc = "NO₂二氧化氮吸入过多易刺激眼睛和上呼吸道，造成咽部不适、干咳等。";
                break;
            case 4:
                desc = "O₃臭氧过高能迅速转化为活性很强的自由基-超氧基使不饱和脂肪酸氧化，从而造成细胞损伤。";
                break;
            case 5:
                desc = "CO一氧化碳低浓度会让人有恶心、头晕、疲惫等症状，而高浓度的CO会危及生命。";
                break;
        }
        return desc;
    }


}
