/*
 * Shows the weather page for a scenic spot: a header with name and image, a horizontal list of
 * days with a detail panel for the chosen one, an hourly list, qualification and characteristic
 * text, and a two-column grid of nearby spots. initActivity finds every view and binds the three
 * adapters to the lists held in fields. onLazyLoad then reads the city id and asks the presenter
 * for data, and getScenicDataCompleted refills those lists in place and fills the header. Choosing
 * a day updates the panel through showDailyWeather, and scroll, touch and click handlers only send
 * tracking events. nearbyExposed makes the nearby-exposure event fire once per fragment instance.
 */
package app.ui.forecast.scenic;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.belvelor.xingkong.base.BaseMvpFragment;
import com.belvelor.xingkong.moduel.mvp.bean.response.NearlyResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.ScenicHomeResponse;
import com.belvelor.xingkong.moduel.mvp.presenter.ScenicHomePresenter;
import com.belvelor.xingkong.moduel.mvp.view.ScenicHomeView;
import com.belvelor.xingkong.net.HttpResponse;
import com.belvelor.xingkong.utils.ImageLoader;
import com.belvelor.xingkong.utils.RecyclerViewHelper;
import com.belvelor.xingkong.utils.ScreenUtils;
import com.belvelor.xingkong.utils.StaggeredSpacingDecoration;
import com.belvelor.xingkong.utils.recycler.MultiTypeAdapter;
import com.belvelor.xingkong.utils.recycler.binder.OnItemClickListener;
import com.belvelor.xingkong.widget.recyclerviewempty.RecyclerViewEmptySupport;
import app.R;
import app.analytics.PageNamed;
import app.weather.scenic.NearbyItemBinder;
import app.weather.scenic.ScenicDayBinder;
import app.weather.scenic.ScenicHourBinder;
import weather.sdk.core.config.AppConstants;
import app.ad.AdSlot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ScenicHomeFragment extends BaseMvpFragment<ScenicHomeView, ScenicHomePresenter> implements ScenicHomeView, View.OnClickListener, PageNamed {


    private MultiTypeAdapter dailyAdapter;
    private RecyclerViewEmptySupport dailyList;

    private MultiTypeAdapter hourlyAdapter;
    private RecyclerViewEmptySupport hourlyList;

    private MultiTypeAdapter nearbyAdapter;
    private RecyclerViewEmptySupport nearbyList;

    private TextView maxTempText;
    private TextView minTempText;
    private TextView weatherText;
    private ImageView weatherIcon;
    private TextView aqiText;
    private TextView uvIndexText;
    private TextView humidityText;
    private TextView windText;
    private TextView windPowerText;
    private TextView suggestTitleText;
    private TextView suggestText;
    private LinearLayout firstDayLayout;
    private LinearLayout infoLayout;
    private LinearLayout qualificationLayout;
    private LinearLayout characteristicLayout;
    private TextView qualificationText;
    private TextView characteristicText;
    private FrameLayout adContainer;
    private TextView moreNearbyText;
    private NestedScrollView scrollView;


    private TextView titleText;
    private ImageView scenicImage;
    /**
     * Starts equal to cityId in onLazyLoad and is replaced by the spot's own id when the response
     * carries one; onClick reports this value.
     */
    private int scenicId;
    private int cityId;

    /**
     * These three lists are handed to their adapters in initActivity and are only cleared and
     * refilled afterwards, never reassigned, so the adapters keep showing them.
     */
    private List<ScenicHomeResponse.HourlyBean> hourlyData = new ArrayList<>();
    private List<NearlyResponse> nearbyData = new ArrayList<>();
    private List<ScenicHomeResponse.DailyBean> dailyData = new ArrayList<>();

    public static ScenicHomeFragment newInstance(int cityId) {
        Bundle args = new Bundle();
        args.putInt("cityId", cityId);
        ScenicHomeFragment fragment = new ScenicHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scenic_home;
    }

    @Override
    protected void initActivity(View root) {
        super.initActivity(root);

        titleText = root.findViewById(R.id.title_text);

        scrollView = root.findViewById(R.id.scenic_scroll_view);
        moreNearbyText = (TextView) root.findViewById(R.id.more_nearby_text);
        infoLayout = (LinearLayout) root.findViewById(R.id.info_layout);
        qualificationLayout = (LinearLayout) root.findViewById(R.id.qualification_layout);
        characteristicLayout = (LinearLayout) root.findViewById(R.id.characteristic_layout);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // getLocationInWindow writes the view's top-left into this array, so location[1]
                // is the top edge of the "more nearby" text in window pixels.
                int[] location = new int[2];
                moreNearbyText.getLocationInWindow(location);
                // The text counts as seen once its top edge is above the bottom of the screen:
                // with a screen height of 2340, a top at 2500 sends nothing and a top at 2200
                // sends the event.
                if (location[1] < ScreenUtils.getScreenHeight(getContext())) {
                    if (!nearbyExposed) {
                        trackStringEvent("yc_spots_expose_nearby_spots", null);
                        nearbyExposed = true;
                    }
                }

                // Sent on every scroll change, so one gesture produces many of these events, each
                // with the new and old offsets.
                HashMap<String, Object> param = new HashMap<>();
                param.put("scrollX", scrollX);
                param.put("scrollY", scrollY);
                param.put("oldScrollX", oldScrollX);
                param.put("oldScrollY", oldScrollY);
                trackEvent("scenic_home_scroll",param);
            }
        });

        scenicImage = (ImageView) root.findViewById(R.id.scenic_image);
        dailyList = (RecyclerViewEmptySupport) root.findViewById(R.id.daily_list);

        dailyAdapter = new MultiTypeAdapter();

        dailyAdapter.register(ScenicHomeResponse.DailyBean.class, new ScenicDayBinder());
        dailyAdapter.setItems(dailyData);

        RecyclerViewHelper.setupHorizontalListWithEmpty(getContext(), dailyList, false, dailyAdapter, false);
        dailyAdapter.setItemClickListener(new OnItemClickListener<ScenicHomeResponse.DailyBean>() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, ScenicHomeResponse.DailyBean dailyBean, int position) {
                stringEventListener.onStringParams("yc_spots_click_date", null);

                // All days are cleared before the tapped one is flagged, so only one day is
                // marked; the full refresh redraws every item.
                for (ScenicHomeResponse.DailyBean bean : dailyData) {
                    bean.setSelected(false);
                }
                dailyBean.setSelected(true);
                dailyAdapter.notifyDataSetChanged();
                showDailyWeather(dailyBean);

                // The first-day section is shown only for the first day in the list and hidden for
                // every other.
                if (position == 0) {
                    firstDayLayout.setVisibility(View.VISIBLE);
                } else {
                    firstDayLayout.setVisibility(View.GONE);
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, ScenicHomeResponse.DailyBean dailyBean, int position) {
                return false;
            }
        });

        dailyList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_UP is counted, so each drag gesture sends one event; returning false
                // leaves the touch to the list so it still scrolls.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    trackStringEvent("yc_spots_draft_date", null);
                }
                return false;
            }
        });
        maxTempText = (TextView) root.findViewById(R.id.max_temp_text);
        minTempText = (TextView) root.findViewById(R.id.min_temp_text);
        weatherText = (TextView) root.findViewById(R.id.weather_text);
        weatherIcon = (ImageView) root.findViewById(R.id.weather_icon);
        aqiText = (TextView) root.findViewById(R.id.scenic_aqi_text);
        uvIndexText = (TextView) root.findViewById(R.id.uv_index_text);
        humidityText = (TextView) root.findViewById(R.id.scenic_humidity_text);
        windText = (TextView) root.findViewById(R.id.scenic_wind_text);
        windPowerText = (TextView) root.findViewById(R.id.scenic_wind_power_text);
        suggestTitleText = (TextView) root.findViewById(R.id.suggest_title_text);
        suggestText = (TextView) root.findViewById(R.id.suggest_text);
        // This text's clicks go to onClick, which tells it apart by view id.
        root.findViewById(R.id.more_nearby_text).setOnClickListener(this);


        //广告容器
        adContainer = root.findViewById(R.id.adContainer);
        // Shows the placeholder for this page's ad slot in the container just found.
        showPlaceholder(AdSlot.ScenicHomeAD,adContainer);

        firstDayLayout = (LinearLayout) root.findViewById(R.id.firstDayLayout);

        hourlyList = (RecyclerViewEmptySupport) root.findViewById(R.id.hourly_list);

        hourlyAdapter = new MultiTypeAdapter();

        hourlyAdapter.register(ScenicHomeResponse.HourlyBean.class, new ScenicHourBinder());
        hourlyAdapter.setItems(hourlyData);

        RecyclerViewHelper.setupHorizontalListWithEmpty(getContext(), hourlyList, false, hourlyAdapter, false);

        qualificationText = (TextView) root.findViewById(R.id.qualification_text);
        characteristicText = (TextView) root.findViewById(R.id.characteristic_text);

        nearbyList = (RecyclerViewEmptySupport) root.findViewById(R.id.scenic_nearby_list);

        nearbyAdapter = new MultiTypeAdapter();

        nearbyAdapter.register(NearlyResponse.class, new NearbyItemBinder());
        nearbyAdapter.setItems(nearbyData);


        // Nearby spots are laid out as a vertical grid with two columns whose items may differ in
        // height.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        nearbyList.setLayoutManager(manager);
        nearbyList.setItemAnimator(new DefaultItemAnimator());
        nearbyList.addItemDecoration(new StaggeredSpacingDecoration(getContext(),6,12, 6,0));

        nearbyList.setAdapter(nearbyAdapter);
        // Tapping a nearby spot only sends a tracking event with its id and name.
        nearbyAdapter.setItemClickListener(new OnItemClickListener<NearlyResponse>() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, NearlyResponse nearlyResponse, int position) {

                HashMap<String, Object> param = new HashMap<>();
                param.put("CityID", nearlyResponse.getId());
                param.put("cityName", nearlyResponse.getName());
                trackEvent("scenic_home_nearly_item_click", param);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, NearlyResponse nearlyResponse, int position) {
                return false;
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();

        // The same id is kept as scenicId until the response names a spot.
        cityId = getArguments().getInt("cityId", AppConstants.DEFAULT_CITY_ID);
        scenicId = cityId;

        presenter.getScenicData(cityId);
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        trackStringEvent("yc_spots_page",null);

    }

    /**
     * Set once the nearby section is first seen; reloadData does not reset it, so the exposure
     * event fires at most once per fragment instance.
     */
    private boolean nearbyExposed = false;


    @Override
    public void getScenicDataCompleted(ScenicHomeResponse scenicHomeResponse) {

        ScenicHomeResponse.ScenicBean scenic = scenicHomeResponse.getScenic();

        dailyData.clear();
        // ArrayList.addAll copies references, so the day objects in dailyData are the ones in the
        // response; flagging get(0) below therefore marks the item the adapter draws.
        dailyData.addAll(scenicHomeResponse.getDaily());

        // On load the first day is shown and flagged; firstDayLayout keeps whatever visibility it
        // already has.
        if (dailyData.size() > 0) {
            showDailyWeather(scenicHomeResponse.getDaily().get(0));

            scenicHomeResponse.getDaily().get(0).setSelected(true);
        }

        dailyAdapter.notifyDataSetChanged();


        hourlyData.clear();
        hourlyData.addAll(scenicHomeResponse.getHourly());

        hourlyAdapter.notifyDataSetChanged();

        // Without a scenic object the title, image and info text keep their earlier content.
        if (scenic != null) {
            scenicId = scenic.getId();

            HashMap<String, Object> param = new HashMap<>();
            param.put("cityName", scenic.getName());
            trackEvent("scenic_home_city_name", param);


            titleText.setText(scenic.getName());
            ImageLoader.loadImageWithPlaceholder(getContext(), scenic.getImage(), R.drawable.background_head_default, scenicImage);

            String qualification = scenic.getQualification().trim();
            qualificationText.setText(qualification);

            String characteristic = scenic.getCharacteristic().trim();
            characteristicText.setText(characteristic);
            // Both empty hides the whole info block; otherwise only the empty row is hidden,
            // qualification checked first. The tests use the raw values, not the trimmed ones.
            if (TextUtils.isEmpty(scenic.getCharacteristic()) && TextUtils.isEmpty(scenic.getQualification())) {
                infoLayout.setVisibility(View.GONE);
            } else {
                if (TextUtils.isEmpty(scenic.getQualification())) {
                    qualificationLayout.setVisibility(View.GONE);
                } else if (TextUtils.isEmpty(scenic.getCharacteristic())) {
                    characteristicLayout.setVisibility(View.GONE);
                }
            }

        }

        nearbyData.clear();
        nearbyData.addAll(scenicHomeResponse.getNear());
        nearbyAdapter.notifyDataSetChanged();

    }

    @Override
    protected ScenicHomePresenter createPresenter() {
        return new ScenicHomePresenter(this);
    }


    /**
     * A null day leaves the panel as it is.
     */
    private void showDailyWeather(ScenicHomeResponse.DailyBean day) {
        if (day == null)
            return;

        maxTempText.setText(day.getMaxTemperature() + "°");
        minTempText.setText(day.getMinTemperature() + "°");
        weatherText.setText(day.getWeather());
        ImageLoader.loadImageUrl(getContext(), day.getWeatherImUrl(), weatherIcon);
        aqiText.setText(day.getAqi() + "");
        uvIndexText.setText(day.getUvIndex());
        humidityText.setText(day.getHumidity() + "");
        windText.setText(day.getWind() + "");
        windPowerText.setText(day.getWindPower() + "");
        List<String> suggest = day.getSuggest();
        // With no suggestions both suggestion views are hidden and the method returns, so
        // suggestText keeps its old text while hidden.
        if (suggest == null || suggest.size() == 0) {
            suggestTitleText.setVisibility(View.GONE);
            suggestText.setVisibility(View.GONE);
            return;
        } else {
            suggestTitleText.setVisibility(View.VISIBLE);
            suggestText.setVisibility(View.VISIBLE);
        }
        StringBuilder builder = new StringBuilder();

        // Suggestions are joined with a full-width semicolon and no trailing separator: ["a", "b",
        // "c"] gives "a；b；c".
        for (int i = 0; i < suggest.size(); i++) {
            builder.append(suggest.get(i));
            if (i != suggest.size() - 1) {
                builder.append("；");
            }
        }
        suggestText.setText(builder.toString());
    }

    /**
     * Re-reads the arguments and requests the data again; the lists are refilled when the new
     * response arrives.
     */
    public void reloadData() {
        onLazyLoad();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Besides more_nearby_text, the ids checked here get no click listener in initActivity.
        // The test against switch_btn only differs from id == more_nearby_text if the two ids are
        // equal.
        if (id == R.id.btn_back) {
            trackEvent("scenic_home_back", null);
        } else if (id != R.id.switch_btn && id == R.id.more_nearby_text) {
            trackStringEvent("yc_nearby_spots_click_spots", null);
            HashMap<String, Object> param = new HashMap<>();
            param.put("CityID", scenicId);
            trackEvent("scenic_home_all", param);
        }
    }

    /**
     * Required by ScenicHomeView; this page ignores switch-list results and their failures.
     */
    @Override
    public void getSwitchListDataCompleted(List<NearlyResponse> nearlyResponses) {
    }

    @Override
    public void getSwitchListDataFailure(HttpResponse httpResponse) {

    }

    /**
     * Name this page reports through PageNamed.
     */
    @Override
    public String getPageName() {
        return "spots_page";
    }
}
