/*
 * Shows one city's weather home page and the ad slots around it, with all data coming from a
 * HomeCityPresenter whose results land in the HomeCityView callbacks. Loading happens in two
 * stages. First, onLazyLoad asks only for the ad configuration. Then each ad-config callback
 * (cached, fresh or failed) calls initViews, which fires the city data requests, inflates the
 * stubbed layout once, looks up the views and installs listeners and adapters. Several sections
 * depend on more than one callback: bindRainData rebuilds the rain block from the area, the
 * two-hour rain data and the rolling ad 3 state; the forty-day entry needs both ad 8 and a "CN"
 * area; and the unusual strip competes with rolling ad 2. The selected city lives in cityInfo, and
 * picking a new one through onActivityResult resets per-city state and starts the same
 * ad-then-data cycle again.
 */
package app.home.city;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.belvelor.xingkong.base.BaseFragment;
import com.belvelor.xingkong.moduel.mvp.bean.entity.CityInfoBean;
import com.belvelor.xingkong.moduel.mvp.bean.response.AdCloudResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CategoryResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityCurrentResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityDailyResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityFortyForecastResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityFortyResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityHourlyResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityLifeIndexPartResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityNowResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CitySunMoonResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityUnusualResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityWarnTipResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.TopicResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.TwoHourRainResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.TyphoonResponse;
import com.belvelor.xingkong.moduel.mvp.presenter.HomeCityPresenter;
import com.belvelor.xingkong.moduel.mvp.view.HomeCityView;
import com.belvelor.xingkong.net.NetWorkUtils;
import com.belvelor.xingkong.ui.launch.LaunchActivity;
import com.belvelor.xingkong.utils.DeepLinkUtils;
import com.belvelor.xingkong.utils.ImageLoader;
import com.belvelor.xingkong.utils.JsonUtils;
import com.belvelor.xingkong.utils.JumpType;
import com.belvelor.xingkong.utils.Logger2;
import com.belvelor.xingkong.utils.RecyclerViewHelper;
import com.belvelor.xingkong.utils.ScreenUtils;
import com.belvelor.xingkong.utils.SpUtils;
import com.belvelor.xingkong.utils.ToastUtils;
import com.belvelor.xingkong.utils.TrackingClickListener;
import com.belvelor.xingkong.utils.recycler.MultiTypeAdapter;
import com.belvelor.xingkong.utils.recycler.binder.OnItemClickListener;
import com.belvelor.xingkong.utils.ttad.BannerAdHelper;
import com.belvelor.xingkong.utils.ttad.KsSdkInitializer;
import com.belvelor.xingkong.utils.ttad.TTSdkInitializer;
import com.belvelor.xingkong.widget.animationView.RainView;
import com.belvelor.xingkong.widget.chartView.LineChartRainView;
import com.belvelor.xingkong.widget.dialog.NetErrorDialog;
import com.belvelor.xingkong.widget.recyclerviewempty.RecyclerViewEmptySupport;

import weather.sdk.core.R;
import app.weather.forecast.DailyTempBinder;
import app.weather.forecast.HourlyItemBinder;
import weather.sdk.core.config.AppConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the presenter's view and as the holder of every widget reference; createPresenter
 * builds the presenter with this fragment as its view.
 */
public class HomeCityFragment extends BaseFragment<HomeCityView, HomeCityPresenter> implements HomeCityView {

    /**
     * Every widget field below is assigned in bindViews from the inflated stub. Each stays null
     * until initViews has run, so callbacks that touch these fields rely on arriving after that
     * point.
     */
    LinearLayout skyLayout;
    LinearLayout unusualLayout;
    TextView unusualText;
    RecyclerViewEmptySupport dailyList;
    RecyclerViewEmptySupport hourlyList;
    LinearLayout adLayout1;
    ImageView adIcon1;
    TextView adTitle1;
    LinearLayout rollAdLayout2;
    TextView rollAdText2;
    LinearLayout ad2Layout;
    TextView rollAdText3;
    ImageView closeAd3Button;
    LinearLayout ad4Layout;
    LinearLayout ad7Layout;
    LinearLayout fortyDayLayout;
    LinearLayout topicLayout;
    LinearLayout ad12Layout;
    LinearLayout closableAdLayout;
    TextView closableAdText;
    ImageView closeAdButton;
    LinearLayout banner5Layout;
    FrameLayout banner5Container;
    LinearLayout banner9Layout;
    FrameLayout banner9Container;
    LinearLayout ad10Layout;
    TextView currentTempText;
    TextView conditionText;
    TextView maxTempText;
    TextView minTempText;
    TextView rainModeText;
    ImageView tempIcon;
    TextView qualityText;
    LinearLayout warnLayout;
    TextView forecastText;
    TextView rainTimesLabel;
    LinearLayout forecastLayout;
    ImageView warnIcon1;
    TextView warnText1;
    ImageView warnIcon2;
    TextView warnText2;
    LinearLayout warnSecondLayout;
    LinearLayout cityTipLayout;
    LinearLayout airQualityLayout;
    TextView rainToggleButton;
    LineChartRainView rainChart;
    LinearLayout minuteRainLayout;
    LinearLayout hourlyRainLayout;
    RainView rainAnimation;
    TextView rainDescText;
    ImageView rainToggleIcon;
    LinearLayout rainInfoLayout;
    LinearLayout currentInfoLayout;
    LinearLayout typhoonLayout;
    ImageView typhoonSpinner;
    TextView cityNameText;
    TextView dateText;
    TextView windText;
    TextView newsButton;
    ImageView bgImage;
    TextView rainCountText;
    LinearLayout rainContainer;
    LinearLayout forecastTabLayout;
    LinearLayout weeklyLayout;
    ImageView forecastIcon;
    TextView forecastTempText;
    /**
     * Both adapters are rebuilt by setupAdapters on every initViews call; the data callbacks
     * notify whichever instance is current.
     */
    private MultiTypeAdapter hourlyAdapter;
    private MultiTypeAdapter dailyAdapter;
    /**
     * The hourly and daily callbacks clear and refill these lists in place, then notify the
     * adapter each list was passed to with setItems. So these fields must keep pointing at the
     * same list objects and never be reassigned.
     */
    private List<CityHourlyResponse.DataBean> hourlyItems = new ArrayList<>();
    private List<CityDailyResponse.DataBean> dailyItems = new ArrayList<>();
    /**
     * Refilled in place by showAD10 whenever that method receives a non-empty list.
     */
    private List<AdCloudResponse.Result3Bean> ad10Items = new ArrayList<>();
    /**
     * Refilled in place by getTopicDataCompleted; a null or empty response leaves it empty.
     */
    private List<TopicResponse.DataBean> topicItems = new ArrayList<>();
    /**
     * The last unusual-weather response. updateUnusualVisibility reads it together with adRoll2,
     * because either the unusual callback or showAD2 may arrive first.
     */
    private CityUnusualResponse.DataBean unusualData;
    /**
     * Kept so getCityDailyDataCompleted can hand the new list to the binder before the daily
     * adapter is notified.
     */
    private DailyTempBinder dailyBinder;
    /**
     * Set the first time the minute-rain chart animation plays, whether from the toggle button or
     * from the automatic switch in bindRainData, so the animation runs at most once. Nothing in
     * this class sets it back to false.
     */
    private boolean rainChartDrawn = false;
    /**
     * Holds the selected city id and area. The id comes from the constructor and from
     * onActivityResult; the area comes from live data or the city picker result. Every request and
     * link reads the id from here at the moment it runs, not when the listener was made.
     */
    private CityInfoBean cityInfo = new CityInfoBean();

    /**
     * The lint suppression is needed because the city id arrives as a constructor argument, while
     * the framework re-creates fragments through the no-argument constructor.
     */
    @SuppressLint("ValidFragment")
    public HomeCityFragment(int cityId) {
        // Only the id is set here; the area stays unset until live data or the city picker
        // provides it, so the rain block treats the city as outside "CN" until then.
        cityInfo.setCityId(cityId);
        Logger2.info("--------HomeCityFragment--城市id：" + cityId);
    }

    /**
     * The framework re-creates the fragment with this after a configuration change; it shows the
     * stored city.
     */
    public HomeCityFragment() {
        this(SpUtils.getCityId(app.core.base.AppContext.getContext()));
    }

    /**
     * 初始化视图和数据
     */
    private void initViews() {
        //初始化城市信息
        requestCityData(true);

        //这里是去除上次显示的空布局
        View emptyView = rootView.findViewById(R.id.empty_layout);
        // findViewById returns null when no empty layout is present, so removal happens only when
        // one exists. The view's own parent is used, so removal works at any depth in the tree.
        if (emptyView != null) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        }
        // A ViewStub can be inflated only once. After that it leaves the hierarchy and this lookup
        // returns null, which is why the inflated view is cached in stubView and the stub is
        // touched only while stubView is still null.
        ViewStub stub = (ViewStub) rootView.findViewById(R.id.view_stub_home_city);
        if (stubView == null) {
            stubView = stub.inflate();
        }
        // bindViews must come first, because it assigns the fields that setupClickListeners and
        // setupAdapters dereference. The city requests were already issued above, before any view
        // was looked up. All three steps run again on each initViews call, replacing the listeners
        // and adapters on the same views.
        bindViews(stubView);
        setupClickListeners(stubView);
        setupAdapters();
    }

    /**
     * 处理广告云返回数据
     * @param sources 渠道信息
     */
    private void initAdSdks(List<AdCloudResponse.SourceInfosBean> sources) {
        // Walks every ad source in the configuration. Source id 1 initialises one SDK with its app
        // id and prepares the banner helper with the host activity; id 3 initialises the other
        // SDK; any other id is skipped. Both init callbacks route here, so this can run once per
        // callback.
        for (AdCloudResponse.SourceInfosBean source : sources) {
            if (source.getSourceId() == 1) {
                TTSdkInitializer.init(context.getApplicationContext(), source.getAppId()); // 初始化穿山甲 SDK
                BannerAdHelper.createAdNative(getActivity());
            } else if (source.getSourceId() == 3) {
                KsSdkInitializer.init(context.getApplicationContext(), source.getAppId());
            }
        }
    }

    //设置适配器
    private void setupAdapters() {
        // Initialize hourly items and adapter
        hourlyAdapter = new MultiTypeAdapter();
        // HourlyItemBinder binds each CityHourlyResponse.DataBean in hourlyItems. The list is
        // shared by reference, so a later refill only needs a notify, not a new setItems.
        hourlyAdapter.register(CityHourlyResponse.DataBean.class, new HourlyItemBinder());
        hourlyAdapter.setItems(hourlyItems);
        RecyclerViewHelper.setupHorizontalListWithEmpty(activity, hourlyList, false, hourlyAdapter, false);

        hourlyAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object data, int position) {
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object data, int position) {
                return false;
            }
        });

        // Initialize daily items and adapter
        dailyAdapter = new MultiTypeAdapter();
        dailyBinder = new DailyTempBinder();
        dailyAdapter.register(CityDailyResponse.DataBean.class, dailyBinder);
        RecyclerViewHelper.setupHorizontalListWithEmpty(activity, dailyList, false, dailyAdapter, false);
        dailyAdapter.setItems(dailyItems);
        dailyAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object data, int position) {
                if (dspInfos == null) {
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object data, int position) {
                return false;
            }
        });
    }

    //点击事件
    private void setupClickListeners(View inflate) {

        skyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //ad4点击
        ad4Layout.setOnClickListener(new TrackingClickListener("shouye_xiaoshi", new
                View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }));

        //异常点击
        unusualLayout.setOnClickListener(new TrackingClickListener("yichang", new
                View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (currentData == null) {

                        }
                    }
                }));

        newsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The city id is read from cityInfo at click time, so after a city change the news
                // page opens for the new city without the listener being reinstalled.
                String url = "https://news.forecast.example#/newsMessageDetail?cityId=" + cityInfo.getCityId() + "&platform=android";
                DeepLinkUtils.openLink(getActivity(), JumpType.JUMP_INNER_H5_NO_TITLE.getValue(), url);
            }
        });


        fortyDayLayout.setOnClickListener(new TrackingClickListener("shouye_sishiri", new
                View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dspInfos == null) {
                        }
                    }
                }));

        forecastLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dspInfos == null) {
                }
            }
        });
        // This control is looked up from the inflated stub on the spot rather than kept in a
        // field.
        inflate.findViewById(R.id.img_city_chg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        forecastTabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        weeklyLayout.setOnClickListener(new TrackingClickListener("shouye_zhoubao", new
                View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }));
        airQualityLayout.setOnClickListener(new TrackingClickListener("shouye_kongqizhiliang", new
                View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds the air-quality page address on each click from the current city
                        // id, logs it, and opens it as an inner page without a title bar.
                        StringBuilder builder = new StringBuilder();
                        builder.append("http://air.forecast.example/#/");
                        builder.append("air?country=0&cityId=" + cityInfo.getCityId() + "&platform=android");
                        Log.e(">>>", builder.toString());
                        DeepLinkUtils.openLink(getActivity(), JumpType.JUMP_INNER_H5_NO_TITLE.getValue(), builder.toString());
                    }
                }));
    }


    /**
     * 请求广告云
     */
    private void loadAdCloud(int cityId) {
        // The city id argument is not passed on, because the presenter call takes none. Data is
        // later loaded for whatever cityInfo holds when an ad callback reaches initViews, which is
        // why onActivityResult updates cityInfo before calling this method.
        presenter.getAdCloud();

    }

    /*
     *绑定降雨曲线图
     *  @param data 降雨数据
     */
    private void bindRainChart(TwoHourRainResponse.DataBean data) {
        //设置曲线样式
        rainChart.setBezierLine(true);
        //计算步长
        int availableWidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 65.0F);
        float density = ScreenUtils.getDensity(context);
        // getPrecipitation must be non-null here; bindRainData checks this before calling.
        Logger2.info("-------------长度：" + data.getPrecipitation().size());
        // Spreads the points over the screen width minus 65 dp. For example, a 1080 px screen at
        // density 3 leaves 1080 - 195 = 885 px, and 120 points give 885 / 120 = 7 px per step
        // after integer division. Math.max keeps an empty list from causing a division by zero.
        int stepSpace = availableWidth / Math.max(1, data.getPrecipitation().size());
        rainChart.setStepSpace(stepSpace);

        // 设置渐变色
        rainChart.setGradientColors("#FFB6D1FF", "#FF5DCAFF");

        // 转换数据格式
        List<LineChartRainView.DataPoint> dataPoints = new ArrayList<>();
        // Each string is converted separately; one value that is not a number makes
        // Float.parseFloat throw NumberFormatException, and the chart is left without new data.
        for (String value : data.getPrecipitation()) {
            // Scales by 100 and truncates, so "0.25" becomes 25 and "0.129" becomes 12.
            int intValue = (int) (Float.parseFloat(value) * 100);
            // 限制最大值为48
            if (intValue > 48) {
                // Caps the point height: "0.6" scales to 60 and is drawn as 48, and any larger
                // value is drawn at the same height.
                intValue = 48;
            }
            dataPoints.add(new LineChartRainView.DataPoint(intValue));
        }
        // The data is set after the curve style, step and colours are set. The animation itself is
        // played only from bindRainData or the toggle.
        rainChart.setData(dataPoints);
        rainChart.setTablePadding(0);
        // Offsets the first point by ten density units, for example 30 px at density 3; the cast
        // truncates fractional results, so density 2.625 gives 26.
        rainChart.setStartStep((int) (density * 10));
    }

    /**
     * 绑定降雨信息
     *
     * @param rainInfo 描述
     */
    private void bindRainDesc(TwoHourRainResponse.DataBean rainInfo) {
        // The description is set in both cases; only the rain animation view depends on the sunny
        // flag, being hidden when sunny and shown otherwise.
        rainDescText.setText(rainInfo.getDescription());
        if (rainInfo.isIsSunny()) {
            rainAnimation.setVisibility(View.GONE);
        } else {
            rainAnimation.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Looks up every widget field from the inflated stub view. An id missing from the layout
     * leaves its field null, and any later callback that uses that field would fail on it.
     */
    private void bindViews(View view) {
        // Top sky section
        skyLayout = view.findViewById(R.id.sky_layout);

        // unusual indicator
        unusualLayout = view.findViewById(R.id.unusual_layout);
        unusualText = view.findViewById(R.id.unusual_text);

        //天气预报半月指数
        dailyList = view.findViewById(R.id.daily_list);
        hourlyList = view.findViewById(R.id.hourly_list);

        //广告1
        adLayout1 = view.findViewById(R.id.ad_layout1);
        adIcon1 = view.findViewById(R.id.ad_icon1);
        adTitle1 = view.findViewById(R.id.ad_title1);
        //广告2
        rollAdLayout2 = view.findViewById(R.id.roll_ad_layout2);
        rollAdText2 = view.findViewById(R.id.roll_ad_text2);
        //广告3
        ad2Layout = view.findViewById(R.id.ad2_layout);
        rollAdText3 = view.findViewById(R.id.roll_ad_text3);
        closeAd3Button = view.findViewById(R.id.close_ad3_button);
        //广告4
        ad4Layout = view.findViewById(R.id.ad4_layout);
        //广告7
        ad7Layout = view.findViewById(R.id.ad7_layout);
        fortyDayLayout = view.findViewById(R.id.forty_day_layout);
        //广告11
        topicLayout = view.findViewById(R.id.topic_header);
        //广告12
        ad12Layout = view.findViewById(R.id.ad12_layout);
        //广告6
        closableAdLayout = view.findViewById(R.id.closable_ad_layout);
        closableAdText = view.findViewById(R.id.closable_ad_text);
        closeAdButton = view.findViewById(R.id.close_ad_button);
        //广告5
        banner5Layout = view.findViewById(R.id.banner5_layout);
        banner5Container = view.findViewById(R.id.banner5_container);
        //广告9
        banner9Layout = view.findViewById(R.id.banner9_layout);
        banner9Container = view.findViewById(R.id.banner9_container);
        //广告10
        ad10Layout = view.findViewById(R.id.ad10_layout);
        // Current weather section
        currentTempText = view.findViewById(R.id.current_temp_text);
        conditionText = view.findViewById(R.id.condition_text);
        maxTempText = view.findViewById(R.id.max_temp_text);
        minTempText = view.findViewById(R.id.min_temp_text);
        rainModeText = view.findViewById(R.id.rain_mode_text);
        warnLayout = view.findViewById(R.id.warn_layout);
        tempIcon = view.findViewById(R.id.temp_icon);

        qualityText = view.findViewById(R.id.quality_text);

        // Rain forecast section
        forecastText = view.findViewById(R.id.forecast_text);
        rainTimesLabel = view.findViewById(R.id.rain_times_label);
        forecastLayout = view.findViewById(R.id.forecast_layout);
        warnIcon1 = view.findViewById(R.id.warn_icon1);
        warnText1 = view.findViewById(R.id.warn_text1);

        warnIcon2 = view.findViewById(R.id.warn_icon2);
        warnText2 = view.findViewById(R.id.warn_text2);

        warnSecondLayout = view.findViewById(R.id.warn_second_layout);
        cityTipLayout = view.findViewById(R.id.city_tip_layout);
        airQualityLayout = view.findViewById(R.id.aqi_layout);

        rainToggleButton = view.findViewById(R.id.rain_toggle_button);
        rainChart = view.findViewById(R.id.rain_chart);
        minuteRainLayout = view.findViewById(R.id.minute_rain_layout);
        hourlyRainLayout = view.findViewById(R.id.hourly_rain_layout);
        rainAnimation = view.findViewById(R.id.rain_animation);
        rainDescText = view.findViewById(R.id.rain_desc_text);
        rainToggleIcon = view.findViewById(R.id.rain_toggle_icon);
        rainInfoLayout = view.findViewById(R.id.rain_info_layout);
        currentInfoLayout = view.findViewById(R.id.current_info_layout);
        typhoonLayout = view.findViewById(R.id.typhoon_layout);
        typhoonSpinner = view.findViewById(R.id.typhoon_spinner);
        cityNameText = view.findViewById(R.id.city_name_text);
        dateText = view.findViewById(R.id.date_text);
        windText = view.findViewById(R.id.wind_text);
        bgImage = view.findViewById(R.id.bg_image);
        newsButton = view.findViewById(R.id.news_button);
        forecastTabLayout = view.findViewById(R.id.forecast_tab_layout);
        weeklyLayout = view.findViewById(R.id.weekly_layout);
        forecastIcon = view.findViewById(R.id.forecast_icon);
        forecastTempText = view.findViewById(R.id.forecast_temp_text);
        rainCountText = view.findViewById(R.id.rain_count_text);
        rainContainer = view.findViewById(R.id.rain_container);

    }

    /**
     * 请求城市数据
     */
    private void requestCityData(boolean all) {
        // Issues every per-city request in turn for the id cityInfo holds at call time. Each
        // result comes back through its own HomeCityView callback, so no callback may assume
        // another has already run.
        int cityId = cityInfo.getCityId();
        //实况
        presenter.getCityNowData(cityId);
        //预警
        presenter.getCityWarnTipsData(cityId);
        //24小时
        presenter.getCityHourlyData(cityId);
        //日
        presenter.getCityDailyData(cityId);
        //40天
        presenter.getFortyForecastData(cityId);
        //两小时精准降雨
        presenter.getTwoHourRainData(cityId);
        //异常、生活指数、日出日落
        presenter.getCityUnusualData(cityId);
        presenter.getLifeIndexPartData(cityId);
        presenter.getSunMoonTimeData(cityId);
        //专题
        presenter.getTopic(cityId);
        //分类
        if (!all) {
            // The category list is requested only when all is false; the one call in this class,
            // from initViews, passes true.
            presenter.getCategory();
        }

        // The typhoon request takes no city id, unlike every request above it.
        presenter.getTyphoonData();

    }


    @Override
    protected int getLayoutId() {
        // The fragment's root layout; the page body sits in a ViewStub inside it that initViews
        // inflates on the first pass.
        return R.layout.activity_home_2;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Only the ad configuration is requested here; the city data follows once one of the ad
        // callbacks calls initViews.
        loadAdCloud(cityInfo.getCityId());
    }

    @Override
    protected void initView() {
        super.initView();
        if (cityInfo == null) {
            return;
        }
        //网络检测
        if (!NetWorkUtils.isNetworkAvailable(context)) {
            // With no network, a dialog is shown whose retry button checks the network again.
            NetErrorDialog errorDialog = new NetErrorDialog(getActivity());
            errorDialog.setListener(new NetErrorDialog.OnRetryListener() {
                @Override
                public void onReload() {
                    // While the network is still down, retry keeps the dialog open and shows a
                    // toast. Once it is up, the dialog closes and onLazyLoad requests the ad
                    // configuration again, restarting the whole load.
                    if (!NetWorkUtils.isNetworkAvailable(context)) {
                        ToastUtils.showToast("网络错误,请稍检查网络状态");
                    } else {
                        errorDialog.dismiss();
                        onLazyLoad();
                    }
                }
            });
            errorDialog.show();
        }


    }

    @Override
    protected HomeCityPresenter createPresenter() {
        // The presenter holds this fragment as its view; its results come back through the
        // HomeCityView methods below.
        return new HomeCityPresenter(this);
    }

    //-----接口返回数据
    @Override
    public void getCityCurrentDataCompleted(CityCurrentResponse.DataBean res) {
        // Writes the same temperature and condition views as getCityNowDataCompleted, but without
        // a degree sign on max and min, so whichever of the two arrives later decides what is
        // shown.
        Logger2.debug("获取首页当前数据成功res：" + JsonUtils.toJsonOrThrow(res));
        currentTempText.setText("" + res.getTemp());
        conditionText.setText(res.getConditiontext());
        maxTempText.setText("" + res.getMaxtemp());
        minTempText.setText("" + res.getMintemp());
    }

    @Override
    public void getCityWarnTipsDataCompleted(CityWarnTipResponse.DataBean res) {

        Logger2.debug("获取城市预警提示res：" + JsonUtils.toJsonOrThrow(res));
        // Shows at most two alarms. None hides both rows; one fills only the first row; two or
        // more fill both rows from the first two entries, and any further alarms are not shown.
        // getAlarms must not return null.
        if (res.getAlarms().size() == 0) {
            warnLayout.setVisibility(View.GONE);
            warnSecondLayout.setVisibility(View.GONE);
        } else {
            warnLayout.setVisibility(View.VISIBLE);
            if (res.getAlarms().size() == 1) {

                warnSecondLayout.setVisibility(View.GONE);
                warnLayout.setVisibility(View.VISIBLE);
                showWarnFirst(res.getAlarms().get(0).getLevel(), res.getAlarms().get(0).getEventType());
            } else if (res.getAlarms().size() > 1) {
                warnSecondLayout.setVisibility(View.VISIBLE);
                warnLayout.setVisibility(View.VISIBLE);
                showWarnFirst(res.getAlarms().get(0).getLevel(), res.getAlarms().get(0).getEventType());
                showWarnSecond(res.getAlarms().get(1).getLevel(), res.getAlarms().get(1).getEventType());
            }
        }

        // Both warning listeners are installed again on every warning callback, replacing the
        // earlier ones.
        warnLayout.setOnClickListener(new TrackingClickListener("shouye_yujing", new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        }));

        warnSecondLayout.setOnClickListener(new TrackingClickListener("shouye_yujing", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        }));
    }

    @Override
    public void getCityHourlyDataCompleted(List<CityHourlyResponse.DataBean> res) {
        Logger2.debug("获取城市24小时成功res：" + JsonUtils.toJsonOrThrow(res));
        // Replaces the hourly rows in place and redraws them all; an empty response leaves the
        // strip empty.
        hourlyItems.clear();
        hourlyItems.addAll(res);
        hourlyAdapter.notifyDataSetChanged();

    }

    @Override
    public void getCityDailyDataCompleted(List<CityDailyResponse.DataBean> res) {

        Logger2.debug("获取城市15日成功res：" + JsonUtils.toJsonOrThrow(res));
        // The binder receives the full new list before the rows are replaced and redrawn, so
        // whatever range it derives is ready when the rows rebind.
        dailyBinder.updateTempRange(res);
        dailyItems.clear();
        dailyItems.addAll(res);
        dailyAdapter.notifyDataSetChanged();

    }

    @Override
    public void getCityFortyDataCompleted(List<CityFortyResponse.DataBean> res) {
        Logger2.debug("获取40日城市详情成功res：" + JsonUtils.toJsonOrThrow(res));
    }

    @Override
    public void getCityFortyForecastCompleted(CityFortyForecastResponse.DataBean res) {
        Logger2.debug("获取40日预报成功res：" + JsonUtils.toJsonOrThrow(res));
        // Chooses one headline. When both the up and down counts are 0, the text from getContext
        // is shown. Otherwise a non-zero down count wins over the up count: for example, up 3 and
        // down 2 shows 2 with the drop icon, while up 3 and down 0 shows 3 with the rise icon.
        if (res.getUpTemp() == 0 & res.getDownTemp() == 0) {
            // Only the text changes in this branch; the count and icon keep whatever an earlier
            // response set.
            forecastText.setText(res.getContext());
        } else if (res.getDownTemp() != 0) {
            forecastTempText.setText(res.getDownTemp() + "");
            forecastText.setText("次降温");
            Drawable sz = getResources().getDrawable(R.drawable.icon_drop);

            forecastIcon.setImageDrawable(sz);
        } else {
            forecastTempText.setText(res.getUpTemp() + "");
            forecastText.setText("次升温");
            Drawable sz = getResources().getDrawable(R.drawable.icon_up);
            forecastIcon.setImageDrawable(sz);
        }
        // The rain count and its label are written in every branch.
        rainCountText.setText(res.getRainCount() + "");
        rainTimesLabel.setText("次降水");
    }


    @Override
    public void getCityNowDataCompleted(CityNowResponse.DataBean res) {
        // currentData must be stored before updateSishiriVisibility runs, because that check reads
        // the area from it.
        currentData = res;
        updateSishiriVisibility();
        Logger2.debug("获取首页实况数据：" + JsonUtils.toJsonOrThrow(res));
        currentInfoLayout.setVisibility(View.VISIBLE);
        ImageLoader.loadImageUrl(context, res.getBgImage(), bgImage);
        // Joins the wind direction, the wind force with its unit, and the humidity as a percentage
        // into one line.
        windText.setText(res.getWIND() + " " + res.getWINP() + "级" + " | 湿度" + res.getHUMI() + "%");
        String name = res.getCityName();
        cityNameText.setText(res.getCityName());
        // The city name is stored through saveCityArea. onActivityResult writes the picker's
        // result extra through the same call, so the stored value is whichever was written last.
        SpUtils.saveCityArea(getContext(), res.getCityName());
        dateText.setText(res.getFormatSolarDate() + " " + res.getFormatWeek() + " " + res.getFormatLunarDate());
        currentTempText.setText(res.getTEMP() + "");
        conditionText.setText(res.getCONDITIONSTEXT());
        // Overwrites the views set by getCityCurrentDataCompleted, adding a degree sign to max and
        // min.
        maxTempText.setText(res.getMAXTEM() + "°");
        minTempText.setText(res.getMINTEM() + "°");
        Drawable sz = getResources().getDrawable(R.drawable.icon_tmp);
        tempIcon.setImageDrawable(sz);
        qualityText.setText(res.getQuality() + " " + res.getAqi());
        airQualityLayout.setVisibility(View.VISIBLE);
        // The live data tells the city's area, which the rain block's "CN" branches read.
        cityInfo.setArea(res.getArea());
        // Re-runs the rain block layout now that the area is known. If the rain data has not
        // arrived yet, bindRainData returns right after setting up the toggle.
        bindRainData();
    }

    @Override
    public void getCitySunMoonTimeCompleted(CitySunMoonResponse.DataBean res) {
        Logger2.debug("获取城市日出日落数据：" + JsonUtils.toJsonOrThrow(res));
    }

    @Override
    public void getLifeIndexPartDataCompleted(CityLifeIndexPartResponse.DataBean res) {
    }

    @Override
    public void getCityUnusualDataCompleted(CityUnusualResponse.DataBean res) {
        Logger2.debug("获取城市异常数据：" + JsonUtils.toJsonOrThrow(res));
        // Stored before the views change, so updateUnusualVisibility (called at the end here and
        // again from showAD2) sees this response.
        unusualData = res;
        if (res.getBrief() == null || res.getBrief().size() == 0) {
            Logger2.debug("获取城市异常数据为空：");
            unusualLayout.setVisibility(View.GONE);
        } else {
            StringBuilder builder = new StringBuilder();
            // Wraps the first brief entry in corner brackets and appends the rest directly with no
            // separator, so ["A", "B", "C"] becomes 【A】BC.
            for (int i = 0; i < res.getBrief().size(); i++) {
                if (i == 0) {
                    builder.append("【").append(res.getBrief().get(0)).append("】");
                } else {
                    builder.append(res.getBrief().get(i));
                }
            }
            unusualText.setText(builder.toString());
        }
        // Runs on both branches. With an empty brief the strip is already hidden above, and this
        // call may then show rolling ad 2 in its place.
        updateUnusualVisibility();
    }

    @Override
    public void getCityUnusualDataCompletedFailed() {
        // Only the strip is hidden on failure; unusualData keeps the previous response, if there
        // was one.
        unusualLayout.setVisibility(View.GONE);
    }

    @Override
    public void getAdCacheCloudData(List<AdCloudResponse.DspInfosBean> res) {
        Log.e("HomeCityFragment", "getAdCacheCloudData: ");
        // The cached and fresh configurations both store the DSP list and call initViews, so if
        // both arrive, the city requests and view setup run once for each.
        dspInfos = res;
        initViews();
    }

    @Override
    public void getAdInitCacheCompleted(List<AdCloudResponse.SourceInfosBean> res) {
        // 初始化广告渠道
        initAdSdks(res);
    }

    @Override
    public void getAdCloudCompleted(List<AdCloudResponse.DspInfosBean> res) {
        // Same path as the cached case; dspInfos is replaced by the fresh list before the views
        // are rebuilt.
        dspInfos = res;
        initViews();
    }

    @Override
    public void getAdCloudFailed(AdCloudResponse res) {
        // No ad config, fresh or cached: the city data loads without ad slots.
        initViews();

    }

    @Override
    public void getAdInitCloudCompleted(List<AdCloudResponse.SourceInfosBean> res) {
        // Same handling as getAdInitCacheCompleted, so SDK setup can be triggered by the cached
        // configuration and again by the fresh one.
        initAdSdks(res);
    }


    @Override
    public void getTyphoonDataCompleted(List<TyphoonResponse.DataBean> res) {
        // A non-empty typhoon list shows the typhoon entry and starts its spinner; an empty list
        // hides it. res must not be null.
        if (res.size() > 0) {
            typhoonLayout.setVisibility(View.VISIBLE);
            //开启台风动画效果
            startTyphoonAnimation();
        } else {
            typhoonLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void getTyphoonDataFailed(TyphoonResponse res) {

    }

    public void startTyphoonAnimation() {
        // Spins the typhoon icon about its own centre, one full turn per second, repeating without
        // end. A later call replaces the animation already running on the view.
        Animation rotateAnim = new RotateAnimation(
                0f, 360f, // 从0度旋转到360度
                Animation.RELATIVE_TO_SELF, 0.5f, // 以中心为基准
                Animation.RELATIVE_TO_SELF, 0.5f // 以中心为基准
        );
        rotateAnim.setRepeatCount(Animation.INFINITE); // 无限循环
        rotateAnim.setDuration(1000); // 旋转一圈1秒
        rotateAnim.setFillAfter(false); // 动画结束后不保持最终状态

        typhoonSpinner.startAnimation(rotateAnim);
    }


    @Override
    public void getTopicDataCompleted(List<TopicResponse.DataBean> res) {

        // An empty or null list hides the topic header, but a non-empty list does not show it;
        // only showAd11 makes it visible.
        if (res == null || res.size() == 0) {
            topicLayout.setVisibility(View.GONE);
        }
        if (topicItems != null) {
            topicItems.clear();
        }
        if (res != null) {
            topicItems.addAll(res);
        }
    }

    @Override
    public void getTopicFailed(TopicResponse res) {

    }

    private TwoHourRainResponse.DataBean rainData = null;

    @Override
    public void getTwoHourRainDataCompleted(TwoHourRainResponse.DataBean res) {
        // The rain data is stored first because bindRainData reads the field rather than a
        // parameter. This also lets the live-data and ad 3 callbacks rebuild the same layout
        // later.
        rainData = res;
        bindRainData();
        Logger2.debug("获取城市两小时降水提示res：" + JsonUtils.toJsonOrThrow(res));
    }

    /**
     * Maps a warning type code to the first row's icon and label, prefixing the label with the
     * level colour from levelColorName. A code not listed changes nothing, so the row keeps what
     * an earlier call set. code must not be null.
     */
    public void showWarnFirst(int level, String code) {
        String name = levelColorName(level);
        if (code.equals("11B01")) {
            warnIcon1.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b01));
            warnText1.setText(name + "台风预警");
        } else if (code.equals("11B02")) {
            warnIcon1.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b02));
            warnText1.setText(name + "龙卷风预警");
        } else if (code.equals("11B03")) {
            warnIcon1.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b03));
            warnText1.setText(name + "暴雨预警");
        } else if (code.equals("11B04")) {
            warnIcon1.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b04));
            warnText1.setText(name + "暴雪预警");
        } else if (code.equals("11B05")) {
            warnIcon1.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b05));
            warnText1.setText(name + "寒潮预警");
        } else if (code.equals("11B06")) {
            warnIcon1.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b06));
            warnText1.setText(name + "大风预警");
        } else if (code.equals("11B07")) {
            warnIcon1.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b07));
            warnText1.setText(name + "沙尘暴预警");
        } else if (code.equals("11B09")) {
            warnIcon1.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b09));
            warnText1.setText(name + "高温预警");
        } else if (code.equals("11B11")) {
            warnIcon1.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b11));
            warnText1.setText(name + "干热风预警");
        } else if (code.equals("11B14")) {
            warnIcon1.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b14));
            warnText1.setText(name + "雷电预警");
        } else if (code.equals("11B15")) {
            warnIcon1.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b15));
            warnText1.setText(name + "冰雹预警");
        } else if (code.equals("11B16")) {
            warnIcon1.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b16));
            warnText1.setText(name + "霜冻预警");
        } else if (code.equals("11B15")) {
            warnIcon1.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b15));
            warnText1.setText(name + "冰雹预警");
        } else if (code.equals("11B17")) {
            warnIcon1.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b17));
            warnText1.setText(name + "大雾预警");
        } else if (code.equals("11B19")) {
            warnIcon1.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b19));
            warnText1.setText(name + "霾预警");
        } else if (code.equals("11B20")) {
            warnIcon1.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b20));
            warnText1.setText(name + "雷雨大风预警");
        } else if (code.equals("11B21")) {
            warnIcon1.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b21));
            warnText1.setText(name + "道路结冰预警");
        } else if (code.equals("11B22")) {
            warnIcon1.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b22));
            warnText1.setText(name + "干旱预警");
        } else if (code.equals("11B25")) {
            warnIcon1.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b25));

            warnText1.setText(name + "森林火险气象");
        } else if (code.equals("11B24")) {
            warnIcon1.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b24));
            warnText1.setText(name + "高温中暑预警");
        } else if (code.equals("11B26")) {
            warnIcon1.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b26));
            warnText1.setText(name + "草原火险气象");
        } else if (code.equals("11B27")) {
            warnIcon1.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b27));
            warnText1.setText(name + "冰冻预警");
        } else if (code.equals("11B29")) {
            warnIcon1.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b29));
            warnText1.setText(name + "重污染预警");
        } else if (code.equals("11B31")) {
            warnIcon1.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b31));
            warnText1.setText(name + "强对流预警");
        } else if (code.equals("11B33")) {
            warnIcon1.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b33));

            warnText1.setText(name + "大雪预警");
        } else if (code.equals("11B34")) {
            warnIcon1.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b34));
            warnText1.setText(name + "寒冷预警");
        } else if (code.equals("11B38")) {
            warnIcon1.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b38));
            warnText1.setText(name + "强降雨预警");
        } else if (code.equals("11B39")) {
            warnIcon1.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b39));
            warnText1.setText(name + "强降温预警");
        } else if (code.equals("11B40")) {
            warnIcon1.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b40));
            warnText1.setText(name + "雪灾预警");
        } else if (code.equals("11B43")) {
            warnIcon1.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b43));
            warnText1.setText(name + "雷暴预警");
        } else if (code.equals("11B08")) {
            // This and the following three codes set only the label; the icon stays as an earlier
            // call left it.
            warnText1.setText(name + "低温冻害预警");
        } else if (code.equals("11B13")) {
            warnText1.setText(name + "雪崩预警");
        } else if (code.equals("11B30")) {
            warnText1.setText(name + "低温雨雪冰冻");
        } else if (code.equals("11B35")) {
            warnText1.setText(name + "连阴雨预警");
        }
    }

    /**
     * Same code-to-icon-and-label mapping as showWarnFirst, writing to the second row instead.
     * Both methods must be edited together to keep the two rows consistent.
     */
    public void showWarnSecond(int level, String code) {
        String name = levelColorName(level);
        if (code.equals("11B01")) {
            warnIcon2.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b01));
            warnText2.setText(name + "台风预警");
        } else if (code.equals("11B02")) {
            warnIcon2.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b02));
            warnText2.setText(name + "龙卷风预警");
        } else if (code.equals("11B03")) {
            warnIcon2.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b03));
            warnText2.setText(name + "暴雨预警");
        } else if (code.equals("11B04")) {
            warnIcon2.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b04));
            warnText2.setText(name + "暴雪预警");
        } else if (code.equals("11B05")) {
            warnIcon2.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b05));
            warnText2.setText(name + "寒潮预警");
        } else if (code.equals("11B06")) {
            warnIcon2.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b06));
            warnText2.setText(name + "大风预警");
        } else if (code.equals("11B07")) {
            warnIcon2.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b07));
            warnText2.setText(name + "沙尘暴预警");
        } else if (code.equals("11B09")) {
            warnIcon2.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b09));
            warnText2.setText(name + "高温预警");
        } else if (code.equals("11B11")) {
            warnIcon2.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b11));
            warnText2.setText(name + "干热风预警");
        } else if (code.equals("11B14")) {
            warnIcon2.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b14));
            warnText2.setText(name + "雷电预警");
        } else if (code.equals("11B15")) {
            warnIcon2.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b15));
            warnText2.setText(name + "冰雹预警");
        } else if (code.equals("11B16")) {
            warnIcon2.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b16));
            warnText2.setText(name + "霜冻预警");
        } else if (code.equals("11B15")) {
            warnIcon2.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b15));
            warnText2.setText(name + "冰雹预警");
        } else if (code.equals("11B17")) {
            warnIcon2.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b17));
            warnText2.setText(name + "大雾预警");
        } else if (code.equals("11B19")) {
            warnIcon2.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b19));
            warnText2.setText(name + "霾预警");
        } else if (code.equals("11B20")) {
            warnIcon2.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b20));
            warnText2.setText(name + "雷雨大风预警");
        } else if (code.equals("11B21")) {
            warnIcon2.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b21));
            warnText2.setText(name + "道路结冰预警");
        } else if (code.equals("11B22")) {
            warnIcon2.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b22));
            warnText2.setText(name + "干旱预警");
        } else if (code.equals("11B25")) {
            warnIcon2.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b25));

            warnText2.setText(name + "森林火险气象");
        } else if (code.equals("11B24")) {
            warnIcon2.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b24));
            warnText2.setText(name + "高温中暑预警");
        } else if (code.equals("11B26")) {
            warnIcon2.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b26));
            warnText2.setText(name + "草原火险气象");
        } else if (code.equals("11B27")) {
            warnIcon2.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b27));
            warnText2.setText(name + "冰冻预警");
        } else if (code.equals("11B29")) {
            warnIcon2.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b29));
            warnText2.setText(name + "重污染预警");
        } else if (code.equals("11B31")) {
            warnIcon2.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b31));
            warnText2.setText(name + "强对流预警");
        } else if (code.equals("11B33")) {
            warnIcon2.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b33));

            warnText2.setText(name + "大雪预警");
        } else if (code.equals("11B34")) {
            warnIcon2.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b34));
            warnText2.setText(name + "寒冷预警");
        } else if (code.equals("11B38")) {
            warnIcon2.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b38));
            warnText2.setText(name + "强降雨预警");
        } else if (code.equals("11B39")) {
            warnIcon2.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b39));
            warnText2.setText(name + "强降温预警");
        } else if (code.equals("11B40")) {
            warnIcon2.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b40));
            warnText2.setText(name + "雪灾预警");
        } else if (code.equals("11B43")) {
            warnIcon2.setImageDrawable(getResources().getDrawable(R.drawable.xl_11b43));
            warnText2.setText(name + "雷暴预警");
        } else if (code.equals("11B08")) {
            warnText2.setText(name + "低温冻害预警");
        } else if (code.equals("11B13")) {
            warnText2.setText(name + "雪崩预警");
        } else if (code.equals("11B30")) {
            warnText2.setText(name + "低温雨雪冰冻");
        } else if (code.equals("11B35")) {
            warnText2.setText(name + "连阴雨预警");
        }
    }


    // 广告8是否已显示
    private boolean ad8Shown = false;
    // 当前城市实况数据
    CityNowResponse.DataBean currentData = null;
    // 首次可见性回调跳过标志
    private boolean skipNextVisibilityUpdate = true;

    /**
     * 更新四十日布局可见性
     */
    private void updateSishiriVisibility() {
        // Does nothing until live data has arrived, so before that the forty-day entry keeps its
        // current visibility.
        if (currentData == null) return;
        // The entry appears only when ad 8 has been shown and the live data's area equals "CN".
        // For example, ad8Shown true with area "US" gives GONE, as does area "CN" before ad 8
        // arrives.
        if (ad8Shown && "CN".equals(currentData.getArea())) {
            fortyDayLayout.setVisibility(View.VISIBLE);
        } else {
            fortyDayLayout.setVisibility(View.GONE);
        }
    }

    // 更新异常布局可见性
    private void updateUnusualVisibility() {
        // Chooses between the unusual strip and rolling ad 2. Without unusual data it returns at
        // once. With an empty brief the strip hides, and the ad shows only if adRoll2 is set. With
        // more than one brief entry the strip shows and the ad hides. A brief with exactly one
        // entry matches no branch and leaves both views unchanged.
        if (unusualData == null || adRoll2 == null) {
            if (unusualData == null) {
                return;
            }
            if (unusualData.getBrief() == null || unusualData.getBrief().size() == 0) {
                unusualLayout.setVisibility(View.GONE);
                rollAdLayout2.setVisibility(View.GONE);
            } else {
                if (unusualData.getBrief() != null && unusualData.getBrief().size() > 1) {
                    unusualLayout.setVisibility(View.VISIBLE);
                    rollAdLayout2.setVisibility(View.GONE);
                }
            }
        } else {
            if (unusualData.getBrief() == null || unusualData.getBrief().size() == 0) {
                unusualLayout.setVisibility(View.GONE);
                rollAdLayout2.setVisibility(View.VISIBLE);
            } else {
                if (unusualData.getBrief() != null && unusualData.getBrief().size() > 1) {
                    unusualLayout.setVisibility(View.VISIBLE);
                    rollAdLayout2.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Set by showAD2 and showAd3 and never cleared in this class. A non-null adRoll3 is what
     * allows bindRainData to put rolling ad 3 into the rain block.
     */
    private AdCloudResponse.Result2Bean adRoll2 = null;
    private AdCloudResponse.Result2Bean adRoll3 = null;
    /**
     * Once rolling ad 3 is closed, later bindRainData runs stop bringing it back; onActivityResult
     * clears this flag for a new city.
     */
    private boolean rollAdClosed = false; // 跟踪用户手动关闭状态

    @Override
    public void showAD1(AdCloudResponse.Result1Bean ad) {
        // Slot 1 is always shown when this is called, with the ad's alias as the title and its
        // icon. A click opens the ad's target using the ad's own skip type.
        adLayout1.setVisibility(View.VISIBLE);
        adTitle1.setText(ad.aliasName);
        ImageLoader.loadImageUrl(getActivity(), ad.iconUrl, adIcon1);
        adLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeepLinkUtils.openLink(getActivity(), ad.skipType, ad.skipUrl);
            }
        });
    }

    @Override
    public void showAD10(List<AdCloudResponse.Result3Bean> ad) {
        // Only a non-empty list shows the slot and replaces the stored items; null or empty leaves
        // both as they were.
        if (ad != null && ad.size() > 0) {
            ad10Layout.setVisibility(View.VISIBLE);
            if (ad10Items != null) {
                ad10Items.clear();
            }
            ad10Items.addAll(ad);
        }
    }


    @Override
    public void showAD2(AdCloudResponse.Result2Bean ad) {
        // Stored before updateUnusualVisibility runs, since that method reads adRoll2 to decide
        // whether the ad can take the unusual strip's place.
        adRoll2 = ad;
        rollAdText2.setText(ad.rollText);
        rollAdLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeepLinkUtils.openLink(getActivity(), ad.skipType, ad.skipUrl);
            }
        });
        updateUnusualVisibility();
    }

    @Override
    public void showAd3(AdCloudResponse.Result2Bean ad) {
        // Stored first, then the rain block is rebuilt, because whether rolling ad 3 appears
        // depends on this field together with the area and the rain data.
        adRoll3 = ad;
        rollAdText3.setText(ad.rollText);
        closeAd3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing hides the ad. In a "CN" area the rain info takes its place; elsewhere
                // both stay hidden, matching what bindRainData shows when no ad is available.
                if ("CN".equals(cityInfo.getArea())) {
                    ad2Layout.setVisibility(View.GONE);
                    rainInfoLayout.setVisibility(View.VISIBLE);

                } else {
                    ad2Layout.setVisibility(View.GONE);
                    rainInfoLayout.setVisibility(View.GONE);

                }
                rollAdClosed = true; // 标记为已关闭
            }
        });
        ad2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeepLinkUtils.openLink(getActivity(), ad.skipType, ad.skipUrl);
            }
        });
        bindRainData();
    }

    @Override
    public void showAd38() {
        // Slot 38 only reveals the weekly entry; its click handler was already installed in
        // setupClickListeners.
        weeklyLayout.setVisibility(View.VISIBLE);

    }


    @Override
    public void showAd4(AdCloudResponse.DspInfosBean ad) {
        // Slots 4, 7, 12 and 11 each only make their own layout visible.
        ad4Layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAd7(AdCloudResponse.DspInfosBean ad) {
        ad7Layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAd8(AdCloudResponse.DspInfosBean ad) {
        // 标记广告已显示
        ad8Shown = true;
        // The flag alone does not show the forty-day entry: updateSishiriVisibility also needs
        // live data with a "CN" area, and getCityNowDataCompleted checks again when that data
        // arrives later.
        updateSishiriVisibility();
    }

    @Override
    public void showAd12() {
        ad12Layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAd11() {
        topicLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAd6(AdCloudResponse.Result2Bean ad) {
        // A null ad does nothing. Closing only hides the layout and records nothing, so a later
        // showAd6 call shows it again.
        if (ad != null) {
            closableAdLayout.setVisibility(View.VISIBLE);
            closableAdText.setText(ad.rollText);
            closeAdButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closableAdLayout.setVisibility(View.GONE);
                }
            });
            closableAdLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeepLinkUtils.openLink(getActivity(), ad.skipType, ad.skipUrl);
                }
            });
        }
    }

    @Override
    public void showAdBanner5(List<AdCloudResponse.Result0Bean> ad) {
        // When the list is non-empty, reveals the banner 5 layout and container and computes a
        // slot height from the screen width.
        if (ad != null && ad.size() > 0) {
            banner5Layout.setVisibility(View.VISIBLE);
            banner5Container.setVisibility(View.VISIBLE);
            // 计算广告区域
            int banner50Height = ScreenUtils.getAdHeight(getActivity(), ScreenUtils.getScreenWidth(getActivity()));
        }


    }

    //---------banner 9------------
    List<AdCloudResponse.Result0Bean> banner9Items = null;

    @Override
    public void showAdBanner9(List<AdCloudResponse.Result0Bean> ad) {
        banner9Items = ad;
        if (ad != null && ad.size() > 0) {
            banner9Layout.setVisibility(View.VISIBLE);
            banner9Container.setVisibility(View.VISIBLE);
            // Subtracts 20 and 30 from the ad height and halves the rest through 300 / 600 in
            // integer arithmetic; for example, an ad height of 250 gives (250 - 50) * 300 / 600 =
            // 100. The list is stored in banner9Items even when it is empty or null.
            int banner900Height = (ScreenUtils.getAdHeight(getActivity(), ScreenUtils.getScreenWidth(getActivity())) - 20 - 30) * 300 / 600;

        }
    }


    /**
     * Set by either ad configuration callback before initViews runs; it stays null when only
     * getAdCloudFailed fires.
     */
    List<AdCloudResponse.DspInfosBean> dspInfos = null;
    /**
     * Keeps the inflated stub view across initViews calls, so the stub is inflated only once.
     */
    View stubView = null;


    @Override
    public void getCategoryCompleted(List<CategoryResponse.DataBean> res) {

    }

    @Override
    public void getCategoryFailed(CategoryResponse res) {

    }

    /**
     * Rebuilds the rain block from current state: cityInfo's area, rainData, adRoll3 and
     * rollAdClosed. It runs from the live data, rain data and ad 3 callbacks, so the result
     * reflects whichever of them has arrived so far.
     */
    private void bindRainData() {
        // The container and toggle listener are set up even without rain data, so the toggle can
        // switch modes before any chart data is bound.
        rainContainer.setVisibility(View.VISIBLE);
        // 设置切换按钮点击事件
        rainToggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button label names the mode it switches to. While it shows the minute-rain
                // label, a tap opens the minute chart and relabels the button for the 24-hour
                // view, and the reverse on the next tap. Whatever label bindRainData last set
                // decides the direction of the first tap.
                if (rainToggleButton.getText().toString().equals("逐分钟降水")) {
                    minuteRainLayout.setVisibility(View.VISIBLE);
                    hourlyRainLayout.setVisibility(View.GONE);
                    rainToggleButton.setText("24小时预报");
                    rainModeText.setText("逐分钟降水");
                    rainToggleIcon.setVisibility(View.GONE);
                    // Shares rainChartDrawn with the automatic switch below, so the chart animates
                    // once in total, whichever path reaches it first.
                    if (!rainChartDrawn) {
                        rainChart.playAnimation();
                        rainChartDrawn = true;
                    }
                } else {
                    minuteRainLayout.setVisibility(View.GONE);
                    hourlyRainLayout.setVisibility(View.VISIBLE);
                    rainToggleIcon.setVisibility(View.VISIBLE);

                    rainToggleButton.setText("逐分钟降水");
                    rainModeText.setText("24小时预报");


                }


            }
        });
        // Without rain data or its precipitation list, the layout choices below are skipped, and
        // the earlier visibility stays until a later call has both.
        if (rainData == null || rainData.getPrecipitation() == null) {
            return;
        }

        // The chart and description are bound before the layouts are chosen, so they are ready
        // whichever mode becomes visible.
        bindRainChart(rainData);
        bindRainDesc(rainData);
        // Only an area equal to "CN" can get the minute-rain view. The area may still be null
        // before live data or the city picker sets it, and null falls to the non-CN branch.
        if ("CN".equals(cityInfo.getArea())) {
            // When sunny, the 24-hour view is shown, and the rain info slot goes either to rolling
            // ad 3 (if one is stored and not closed) or to the rain info itself.
            if (rainData.isIsSunny()) {
                // 广告存在且未被手动关闭时显示广告，否则显示降雨信息
                if (adRoll3 != null && !rollAdClosed) {
                    ad2Layout.setVisibility(View.VISIBLE);
                    minuteRainLayout.setVisibility(View.GONE);
                    hourlyRainLayout.setVisibility(View.VISIBLE);
                    rainInfoLayout.setVisibility(View.GONE);
                    rainModeText.setText("24小时预报");
                } else {
                    ad2Layout.setVisibility(View.GONE);
                    rainInfoLayout.setVisibility(View.VISIBLE);
                    minuteRainLayout.setVisibility(View.GONE);
                    hourlyRainLayout.setVisibility(View.VISIBLE);
                    rainModeText.setText("24小时预报");

                }


            } else {
                // When rain is expected, switches to the minute chart, relabels the toggle to
                // point back to the 24-hour view, and plays the chart animation only the first
                // time.
                minuteRainLayout.setVisibility(View.VISIBLE);
                hourlyRainLayout.setVisibility(View.GONE);
                rainToggleButton.setText("24小时预报");
                rainModeText.setText("逐分钟降水");
                rainToggleIcon.setVisibility(View.GONE);
                if (!rainChartDrawn) {
                    rainChart.playAnimation();
                    rainChartDrawn = true;
                }
                // 广告存在且未被手动关闭时显示广告
                if (adRoll3 != null && !rollAdClosed) {
                    // When rolling ad 3 is available it replaces the rain info; otherwise
                    // rainInfoLayout keeps its earlier visibility.
                    ad2Layout.setVisibility(View.VISIBLE);
                    rainInfoLayout.setVisibility(View.GONE);
                }

            }
        } else {
            // Outside "CN" only the 24-hour view is used and the rain info is hidden in both
            // sub-branches; the slot shows rolling ad 3 if one is available, and otherwise
            // nothing.
            minuteRainLayout.setVisibility(View.GONE);
            hourlyRainLayout.setVisibility(View.VISIBLE);
            rainModeText.setText("24小时预报");
            if (adRoll3 != null && !rollAdClosed) {
                ad2Layout.setVisibility(View.VISIBLE);
                rainInfoLayout.setVisibility(View.GONE);

            } else {
                ad2Layout.setVisibility(View.GONE);
                rainInfoLayout.setVisibility(View.GONE);

            }
        }
    }


    /**
     * Both express ads are released in onDestroyView whenever they are non-null.
     */
    private TTNativeExpressAd topAd;
    private TTNativeExpressAd bottomAd;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the city picker result for request code 1 only; other codes and cancelled
        // results are ignored. A missing id extra falls back to AppConstants.DEFAULT_CITY_ID.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            int id = data.getIntExtra("id", AppConstants.DEFAULT_CITY_ID);
            String area = data.getStringExtra("area");
            String citycn = data.getStringExtra("citycn");
            String namecn = data.getStringExtra("namecn");
            String result = data.getStringExtra("result");
            // Picking the city already shown returns early, so no state is reset and nothing
            // reloads.
            if (id == cityInfo.getCityId()) {
                return;
            }
            // Only the daily list is cleared here; the other sections keep the previous city's
            // content until their new data arrives.
            dailyItems.clear();
            // cityInfo must be updated before loadAdCloud runs, because the data requests that
            // follow read the id from cityInfo.
            cityInfo.setCityId(id);
            cityInfo.setArea(area);
            SpUtils.saveCityId(getContext(), id);
            // Stores the picker's result extra through saveCityArea, the same store that
            // getCityNowDataCompleted writes the city name into.
            SpUtils.saveCityArea(getContext(), result);
            // The "CN" branch shows the forty-day entry and the rain info right away, before any
            // new data arrives. The other branch hides the forty-day entry and makes the rain info
            // INVISIBLE, so it keeps its space in the layout.
            if ("CN".equals(cityInfo.getArea())) {
                cityTipLayout.setVisibility(View.GONE);
                fortyDayLayout.setVisibility(View.VISIBLE);
                rainInfoLayout.setVisibility(View.VISIBLE);

            } else {
                cityTipLayout.setVisibility(View.GONE);
                fortyDayLayout.setVisibility(View.GONE);
                rainInfoLayout.setVisibility(View.INVISIBLE);
            }
            // A new city starts with rolling ad 3 allowed again. Clearing currentData makes
            // updateSishiriVisibility leave the forty-day entry alone until the new live data
            // comes in.
            rollAdClosed = false;
            currentData = null;
            // Turns off nested scrolling for both horizontal lists.
            hourlyList.setNestedScrollingEnabled(false);
            dailyList.setNestedScrollingEnabled(false);
            // Restarts the ad-then-data cycle; the ad callback's initViews then requests
            // everything for the new id.
            loadAdCloud(id);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context is cast to LaunchActivity, so attaching this fragment to any other kind
        // of activity throws ClassCastException.
        LaunchActivity mainActivity = (LaunchActivity) context;
    }


    //-----------onDestroyView------------
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 销毁广告
        if (topAd != null) {
            // Each ad is destroyed only if it was assigned; the fields are not cleared afterwards.
            topAd.destroy();
        }
        if (bottomAd != null) {
            bottomAd.destroy();
        }
    }

    //是否可见
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only logs; hiding or showing the fragment triggers no refresh here.
        Logger2.debug("是否可见:" + hidden + ":" + HomeCityFragment.class.getName());
    }


    //生命周期
    @Override
    public void onResume() {
        super.onResume();
        Logger2.debug("生命onResume");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first hint only flips the flag, and the initial load comes from onLazyLoad. After
        // that, each hint that the fragment has become visible re-requests just the live data,
        // provided the presenter exists.
        if (skipNextVisibilityUpdate) {
            skipNextVisibilityUpdate = false;
        } else {
            if (presenter != null && isVisibleToUser) {
                Logger2.info("---HomeCityFragment是否可见：" + isVisibleToUser);
                presenter.getCityNowData(cityInfo.getCityId());
            }
        }
    }

    /**
     * Maps warning levels 1 to 5 to the words for red, orange, yellow, blue and white. Any other
     * level gives an empty prefix, so the label is just the warning name.
     */
    private String levelColorName(int level) {
        switch (level) {
            case 1:
                return "红色";
            case 2:
                return "橙色";
            case 3:
                return "黄色";
            case 4:
                return "蓝色";
            case 5:
                return "白色";
            default:
                return "";
        }
    }
}
