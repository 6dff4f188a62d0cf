/*
 * Shows a forty-day forecast for one city as a chart plus a calendar of up to seven week rows, and
 * each row is a seven-column grid with its own MultiTypeAdapter, list and detail panel.
 * initActivity finds the views, hides the content behind a loading layout and builds the adapters.
 * onLazyLoad reads the city id and asks FortyPredictPresenter for data, which comes back through
 * getFortyDailyDataCompleted. That callback splits the days into rows, padding row 1 with blank
 * items so each day sits in its weekday column. Row clicks share selectedTab and selectedPosition
 * to move a single highlight and fill one panel.
 */
package com.belvelor.xingkong.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.belvelor.xingkong.base.BaseMvpFragment;
import com.belvelor.xingkong.moduel.mvp.bean.response.AdCloudResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CategoryContentResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CategoryResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityNewData;
import com.belvelor.xingkong.moduel.mvp.bean.response.FortyDailyResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.NextTermBean;
import com.belvelor.xingkong.moduel.mvp.presenter.FortyPredictPresenter;
import com.belvelor.xingkong.moduel.mvp.view.FortyPredictView;
import com.belvelor.xingkong.ui.views.SxWeather40View;
import com.belvelor.xingkong.utils.DateUtils;
import com.belvelor.xingkong.utils.GradientUtils;
import com.belvelor.xingkong.utils.ImageLoader;
import com.belvelor.xingkong.utils.JsonUtils;
import com.belvelor.xingkong.utils.SeverityLabelUtils;
import com.belvelor.xingkong.utils.Logger2;
import com.belvelor.xingkong.utils.LunarDateFormatter;
import com.belvelor.xingkong.utils.RecyclerViewHelper;
import com.belvelor.xingkong.utils.ScreenUtils;
import com.belvelor.xingkong.utils.recycler.MultiTypeAdapter;
import com.belvelor.xingkong.utils.recycler.binder.OnItemClickListener;
import com.belvelor.xingkong.widget.recyclerviewempty.RecyclerViewEmptySupport;

import weather.sdk.core.R;
import app.ad.AdSlot;
import weather.sdk.core.config.AppConstants;
import app.ui.adapter.FortyDailyAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements FortyPredictView itself, so createPresenter can hand this fragment to the presenter
 * and get results back through the view callbacks.
 */
public class FortyDayFragment extends BaseMvpFragment<FortyPredictView, FortyPredictPresenter> implements FortyPredictView {


    /**
     * Chart view that receives the full day list, together with headerView, in
     * getFortyDailyDataCompleted.
     */
    private SxWeather40View weatherView;
    private TextView headerView;
    /**
     * Detail views of row 1. bindTodayWeather fills them for the second forecast entry on load,
     * and again when a real day in row 1 is clicked.
     */
    TextView todayTemp, todayCondition, todayAqi, todayDate;
    ImageView todayIcon;
    /**
     * Hidden in initActivity and made visible only at the end of getFortyDailyDataCompleted, where
     * it trades places with loadingLayout.
     */
    private NestedScrollView contentScroll;

    private LinearLayout loadingLayout;
    /**
     * View found as the city background; onLazyLoad paints it with a gradient chosen from the city
     * id.
     */
    private View loadingView;
    /**
     * Container passed to showPlaceholder with the forty-day ad slot during initActivity.
     */
    FrameLayout adContainer;

    /**
     * One adapter per week row: adapterN pairs with dayDataN, recyclerViewN and dayPanelN. They
     * are created in initAdapters, so they stay null until initActivity has run.
     */
    private MultiTypeAdapter adapter1, adapter2, adapter3, adapter4, adapter5, adapter6, adapter7;
    /**
     * City whose data is requested. It stays 0 until onLazyLoad or initData reads it from the
     * arguments.
     */
    private int cityId;

    /**
     * Backing lists of the week rows. They hold the same DataBean objects as the presenter result,
     * plus the blank items in row 1, so an isClick change made through them shows in whichever of
     * these lists the adapter currently holds. Row 7 is left empty when the first day has weekday
     * index 0 or 1.
     */
    private List<FortyDailyResponse.DataBean> dayData1 = new ArrayList<>();
    private List<FortyDailyResponse.DataBean> dayData2 = new ArrayList<>();
    private List<FortyDailyResponse.DataBean> dayData3 = new ArrayList<>();
    private List<FortyDailyResponse.DataBean> dayData4 = new ArrayList<>();
    private List<FortyDailyResponse.DataBean> dayData5 = new ArrayList<>();
    private List<FortyDailyResponse.DataBean> dayData6 = new ArrayList<>();
    private List<FortyDailyResponse.DataBean> dayData7 = new ArrayList<>();

    /**
     * Grids of week rows 1 to 7. Each is set up by setupRecycler and filled only through its
     * adapter.
     */
    RecyclerViewEmptySupport recyclerView1;

    RecyclerViewEmptySupport recyclerView2;

    RecyclerViewEmptySupport recyclerView3;

    RecyclerViewEmptySupport recyclerView4;

    RecyclerViewEmptySupport recyclerView5;

    RecyclerViewEmptySupport recyclerView6;

    RecyclerViewEmptySupport recyclerView7;

    /**
     * Detail panels of the rows. Each click handler makes its own row's panel visible and hides
     * the other six, so only one shows after any click.
     */
    LinearLayout dayPanel1;
    LinearLayout dayPanel2;
    LinearLayout dayPanel3;
    LinearLayout dayPanel4;
    LinearLayout dayPanel5;
    LinearLayout dayPanel6;
    LinearLayout dayPanel7;

    /**
     * Row (1 to 7) that holds the highlighted day, read by the next click to clear it through
     * clearSelection. It is set to 1 on load, or to 2 when the first day has weekday index 6.
     */
    private int selectedTab;
    /**
     * Index of the highlighted item within row selectedTab, counting blank items. With weekday
     * index 3, row 1 starts with three blanks, so the second forecast entry sits at position 4.
     */
    private int selectedPosition;

    /**
     * Detail views filled by row 2's click handler. The dayThree to daySeven groups below serve
     * rows 3 to 7 in the same way.
     */
    TextView dayTwoTemp;
    TextView dayTwoCondition;
    TextView dayTwoAqi;
    TextView dayTwoDate;
    ImageView dayTwoIcon;

    TextView dayThreeTemp;
    TextView dayThreeCondition;
    TextView dayThreeAqi;
    TextView dayThreeDate;
    ImageView dayThreeIcon;

    TextView dayFourTemp;
    TextView dayFourCondition;
    TextView dayFourAqi;
    TextView dayFourDate;
    ImageView dayFourIcon;

    TextView dayFiveTemp;
    TextView dayFiveCondition;
    TextView dayFiveAqi;
    TextView dayFiveDate;
    ImageView dayFiveIcon;

    TextView daySixTemp;
    TextView daySixCondition;
    TextView daySixAqi;
    TextView daySixDate;
    ImageView daySixIcon;

    TextView daySevenTemp;
    TextView daySevenCondition;
    TextView daySevenAqi;
    TextView daySevenDate;
    ImageView daySevenIcon;

    /**
     * Builds the seven adapters and grids, then installs one click listener per row. It must run
     * after the recycler view fields are assigned, because setupRecycler passes them on. All seven
     * listeners follow one pattern. Row 1 differs: it reads the item from dayData1, skips detail
     * binding for blank items and delegates to bindTodayWeather.
     */
    private void initAdapters() {
        adapter1 = new MultiTypeAdapter();
        adapter2 = new MultiTypeAdapter();
        adapter3 = new MultiTypeAdapter();
        adapter4 = new MultiTypeAdapter();
        adapter5 = new MultiTypeAdapter();
        adapter6 = new MultiTypeAdapter();
        adapter7 = new MultiTypeAdapter();

        setupRecycler(adapter1, dayData1, recyclerView1);
        setupRecycler(adapter2, dayData2, recyclerView2);
        setupRecycler(adapter3, dayData3, recyclerView3);
        setupRecycler(adapter4, dayData4, recyclerView4);
        setupRecycler(adapter5, dayData5, recyclerView5);
        setupRecycler(adapter6, dayData6, recyclerView6);
        setupRecycler(adapter7, dayData7, recyclerView7);

        adapter1.setItemClickListener(new OnItemClickListener<FortyDailyResponse.DataBean>() {


            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, FortyDailyResponse.DataBean data, int position) {
                // dayData1 holds the same objects in the same order as the list adapter1 was
                // given, so position indexes it directly.
                FortyDailyResponse.DataBean dataBean = dayData1.get(position);
                dayPanel1.setVisibility(View.VISIBLE);
                dayPanel2.setVisibility(View.GONE);
                dayPanel3.setVisibility(View.GONE);
                dayPanel4.setVisibility(View.GONE);
                dayPanel5.setVisibility(View.GONE);
                dayPanel6.setVisibility(View.GONE);
                dayPanel7.setVisibility(View.GONE);
                // Only a highlight in another row needs clearing here; a highlight in this row is
                // reset by the loop below.
                if (selectedTab != 1) {
                    clearSelection(selectedTab, selectedPosition);
                }
                // Blank items (isNull 1) are never highlighted. Clicking one shows panel 1, clears
                // a highlight in another row and moves the selection record, but it leaves a row-1
                // highlight in place and the detail views unchanged.
                if (dataBean.getIsNull() == 0) {
                    // Clears every highlighted item in this row and then marks the clicked one, so
                    // exactly one item of the row carries isClick 1 afterwards.
                    for (int i = 0; i < dayData1.size(); i++) {
                        if (dayData1.get(i).getIsClick() == 1) {
                            dayData1.get(i).setIsClick(0);
                            adapter1.setItems(dayData1);
                        }
                    }
                    dayData1.get(position).setIsClick(1);
                    adapter1.setItems(dayData1);
                }
                // Recorded even for a blank item, so the next click in another row calls
                // clearSelection on this position.
                selectedTab = 1;
                selectedPosition = position;
                if (dataBean.getIsNull() == 0) {
                    bindTodayWeather(dataBean);
                }
                // Rebinds all seven grids, since up to two rows changed: the one cleared and the
                // one marked.
                notifyAllAdapters();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, FortyDailyResponse.DataBean data, int position) {
                return false;
            }
        });
        adapter2.setItemClickListener(new OnItemClickListener<FortyDailyResponse.DataBean>() {


            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, FortyDailyResponse.DataBean data, int position) {
                // Same flow as row 1, but the detail views are bound from the data argument with
                // no blank-item guard. getFortyDailyDataCompleted puts blank items only in row 1,
                // so every item in rows 2 to 7 is a real day.
                int number = position;
                dayPanel2.setVisibility(View.VISIBLE);
                dayPanel1.setVisibility(View.GONE);
                dayPanel3.setVisibility(View.GONE);
                dayPanel4.setVisibility(View.GONE);
                dayPanel5.setVisibility(View.GONE);
                dayPanel6.setVisibility(View.GONE);
                dayPanel7.setVisibility(View.GONE);
                if (selectedTab != 2) {
                    clearSelection(selectedTab, selectedPosition);
                }
                if (dayData2.get(number).getIsNull() == 0) {
                    for (int i = 0; i < dayData2.size(); i++) {
                        if (dayData2.get(i).getIsClick() == 1) {
                            dayData2.get(i).setIsClick(0);
                            adapter2.setItems(dayData2);
                        }
                    }
                    dayData2.get(number).setIsClick(1);
                    adapter2.setItems(dayData2);
                }
                selectedTab = 2;
                selectedPosition = position;

                // Shows the maximum and then the minimum temperature, each followed by a degree
                // sign and joined by a slash; a maximum of 30 and a minimum of 21 read 30°/21°.
                dayTwoTemp.setText(data.getMaxTemp() + "°/" + data.getMinTemp() + "°");
                dayTwoCondition.setText(buildConditionText(data));
                // An aqi of -1 marks a day without an air-quality value. The label is then hidden
                // and the icon is sized 48 dp instead of 36 dp.
                if (data.getAqi() != -1) {
                    setIconSize(dayTwoIcon, 36, 36);
                    dayTwoAqi.setVisibility(View.VISIBLE);
                    // The label is styled from the quality value, not from the numeric aqi.
                    SeverityLabelUtils.applySeverityStyle(context, dayTwoAqi, data.getQuality());
                } else {
                    setIconSize(dayTwoIcon, 48, 48);
                    dayTwoAqi.setVisibility(View.GONE);

                }
                // The icon comes from the bean's image URL, loaded by ImageLoader into the row's
                // icon view.
                ImageLoader.loadImageUrl(context, data.getWeatherImUrl(), dayTwoIcon);
                dayTwoDate.setText(formatDate(data));
                // Redraws every grid so the cleared and the newly marked highlight both show.
                notifyAllAdapters();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, FortyDailyResponse.DataBean data, int position) {
                return false;
            }
        });
        adapter3.setItemClickListener(new OnItemClickListener<FortyDailyResponse.DataBean>() {


            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, FortyDailyResponse.DataBean data, int position) {
                // Row 3 repeats row 2's steps against dayData3, adapter3, dayPanel3 and the
                // dayThree views.
                int number = position;

                dayPanel3.setVisibility(View.VISIBLE);
                dayPanel1.setVisibility(View.GONE);
                dayPanel2.setVisibility(View.GONE);
                dayPanel4.setVisibility(View.GONE);
                dayPanel5.setVisibility(View.GONE);
                dayPanel6.setVisibility(View.GONE);
                dayPanel7.setVisibility(View.GONE);
                if (selectedTab != 3) {
                    clearSelection(selectedTab, selectedPosition);
                }
                if (dayData3.get(number).getIsNull() == 0) {
                    for (int i = 0; i < dayData3.size(); i++) {
                        if (dayData3.get(i).getIsClick() == 1) {
                            dayData3.get(i).setIsClick(0);
                            adapter3.setItems(dayData3);
                        }
                    }
                    dayData3.get(number).setIsClick(1);
                    adapter3.setItems(dayData3);
                }
                selectedTab = 3;
                selectedPosition = position;

                dayThreeTemp.setText(data.getMaxTemp() + "°/" + data.getMinTemp() + "°");
                dayThreeCondition.setText(buildConditionText(data));
                // The same aqi sentinel test as in row 2 picks the label visibility and the icon
                // size.
                if (data.getAqi() != -1) {
                    dayThreeAqi.setVisibility(View.VISIBLE);
                    setIconSize(dayThreeIcon, 36, 36);
                    SeverityLabelUtils.applySeverityStyle(context, dayThreeAqi, data.getQuality());
                } else {
                    setIconSize(dayThreeIcon, 48, 48);
                    dayThreeAqi.setVisibility(View.GONE);

                }
                ImageLoader.loadImageUrl(context, data.getWeatherImUrl(), dayThreeIcon);
                dayThreeDate.setText(formatDate(data));
                notifyAllAdapters();

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, FortyDailyResponse.DataBean data, int position) {
                return false;
            }
        });

        adapter4.setItemClickListener(new OnItemClickListener<FortyDailyResponse.DataBean>() {


            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, FortyDailyResponse.DataBean data, int position) {
                // Row 4 repeats row 2's steps against dayData4, adapter4, dayPanel4 and the
                // dayFour views.
                int number = position;
                dayPanel4.setVisibility(View.VISIBLE);
                dayPanel1.setVisibility(View.GONE);
                dayPanel3.setVisibility(View.GONE);
                dayPanel2.setVisibility(View.GONE);
                dayPanel5.setVisibility(View.GONE);
                dayPanel6.setVisibility(View.GONE);
                dayPanel7.setVisibility(View.GONE);
                if (selectedTab != 4) {
                    clearSelection(selectedTab, selectedPosition);
                }
                if (dayData4.get(number).getIsNull() == 0) {
                    for (int i = 0; i < dayData4.size(); i++) {
                        if (dayData4.get(i).getIsClick() == 1) {
                            dayData4.get(i).setIsClick(0);
                            adapter4.setItems(dayData4);
                        }
                    }
                    dayData4.get(number).setIsClick(1);
                    adapter4.setItems(dayData4);
                }
                selectedTab = 4;
                selectedPosition = position;

                dayFourTemp.setText(data.getMaxTemp() + "°/" + data.getMinTemp() + "°");
                dayFourCondition.setText(buildConditionText(data));
                if (data.getAqi() != -1) {
                    dayFourAqi.setVisibility(View.VISIBLE);
                    setIconSize(dayFourIcon, 36, 36);
                    SeverityLabelUtils.applySeverityStyle(context, dayFourAqi, data.getQuality());
                } else {
                    setIconSize(dayFourIcon, 48, 48);
                    dayFourAqi.setVisibility(View.GONE);

                }
                ImageLoader.loadImageUrl(context, data.getWeatherImUrl(), dayFourIcon);
                dayFourDate.setText(formatDate(data));

                notifyAllAdapters();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, FortyDailyResponse.DataBean data, int position) {
                return false;
            }
        });

        adapter5.setItemClickListener(new OnItemClickListener<FortyDailyResponse.DataBean>() {


            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, FortyDailyResponse.DataBean data, int position) {
                // Row 5 repeats row 2's steps against dayData5, adapter5, dayPanel5 and the
                // dayFive views.
                int number = position;
                dayPanel5.setVisibility(View.VISIBLE);
                dayPanel1.setVisibility(View.GONE);
                dayPanel3.setVisibility(View.GONE);
                dayPanel4.setVisibility(View.GONE);
                dayPanel2.setVisibility(View.GONE);
                dayPanel6.setVisibility(View.GONE);
                dayPanel7.setVisibility(View.GONE);
                if (selectedTab != 5) {
                    clearSelection(selectedTab, selectedPosition);
                }
                if (dayData5.get(number).getIsNull() == 0) {
                    for (int i = 0; i < dayData5.size(); i++) {
                        if (dayData5.get(i).getIsClick() == 1) {
                            dayData5.get(i).setIsClick(0);
                            adapter5.setItems(dayData5);
                        }
                    }
                    dayData5.get(number).setIsClick(1);
                    adapter5.setItems(dayData5);
                }
                selectedTab = 5;
                selectedPosition = position;

                dayFiveTemp.setText(data.getMaxTemp() + "°/" + data.getMinTemp() + "°");
                dayFiveCondition.setText(buildConditionText(data));
                if (data.getAqi() != -1) {
                    dayFiveAqi.setVisibility(View.VISIBLE);
                    setIconSize(dayFiveIcon, 36, 36);
                    SeverityLabelUtils.applySeverityStyle(context, dayFiveAqi, data.getQuality());
                } else {
                    setIconSize(dayFiveIcon, 48, 48);
                    dayFiveAqi.setVisibility(View.GONE);

                }
                ImageLoader.loadImageUrl(context, data.getWeatherImUrl(), dayFiveIcon);
                dayFiveDate.setText(formatDate(data));
                notifyAllAdapters();

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, FortyDailyResponse.DataBean data, int position) {
                return false;
            }
        });

        adapter6.setItemClickListener(new OnItemClickListener<FortyDailyResponse.DataBean>() {


            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, FortyDailyResponse.DataBean data, int position) {
                // Row 6 repeats row 2's steps against dayData6, adapter6, dayPanel6 and the daySix
                // views.
                int number = position;
                dayPanel6.setVisibility(View.VISIBLE);
                dayPanel1.setVisibility(View.GONE);
                dayPanel3.setVisibility(View.GONE);
                dayPanel4.setVisibility(View.GONE);
                dayPanel5.setVisibility(View.GONE);
                dayPanel2.setVisibility(View.GONE);
                dayPanel7.setVisibility(View.GONE);
                if (selectedTab != 6) {
                    clearSelection(selectedTab, selectedPosition);
                }
                if (dayData6.get(number).getIsNull() == 0) {
                    for (int i = 0; i < dayData6.size(); i++) {
                        if (dayData6.get(i).getIsClick() == 1) {
                            dayData6.get(i).setIsClick(0);
                            adapter6.setItems(dayData6);
                        }
                    }
                    dayData6.get(number).setIsClick(1);
                    adapter6.setItems(dayData6);
                }
                selectedTab = 6;
                selectedPosition = position;

                daySixTemp.setText(data.getMaxTemp() + "°/" + data.getMinTemp() + "°");
                daySixCondition.setText(buildConditionText(data));
                if (data.getAqi() != -1) {
                    daySixAqi.setVisibility(View.VISIBLE);
                    setIconSize(daySixIcon, 36, 36);
                    SeverityLabelUtils.applySeverityStyle(context, daySixAqi, data.getQuality());
                } else {
                    setIconSize(daySixIcon, 48, 48);
                    daySixAqi.setVisibility(View.GONE);

                }
                ImageLoader.loadImageUrl(context, data.getWeatherImUrl(), daySixIcon);
                daySixDate.setText(formatDate(data));
                notifyAllAdapters();

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, FortyDailyResponse.DataBean data, int position) {
                return false;
            }
        });

        adapter7.setItemClickListener(new OnItemClickListener<FortyDailyResponse.DataBean>() {


            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, FortyDailyResponse.DataBean data, int position) {
                // Row 7 repeats row 2's steps against dayData7, adapter7, dayPanel7 and the
                // daySeven views. Row 7 only has items when the first day's weekday index is 2 or
                // more.
                int number = position;
                dayPanel7.setVisibility(View.VISIBLE);
                dayPanel1.setVisibility(View.GONE);
                dayPanel3.setVisibility(View.GONE);
                dayPanel4.setVisibility(View.GONE);
                dayPanel5.setVisibility(View.GONE);
                dayPanel6.setVisibility(View.GONE);
                dayPanel2.setVisibility(View.GONE);
                if (selectedTab != 7) {
                    clearSelection(selectedTab, selectedPosition);
                }
                if (dayData7.get(number).getIsNull() == 0) {
                    for (int i = 0; i < dayData7.size(); i++) {
                        if (dayData7.get(i).getIsClick() == 1) {
                            dayData7.get(i).setIsClick(0);
                            adapter7.setItems(dayData7);
                        }
                    }
                    dayData7.get(number).setIsClick(1);
                    adapter7.setItems(dayData7);
                }
                selectedTab = 7;
                selectedPosition = position;

                daySevenTemp.setText(data.getMaxTemp() + "°/" + data.getMinTemp() + "°");
                daySevenCondition.setText(buildConditionText(data));
                if (data.getAqi() != -1) {
                    daySevenAqi.setVisibility(View.VISIBLE);
                    setIconSize(daySevenIcon, 36, 36);
                    SeverityLabelUtils.applySeverityStyle(context, daySevenAqi, data.getQuality());
                } else {
                    setIconSize(daySevenIcon, 48, 48);
                    daySevenAqi.setVisibility(View.GONE);

                }
                ImageLoader.loadImageUrl(context, data.getWeatherImUrl(), daySevenIcon);
                daySevenDate.setText(formatDate(data));
                notifyAllAdapters();

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, FortyDailyResponse.DataBean data, int position) {
                return false;
            }
        });
    }

    /**
     * Stores the city id under the key cityId. onLazyLoad and initData read it back and fall back
     * to AppConstants.DEFAULT_CITY_ID when the key is absent. A fragment created without arguments
     * has getArguments() null, and those reads then throw.
     */
    public static FortyDayFragment newInstance(int cityId) {
        Bundle bundle = new Bundle();
        bundle.putInt("cityId", cityId);
        FortyDayFragment fragment = new FortyDayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Registers FortyDailyAdapter as the binder for DataBean items and gives the adapter the row's
     * list, which is still empty here. It then hands the grid to RecyclerViewHelper with 7,
     * matching the seven days per week row.
     */
    private void setupRecycler(MultiTypeAdapter adapter, List<FortyDailyResponse.DataBean> list, RecyclerViewEmptySupport rv) {
        adapter.register(FortyDailyResponse.DataBean.class, new FortyDailyAdapter(context));
        adapter.setItems(list);
        RecyclerViewHelper.setupNonScrollingGrid(context, rv, adapter, 7);
    }

    /**
     * Builds the detail date text by character position in the date string. Characters 5–6 are the
     * month and 8–9 the day, and each loses a leading zero, so month part 03 and day part 05 give
     * month 3 and day 5. The lunar date follows after four spaces. A date shorter than ten
     * characters makes substring throw, and a null date throws too.
     */
    private String formatDate(FortyDailyResponse.DataBean data) {
        String month = data.getDate().substring(5, 6).equals("0")
                ? data.getDate().substring(6, 7)
                : data.getDate().substring(5, 7);
        String day = data.getDate().substring(8, 9).equals("0")
                ? data.getDate().substring(9, 10)
                : data.getDate().substring(8, 10);
        DateUtils.getChineseWeekday(data.getDate());
        // The lunar year, month, day and leap flag are taken from the bean as they are; nothing
        // here derives them from the solar date.
        String lunar = LunarDateFormatter.formatLunarDate(
                data.getLunarYear(), data.getLunarMonth(), data.getLunarDay(), data.isLeap());
        return month + "月" + day + "日" + "    " + lunar;
    }

    /**
     * Reduces the day and night condition texts to one label, and equal texts are returned
     * unchanged. Listed pairs of 晴 and 多云 variants map to one of two fixed labels. If both texts
     * contain 雾霾 the label is just 雾霾; otherwise the two are joined with 转. Both texts must be
     * non-null, because equals and contains are called on them directly.
     */
    private String buildConditionText(FortyDailyResponse.DataBean data) {
        String dayCondition = data.getDayConditionstext();
        String nightCondition = data.getNightConditionstext();
        if (!dayCondition.equals(nightCondition)) {
            // Each listed pair appears once, so the first match is the only match. The result does
            // not always follow day-then-night order: 晴间多云 by day and 晴 at night give 多云转晴.
            if ("多云".equals(dayCondition) && "多云间晴".equals(nightCondition)) {
                return "多云转晴";
            } else if ("多云".equals(dayCondition) && "晴间多云".equals(nightCondition)) {
                return "多云转晴";
            } else if ("晴".equals(dayCondition) && "多云间晴".equals(nightCondition)) {
                return "晴转多云";
            } else if ("晴".equals(dayCondition) && "晴间多云".equals(nightCondition)) {
                return "晴转多云";
            } else if ("晴间多云".equals(dayCondition) && "晴".equals(nightCondition)) {
                return "多云转晴";
            } else if ("晴间多云".equals(dayCondition) && "多云".equals(nightCondition)) {
                return "晴转多云";
            } else if ("多云间晴".equals(dayCondition) && "晴".equals(nightCondition)) {
                return "多云转晴";
            } else if ("多云间晴".equals(dayCondition) && "多云".equals(nightCondition)) {
                return "多云转晴";
            } else if ("多云间晴".equals(dayCondition) && "晴间多云".equals(nightCondition)) {
                return "多云转晴";
            } else if ("晴间多云".equals(dayCondition) && "多云间晴".equals(nightCondition)) {
                return "多云转晴";
            } else if (dayCondition.contains("雾霾") && nightCondition.contains("雾霾")) {
                return "雾霾";
            } else {
                // Any text containing 雾霾 is shortened to 雾霾 before joining; day 阴 and night 轻度雾霾
                // give 阴转雾霾.
                String day = dayCondition.contains("雾霾") ? "雾霾" : dayCondition;
                String night = nightCondition.contains("雾霾") ? "雾霾" : nightCondition;
                return day + "转" + night;
            }
        } else {
            return dayCondition;
        }
    }

    /**
     * Replaces the icon's layout params with new LinearLayout params of the given size, converted
     * from dp to pixels by ScreenUtils. The new params carry default margins, weight and gravity,
     * so any values set for the icon in the layout are dropped on each call.
     */
    private void setIconSize(ImageView imageView, int dpWidth, int dpHeight) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        int width = ScreenUtils.dpToPx(context, dpWidth);
        int height = ScreenUtils.dpToPx(context, dpHeight);
        params.height = height;
        params.width = width;
        imageView.setLayoutParams(params);
    }

    /**
     * Fills row 1's detail views the same way the row 2 to 7 handlers fill theirs: temperature
     * range, condition label, air-quality label or its absence, icon and formatted date. It is
     * called on load for the second forecast entry, and from row 1's click handler for real days
     * only.
     */
    private void bindTodayWeather(FortyDailyResponse.DataBean data) {
        todayTemp.setText(data.getMaxTemp() + "°/" + data.getMinTemp() + "°");
        todayCondition.setText(buildConditionText(data));
        if (data.getAqi() != -1) {
            todayAqi.setVisibility(View.VISIBLE);
            SeverityLabelUtils.applySeverityStyle(context, todayAqi, data.getQuality());
            setIconSize(todayIcon, 36, 36);
        } else {
            todayAqi.setVisibility(View.GONE);
            setIconSize(todayIcon, 48, 48);
        }
        ImageLoader.loadImageUrl(context, data.getWeatherImUrl(), todayIcon);
        todayDate.setText(formatDate(data));
    }

    /**
     * Every click ends here so each grid redraws from the isClick flags. Rebinding all seven
     * covers both the row that lost its highlight and the row that gained one.
     */
    private void notifyAllAdapters() {
        adapter1.notifyDataSetChanged();
        adapter2.notifyDataSetChanged();
        adapter3.notifyDataSetChanged();
        adapter4.notifyDataSetChanged();
        adapter5.notifyDataSetChanged();
        adapter6.notifyDataSetChanged();
        adapter7.notifyDataSetChanged();
    }

    /**
     * Turns off the highlight recorded in selectedTab and selectedPosition. A tab outside 1 to 7,
     * such as 0 before any data has loaded, matches no case and does nothing. The position must be
     * valid in that row's list, or get throws.
     */
    private void clearSelection(int tab, int position) {
        switch (tab) {
            case 1:
                dayData1.get(position).setIsClick(0);
                adapter1.setItems(dayData1);
                Logger2.info("---------取消点击背景通知");

                break;
            case 2:
                dayData2.get(position).setIsClick(0);
                adapter2.setItems(dayData2);
                break;
            case 3:
                dayData3.get(position).setIsClick(0);
                adapter3.setItems(dayData3);
                break;
            case 4:
                dayData4.get(position).setIsClick(0);
                adapter4.setItems(dayData4);
                break;
            case 5:
                dayData5.get(position).setIsClick(0);
                adapter5.setItems(dayData5);
                break;
            case 6:
                dayData6.get(position).setIsClick(0);
                adapter6.setItems(dayData6);
                break;
            case 7:
                dayData7.get(position).setIsClick(0);
                adapter7.setItems(dayData7);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forty_day;
    }

    @Override
    protected void initActivity(View view) {
        super.initActivity(view);
        contentScroll = view.findViewById(R.id.scroll_content);
        loadingLayout = view.findViewById(R.id.layout_loading);
        // The content stays hidden until getFortyDailyDataCompleted swaps it back with the loading
        // layout.
        contentScroll.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);

        headerView = view.findViewById(R.id.tv_forty_header);
        weatherView = view.findViewById(R.id.weather_forty_view);


        TextView dayOne = view.findViewById(R.id.tv_week_1);
        TextView dayTwo = view.findViewById(R.id.tv_week_2);
        TextView dayThree = view.findViewById(R.id.tv_week_3);
        TextView dayFour = view.findViewById(R.id.tv_week_4);
        TextView dayFive = view.findViewById(R.id.tv_week_5);
        TextView daySix = view.findViewById(R.id.tv_week_6);
        TextView daySeven = view.findViewById(R.id.tv_week_7);

        todayTemp = view.findViewById(R.id.tv_today_temp);
        todayCondition = view.findViewById(R.id.tv_today_condition);
        todayIcon = view.findViewById(R.id.iv_today_icon);
        todayAqi = view.findViewById(R.id.tv_today_aqi);
        todayDate = view.findViewById(R.id.tv_today_date);

        dayPanel1 = view.findViewById(R.id.layout_day_panel_1);
        ImageView dayOneIcon = view.findViewById(R.id.iv_day_one_icon);
        TextView dayOneAqi = view.findViewById(R.id.tv_day_one_aqi);

        dayPanel2 = view.findViewById(R.id.layout_day_panel_2);
        dayTwoTemp = view.findViewById(R.id.tv_day_two_temp);
        dayTwoCondition = view.findViewById(R.id.tv_day_two_condition);
        LinearLayout dayTwoAqiContainer = view.findViewById(R.id.layout_day_two_aqi);
        dayTwoIcon = view.findViewById(R.id.iv_day_two_icon);
        dayTwoAqi = view.findViewById(R.id.tv_day_two_aqi);
        dayTwoDate = view.findViewById(R.id.tv_day_two_date);

        dayThreeTemp = view.findViewById(R.id.tv_day_three_temp);
        dayThreeCondition = view.findViewById(R.id.tv_day_three_condition);
        LinearLayout dayThreeAqiContainer = view.findViewById(R.id.layout_day_three_aqi);
        dayThreeIcon = view.findViewById(R.id.iv_day_three_icon);
        dayThreeAqi = view.findViewById(R.id.tv_day_three_aqi);
        dayThreeDate = view.findViewById(R.id.tv_day_three_date);

        dayPanel3 = view.findViewById(R.id.layout_day_panel_3);
        dayFourTemp = view.findViewById(R.id.tv_day_four_temp);
        dayFourCondition = view.findViewById(R.id.tv_day_four_condition);
        dayFourIcon = view.findViewById(R.id.iv_day_four_icon);
        dayFourAqi = view.findViewById(R.id.tv_day_four_aqi);
        LinearLayout dayFourAqiContainer = view.findViewById(R.id.layout_day_four_aqi);
        dayFourDate = view.findViewById(R.id.tv_day_four_date);

        dayPanel4 = view.findViewById(R.id.layout_day_panel_4);
        dayFiveTemp = view.findViewById(R.id.tv_day_five_temp);
        dayFiveCondition = view.findViewById(R.id.tv_day_five_condition);
        dayFiveIcon = view.findViewById(R.id.iv_day_five_icon);
        dayFiveAqi = view.findViewById(R.id.tv_day_five_aqi);
        LinearLayout dayFiveAqiContainer = view.findViewById(R.id.layout_day_five_aqi);
        dayFiveDate = view.findViewById(R.id.tv_day_five_date);

        dayPanel5 = view.findViewById(R.id.layout_day_panel_5);
        daySixTemp = view.findViewById(R.id.tv_day_six_temp);
        daySixCondition = view.findViewById(R.id.tv_day_six_condition);
        daySixIcon = view.findViewById(R.id.iv_day_six_icon);
        daySixAqi = view.findViewById(R.id.tv_day_six_aqi);
        LinearLayout daySixAqiContainer = view.findViewById(R.id.layout_day_six_aqi);
        daySixDate = view.findViewById(R.id.tv_day_six_date);

        dayPanel6 = view.findViewById(R.id.layout_day_panel_6);
        daySevenTemp = view.findViewById(R.id.tv_day_seven_temp);
        daySevenCondition = view.findViewById(R.id.tv_day_seven_condition);
        daySevenIcon = view.findViewById(R.id.iv_day_seven_icon);
        daySevenAqi = view.findViewById(R.id.tv_day_seven_aqi);
        LinearLayout daySevenAqiContainer = view.findViewById(R.id.layout_day_seven_aqi);
        daySevenDate = view.findViewById(R.id.tv_day_seven_date);

        dayPanel7 = view.findViewById(R.id.layout_day_panel_7);

        recyclerView1 = view.findViewById(R.id.rv_week_1);

        recyclerView2 = view.findViewById(R.id.rv_week_2);

        recyclerView3 = view.findViewById(R.id.rv_week_3);

        recyclerView4 = view.findViewById(R.id.rv_week_4);

        recyclerView5 = view.findViewById(R.id.rv_week_5);

        recyclerView6 = view.findViewById(R.id.rv_week_6);

        recyclerView7 = view.findViewById(R.id.rv_week_7);

        // loadingView gets its gradient later, in onLazyLoad, once the city id is known.
        loadingView = view.findViewById(R.id.view_city_background);
        adContainer = view.findViewById(R.id.fl_ad_container);
        showPlaceholder(AdSlot.FortyDayAD,adContainer);
        initAdapters();
    }


    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        cityId = getArguments().getInt("cityId", AppConstants.DEFAULT_CITY_ID);
        GradientUtils.applyGradientBackground(getActivity(), cityId, loadingView);
        presenter.getFortyDailyData(cityId);
    }

    /** Reads the city from the arguments again (the host's network-retry path). */
    public void initData() {
        cityId = getArguments().getInt("cityId", AppConstants.DEFAULT_CITY_ID);
    }

    /** Requests the 40-day data of the current city again. */
    public void loadData() {
        // Uses whatever cityId was read last; if neither onLazyLoad nor initData has run, it is
        // still 0.
        presenter.getFortyDailyData(cityId);
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        // Passes the 40days_page event key, with no extra value, to trackStringEvent when the base
        // class reports first visibility.
        trackStringEvent("40days_page", null);
    }


    @Override
    public void getFortyDailyDataCompleted(List<FortyDailyResponse.DataBean> dataBeans) {
        // The whole list is logged as JSON before anything is drawn.
        Logger2.info("40日预报结果：" + JsonUtils.toJsonOrThrow(dataBeans));
        weatherView.setForecastData(dataBeans, headerView);

        dayData1.clear();
        dayData2.clear();
        dayData3.clear();
        dayData4.clear();
        dayData5.clear();
        dayData6.clear();
        dayData7.clear();
        // Entry 1 is the day shown and highlighted when the page first loads.
        dataBeans.get(1).setIsClick(1);
        dayPanel1.setVisibility(View.VISIBLE);
        bindTodayWeather(dataBeans.get(1));
        selectedTab = 1;
        List<FortyDailyResponse.DataBean> added = new ArrayList<>();
        // Six blank DataBeans with isNull 1, the most any case needs; case n takes the first n of
        // them.
        for (int i = 0; i < 6; i++) {
            FortyDailyResponse.DataBean placeholder = new FortyDailyResponse.DataBean();
            placeholder.setIsNull(1);
            added.add(i, placeholder);
        }

        // 按首日是星期几在第一周前补空位，使每行从星期日开始
        int todayIndex = com.belvelor.xingkong.utils.DateUtils.getWeekdayIndex(dataBeans.get(0).getDate());
        // Case n puts n blank items and then the first 7 − n days in row 1, with seven days per
        // row after that; the last filled row takes the rest. For index 3, row 1 is three blanks
        // plus entries 0 to 3, row 2 is entries 4 to 10, and entry 1 sits at row 1 position 4.
        switch (todayIndex) {
            case 0: {
                Logger2.info("返回星期日");
                // Index 0 needs no padding. Rows 1 to 5 hold entries 0 to 34 and row 6 takes 35 to
                // the end, so at least 35 entries are needed and row 7 stays empty.
                dayData1.addAll(dataBeans.subList(0, 7));
                // Adapters get subList views of dataBeans while the dayData lists get copies of
                // the same references. The click handlers later switch each adapter to its dayData
                // list, which shows the same items.
                adapter1.setItems(dataBeans.subList(0, 7));
                adapter1.notifyDataSetChanged();

                dayData2.addAll(dataBeans.subList(7, 14));
                adapter2.setItems(dataBeans.subList(7, 14));
                adapter2.notifyDataSetChanged();

                dayData3.addAll(dataBeans.subList(14, 21));
                adapter3.setItems(dataBeans.subList(14, 21));
                adapter3.notifyDataSetChanged();

                dayData4.addAll(dataBeans.subList(21, 28));
                adapter4.setItems(dataBeans.subList(21, 28));
                adapter4.notifyDataSetChanged();

                dayData5.addAll(dataBeans.subList(28, 35));
                adapter5.setItems(dataBeans.subList(28, 35));
                adapter5.notifyDataSetChanged();

                dayData6.addAll(dataBeans.subList(35, dataBeans.size()));
                adapter6.setItems(dataBeans.subList(35, dataBeans.size()));
                adapter6.notifyDataSetChanged();

                // Entry 1 sits at row 1 position 1.
                selectedPosition = 1;
                break;
            }
            case 1: {
                // Index 1: one blank item, then entries 0 to 5. Row 6 takes 34 to the end, so at
                // least 34 entries are needed and row 7 stays empty. Entry 1 sits at position 2.
                List<FortyDailyResponse.DataBean> aa = new ArrayList<>();
                aa.addAll(added.subList(0, 1));
                aa.addAll(dataBeans.subList(0, 6));
                dayData1.addAll(aa);
                adapter1.setItems(aa);
                adapter1.notifyDataSetChanged();

                dayData2.addAll(dataBeans.subList(6, 13));
                adapter2.setItems(dataBeans.subList(6, 13));
                adapter2.notifyDataSetChanged();

                dayData3.addAll(dataBeans.subList(13, 20));
                adapter3.setItems(dataBeans.subList(13, 20));
                adapter3.notifyDataSetChanged();

                dayData4.addAll(dataBeans.subList(20, 27));
                adapter4.setItems(dataBeans.subList(20, 27));
                adapter4.notifyDataSetChanged();

                dayData5.addAll(dataBeans.subList(27, 34));
                adapter5.setItems(dataBeans.subList(27, 34));
                adapter5.notifyDataSetChanged();

                dayData6.addAll(dataBeans.subList(34, dataBeans.size()));
                adapter6.setItems(dataBeans.subList(34, dataBeans.size()));
                adapter6.notifyDataSetChanged();
                selectedPosition = 2;
                break;
            }
            case 2: {
                // Index 2: two blank items, then entries 0 to 4. Row 6 is the fixed range 33 to
                // 40, so at least 40 entries are needed, and row 7 takes anything from 40 onward.
                // Entry 1 sits at position 3.
                List<FortyDailyResponse.DataBean> aa = new ArrayList<>();
                aa.addAll(added.subList(0, 2));
                aa.addAll(dataBeans.subList(0, 5));
                dayData1.addAll(aa);
                adapter1.setItems(aa);
                adapter1.notifyDataSetChanged();

                dayData2.addAll(dataBeans.subList(5, 12));
                adapter2.setItems(dataBeans.subList(5, 12));
                adapter2.notifyDataSetChanged();

                dayData3.addAll(dataBeans.subList(12, 19));
                adapter3.setItems(dataBeans.subList(12, 19));
                adapter3.notifyDataSetChanged();

                dayData4.addAll(dataBeans.subList(19, 26));
                adapter4.setItems(dataBeans.subList(19, 26));
                adapter4.notifyDataSetChanged();

                dayData5.addAll(dataBeans.subList(26, 33));
                adapter5.setItems(dataBeans.subList(26, 33));
                adapter5.notifyDataSetChanged();

                dayData6.addAll(dataBeans.subList(33, 40));
                adapter6.setItems(dataBeans.subList(33, 40));
                adapter6.notifyDataSetChanged();

                dayData7.addAll(dataBeans.subList(40, dataBeans.size()));
                adapter7.setItems(dataBeans.subList(40, dataBeans.size()));
                adapter7.notifyDataSetChanged();
                selectedPosition = 3;
                break;
            }
            case 3: {
                Logger2.info("返回星期三");
                // Index 3: three blank items, then entries 0 to 3. Row 6 ends at 39, so at least
                // 39 entries are needed, and row 7 takes 39 onward. Entry 1 sits at position 4.
                List<FortyDailyResponse.DataBean> aa = new ArrayList<>();
                aa.addAll(added.subList(0, 3));
                aa.addAll(dataBeans.subList(0, 4));
                dayData1.addAll(aa);
                adapter1.setItems(aa);
                adapter1.notifyDataSetChanged();

                dayData2.addAll(dataBeans.subList(4, 11));
                adapter2.setItems(dataBeans.subList(4, 11));
                adapter2.notifyDataSetChanged();

                dayData3.addAll(dataBeans.subList(11, 18));
                adapter3.setItems(dataBeans.subList(11, 18));
                adapter3.notifyDataSetChanged();

                dayData4.addAll(dataBeans.subList(18, 25));
                adapter4.setItems(dataBeans.subList(18, 25));
                adapter4.notifyDataSetChanged();

                dayData5.addAll(dataBeans.subList(25, 32));
                adapter5.setItems(dataBeans.subList(25, 32));
                adapter5.notifyDataSetChanged();

                dayData6.addAll(dataBeans.subList(32, 39));
                adapter6.setItems(dataBeans.subList(32, 39));
                adapter6.notifyDataSetChanged();

                dayData7.addAll(dataBeans.subList(39, dataBeans.size()));
                adapter7.setItems(dataBeans.subList(39, dataBeans.size()));
                adapter7.notifyDataSetChanged();
                selectedPosition = 4;
                break;
            }
            case 4: {
                Logger2.info("返回星期4");
                // Index 4: four blank items, then entries 0 to 2. Row 6 ends at 38, so at least 38
                // entries are needed, and row 7 takes 38 onward. Entry 1 sits at position 5.
                List<FortyDailyResponse.DataBean> aa = new ArrayList<>();
                aa.addAll(added.subList(0, 4));
                aa.addAll(dataBeans.subList(0, 3));
                dayData1.addAll(aa);
                adapter1.setItems(aa);
                adapter1.notifyDataSetChanged();

                dayData2.addAll(dataBeans.subList(3, 10));
                adapter2.setItems(dataBeans.subList(3, 10));
                adapter2.notifyDataSetChanged();

                dayData3.addAll(dataBeans.subList(10, 17));
                adapter3.setItems(dataBeans.subList(10, 17));
                adapter3.notifyDataSetChanged();

                dayData4.addAll(dataBeans.subList(17, 24));
                adapter4.setItems(dataBeans.subList(17, 24));
                adapter4.notifyDataSetChanged();

                dayData5.addAll(dataBeans.subList(24, 31));
                adapter5.setItems(dataBeans.subList(24, 31));
                adapter5.notifyDataSetChanged();

                dayData6.addAll(dataBeans.subList(31, 38));
                adapter6.setItems(dataBeans.subList(31, 38));
                adapter6.notifyDataSetChanged();

                dayData7.addAll(dataBeans.subList(38, dataBeans.size()));
                adapter7.setItems(dataBeans.subList(38, dataBeans.size()));
                adapter7.notifyDataSetChanged();
                selectedPosition = 5;
                break;
            }
            case 5: {
                // Index 5: five blank items, then entries 0 and 1. Row 6 ends at 37, so at least
                // 37 entries are needed, and row 7 takes 37 onward. Entry 1 sits at position 6.
                List<FortyDailyResponse.DataBean> aa = new ArrayList<>();
                aa.addAll(added.subList(0, 5));
                aa.addAll(dataBeans.subList(0, 2));
                dayData1.addAll(aa);
                adapter1.setItems(aa);
                adapter1.notifyDataSetChanged();

                dayData2.addAll(dataBeans.subList(2, 9));
                adapter2.setItems(dataBeans.subList(2, 9));
                adapter2.notifyDataSetChanged();

                dayData3.addAll(dataBeans.subList(9, 16));
                adapter3.setItems(dataBeans.subList(9, 16));
                adapter3.notifyDataSetChanged();

                dayData4.addAll(dataBeans.subList(16, 23));
                adapter4.setItems(dataBeans.subList(16, 23));
                adapter4.notifyDataSetChanged();

                dayData5.addAll(dataBeans.subList(23, 30));
                adapter5.setItems(dataBeans.subList(23, 30));
                adapter5.notifyDataSetChanged();

                dayData6.addAll(dataBeans.subList(30, 37));
                adapter6.setItems(dataBeans.subList(30, 37));
                adapter6.notifyDataSetChanged();

                dayData7.addAll(dataBeans.subList(37, dataBeans.size()));
                adapter7.setItems(dataBeans.subList(37, dataBeans.size()));
                adapter7.notifyDataSetChanged();
                selectedPosition = 6;
                break;
            }
            case 6: {
                // Index 6: six blank items, then only entry 0. Row 6 ends at 36, so at least 36
                // entries are needed, and row 7 takes 36 onward.
                List<FortyDailyResponse.DataBean> aa = new ArrayList<>();
                aa.addAll(added.subList(0, 6));
                aa.addAll(dataBeans.subList(0, 1));
                dayData1.addAll(aa);
                adapter1.setItems(aa);
                adapter1.notifyDataSetChanged();

                dayData2.addAll(dataBeans.subList(1, 8));
                adapter2.setItems(dataBeans.subList(1, 8));
                adapter2.notifyDataSetChanged();

                dayData3.addAll(dataBeans.subList(8, 15));
                adapter3.setItems(dataBeans.subList(8, 15));
                adapter3.notifyDataSetChanged();

                dayData4.addAll(dataBeans.subList(15, 22));
                adapter4.setItems(dataBeans.subList(15, 22));
                adapter4.notifyDataSetChanged();

                dayData5.addAll(dataBeans.subList(22, 29));
                adapter5.setItems(dataBeans.subList(22, 29));
                adapter5.notifyDataSetChanged();

                dayData6.addAll(dataBeans.subList(29, 36));
                adapter6.setItems(dataBeans.subList(29, 36));
                adapter6.notifyDataSetChanged();

                dayData7.addAll(dataBeans.subList(36, dataBeans.size()));
                adapter7.setItems(dataBeans.subList(36, dataBeans.size()));
                adapter7.notifyDataSetChanged();

                // Entry 1 is the first item of row 2 here, so the selection record points at row 2
                // position 0. Panel 1, made visible above, shows the same day's details, and the
                // next click in another row clears the highlight in row 2.
                selectedTab = 2;
                selectedPosition = 0;
                break;
            }
        }
        // The calendar is revealed only after every row has been filled.
        contentScroll.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    protected FortyPredictPresenter createPresenter() {
        // The presenter is built with this fragment as its view, so results come back through the
        // FortyPredictView callbacks below.
        return new FortyPredictPresenter(this);
    }

    @Override
    public void getCategoryCompleted(List<CategoryResponse.DataBean> list) {
        
    }

    @Override
    public void getCategoryFailed(CategoryResponse error) {

    }

    @Override
    public void getCategoryContentCompleted(List<CategoryContentResponse.DataBean> list) {
        
    }

    @Override
    public void getCategoryContentFailed(CategoryContentResponse error) {


    }

    @Override
    public void getNewDataCompleted(List<CityNewData.DataBean> list) {

    }

    @Override
    public void getNewDataFailed(CityNewData error) {

    }

    @Override
    public void getNextTermCompleted(NextTermBean.DataBean s) {

    }

    @Override
    public void getNextTermFailed(NextTermBean error) {

    }

    @Override
    public void getFortyDailyDataFailed(FortyDailyResponse error) {

    }

    @Override
    public void showAd29(List<AdCloudResponse.Result0Bean> bean0s) {

    }

    @Override
    public void showAd30(AdCloudResponse.Result2Bean result2) {

    }

    @Override
    public void showAd31() {

    }

    @Override
    public void showAd33(List<AdCloudResponse.Result0Bean> bean0s) {
       
    }

    @Override
    public void showAd34() {

    }

    @Override
    public void showAd35() {

    }

    @Override
    public void showAd36() {

    }
}
