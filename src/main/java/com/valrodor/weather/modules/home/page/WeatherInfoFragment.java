/*
 * Shows one city's weather as a list of typed cards inside a pull-to-refresh layout, and reports
 * which cards the user sees. newInstance stores the page index and city as arguments, onCreate
 * reads them, onCreateView builds the views and the adapter, and onActivityCreated asks the
 * presenter for data, so attachView must supply the presenter before then. The presenter answers
 * through showWeatherData, which may start a network load right away, and through
 * showRefreshedData, which marks network data as present and stamps the load time. Page
 * visibility, resume timing and pull gestures decide later reloads, scroll offsets are shared
 * between pages through PageListenerHub, and each card position is reported once until the
 * exposure set is cleared.
 */
package com.valrodor.weather.modules.home.page;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.belvelor.xingkong.utils.SpUtils;
import com.valrodor.base.network.NetStatusObserver;
import com.valrodor.base.ui.rx.support.RxFragment;
import com.valrodor.weather.R;
import com.valrodor.weather.WeatherApplication;
import com.valrodor.weather.analytics.UsageStatsHelper;
import com.valrodor.weather.city.bean.NewCityItem;
import com.valrodor.weather.common.DensityUtils;
import com.valrodor.weather.common.DeviceInfo;
import com.valrodor.weather.common.LocationUtils;
import com.valrodor.weather.location.LocationManager;
import com.valrodor.weather.location.storage.LocationStorage;
import com.valrodor.weather.modules.home.HomeEventDispatcher;
import com.valrodor.weather.modules.home.PageListenerHub;
import com.valrodor.weather.modules.home.page.card.CardBase;
import com.valrodor.weather.modules.home.page.binder.BlankCard;
import com.valrodor.weather.modules.home.page.binder.CurrentWeatherBinder;
import com.valrodor.weather.modules.home.page.binder.DailyCard;
import com.valrodor.weather.modules.home.page.binder.DividerCard;
import com.valrodor.weather.modules.home.page.binder.FortyCard;
import com.valrodor.weather.modules.home.page.binder.IndexCardBinder;
import com.valrodor.weather.modules.home.page.binder.NewsCardBinder;
import com.valrodor.weather.modules.home.page.binder.PaddingCard;
import com.valrodor.weather.modules.home.page.binder.TodayTomorrowBinder;
import com.valrodor.weather.modules.home.page.view.main.bean.AlarmBean;
import com.valrodor.weather.modules.home.page.view.main.bean.IndexesBean;
import com.valrodor.weather.modules.home.page.view.main.bean.RealtimeBean;
import com.valrodor.weather.modules.home.page.view.main.bean.UnusualBean;
import com.valrodor.weather.widget.RefreshLayoutWrapper;

import expose.RecyclerViewExposeUtil;
import flyme.support.v7.app.AlertDialog;
import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class WeatherInfoFragment extends RxFragment implements WeatherPageView {

    /**
     * Page index whose loads adjust the refresh delay first; slideListDown compares it with the
     * adapter position of the long-pressed card.
     */
    private static final int IN_SCREEN_ID = 0;

    private int sectionNumber;
    private RefreshLayoutWrapper refreshLayout;
    private PullRefreshLoadingView pullRefreshView;
    private MzRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private CardBase adapter;
    private NewCityItem cityItem;
    private RecyclerViewExposeUtil exposeHelper;
    /**
     * Mirrors setUserVisibleHint. It gates offset dispatch, header updates, performance boosts and
     * the immediate network load in showWeatherData.
     */
    private boolean userVisible = false;
    /**
     * The first showWeatherData sets dataLoaded, and a non-empty showRefreshedData sets
     * hasNetworkData. The reloads on resume and on becoming visible depend on both.
     */
    private boolean dataLoaded = false;
    private boolean hasNetworkData = false;
    private boolean scrolledOnce = false;
    private WeatherHeaderListener headerListener;
    private WeatherPagePresenter presenter;
    private boolean listSlid = false;
    private AlertDialog locationDialog = null;
    /**
     * When set, it takes precedence over the timed refresh in onResume; reloadOnResume clears it
     * before any other check.
     */
    private boolean reloadPending = false;
    private boolean resumedOnce = true;
    /**
     * Time of the last non-empty showRefreshedData. 0 means none yet, which turns off the
     * 30-minute refresh in onResume.
     */
    private long lastLoadTime = 0;

    /**
     * Runs when a button of the location permission dialog is pressed; it only shows a toast if
     * system location is still off.
     */
    private final DialogInterface.OnClickListener locationDialogListener = (dialog, which) -> {
        if (!LocationUtils.isLocationEnabled(getActivity2())) {
            Toast.makeText(getContext(), getContext().getString(R.string.location_switch_toast), Toast.LENGTH_SHORT).show();
        }
    };
    private final PageListenerHub.OffsetListener offsetListener = new PageListenerHub.OffsetListener() {
        @Override
        public void onOffsetChanged(int position, int firstItemTop, int state, int firstItemHeight) {
            // Only a hidden page follows another page's settled scroll (state 0), and only when it
            // has cards to scroll to.
            if (!userVisible && state == 0 && recyclerView != null && adapter != null && adapter.getItemCount() > 0) {
                final int targetPosition = position;
                final int targetOffset = firstItemTop;
                // Posted so the scroll runs after the current dispatch. The target is clamped to
                // the last item: position 5 on a page with 3 items scrolls to item 2, keeping the
                // given top offset.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int targetPos = targetPosition;
                        if (lm.getItemCount() <= targetPos) {
                            targetPos = lm.getItemCount() - 1;
                        }
                        recyclerView.scrollToPosition(targetPos);
                        lm.scrollToPositionWithOffset(targetPos, targetOffset);
                    }
                });
            }
        }
    };
    /**
     * Adapter positions already reported. It is cleared on new data, on refreshed data and in
     * onStop, so a card is reported again after any of those.
     */
    private final HashSet<Integer> exposedPositions = new HashSet<>();

    public static WeatherInfoFragment newInstance(int sectionNumber, NewCityItem cityItem) {
        WeatherInfoFragment fragment = new WeatherInfoFragment();
        Bundle args = new Bundle();
        args.putInt("sectionNumber", sectionNumber);
        args.putParcelable("newCityItem", cityItem);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void showWeatherData(ArrayList<Object> cardList) {
        // Records that the first card list has been shown; the reload checks in setUserVisibleHint
        // and refreshIfVisible need this.
        dataLoaded = true;
        adapter.setItems(cardList);
        adapter.notifyDataSetChanged();
        if (userVisible || cardList.size() == 0) {
            HomeEventDispatcher.getInstance().notifyListeners(sectionNumber);
            updateTemperatureHeader(false);
            // A visible page, or a page whose list is empty, starts a network load when the
            // network is up. hasLoaded true tells the header that the refresh came from code, so
            // it fires no haptic.
            if (NetStatusObserver.getInstance(getActivity()).isNetworkAvailable()) {
                pullRefreshView.hasLoaded = true;
                // The first page resets its refresh delay and posts the load to the refresh
                // layout's queue; other pages load straight away.
                if (IN_SCREEN_ID == sectionNumber) {
                    refreshLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.setRefreshDelay(0);
                            presenter.loadCityWeather(cityItem);
                        }
                    }, 0);
                } else {
                    presenter.loadCityWeather(cityItem);
                }
            }
        }
        // Ends the start-up boost 600 ms later, but only for the page the user sees.
        if (userVisible) {
            com.valrodor.weather.perf.PerfSdkManager
                    .getInstance().cancelBoostAffinityDelayed(
                            "com.valrodor.weather.HomeStart", null, 600);
        }
        exposedPositions.clear();
    }

    @Override
    public void retryIfNetworkAvailable() {
        // Does nothing while offline; only the first page resets the refresh delay first.
        if (DeviceInfo.isNetworkConnected(getContext())) {
            if (IN_SCREEN_ID == sectionNumber) {
                refreshLayout.setRefreshDelay(0);
            }
            presenter.loadCityWeather(cityItem);
        }
    }

    @Override
    public void showRefreshedData(ArrayList<Object> cardList) {
        // A null or empty list leaves the cards, the flags and lastLoadTime unchanged, but the
        // exposure set is still cleared and the visible items are checked again.
        if (cardList != null && cardList.size() > 0) {
            hasNetworkData = true;
            refreshLayout.autoRefresh();
            adapter.getItems().clear();
            adapter.setItems(cardList);
            adapter.notifyDataSetChanged();
            if (userVisible) {
                HomeEventDispatcher.getInstance().notifyListeners(sectionNumber);
                updateTemperatureHeader(true);
            }
            // Feeds the 30-minute refresh rule in onResume.
            lastLoadTime = System.currentTimeMillis();
        }
        exposedPositions.clear();
        if (exposeHelper != null) {
            exposeHelper.checkVisibleItems();
        }
    }

    @Override
    public void hideRefreshing() {
        refreshLayout.autoRefresh();
    }

    private void setupRecyclerView()
    {
        // Each data class is mapped to its binder, so every item passed to setItems must be an
        // instance of one of these classes. Stable ids and a null item animator keep
        // notifyDataSetChanged from animating the whole list.
        adapter = new CardBase();
        adapter.setHasStableIds(true);
        adapter.register(CurrentWeatherBinder.CurrentWeatherData.class, new CurrentWeatherBinder());
        adapter.register(DailyCard.DailyCardData.class, new DailyCard());
        adapter.register(TodayTomorrowBinder.TodayTomorrowData.class, new TodayTomorrowBinder());
        adapter.register(FortyCard.FortyCardData.class, new FortyCard());
        adapter.register(IndexCardBinder.IndexCardData.class, new IndexCardBinder());
        adapter.register(BlankCard.BlankCardData.class, new BlankCard());
        adapter.register(DividerCard.DividerCardData.class, new DividerCard());
        adapter.register(NewsCardBinder.NewsData.class, new NewsCardBinder());
        adapter.register(PaddingCard.PaddingCardData.class, new PaddingCard());
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private void notifyOffset(int state) {
                // Shares the first visible position, its top, the state (0 once settled, 1 while
                // scrolling) and its height. Only the visible page sends, and hidden pages follow
                // it through offsetListener.
                if (!userVisible || layoutManager == null) {
                    return;
                }
                int position = layoutManager.findFirstVisibleItemPosition();
                View firstChild = layoutManager.findViewByPosition(position);
                int topOffset = (firstChild == null) ? 0 : firstChild.getTop();
                int firstItemHeight = (firstChild != null) ? firstChild.getHeight() : 0;
                PageListenerHub.getInstance().dispatchOffset(position, topOffset, state, firstItemHeight);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    notifyOffset(0);
                    // Tracked only for the first settled scroll in the life of this fragment
                    // instance.
                    if (!scrolledOnce) {
                        scrolledOnce = true;
                        UsageStatsHelper.getInstance(getActivity()).trackEvent("yc_home_fing");
                    }
                    if (userVisible) {
                        com.valrodor.weather.perf.PerfSdkManager
                                .getInstance().cancelBoostAffinityDelayed(
                                        "com.valrodor.weather.HomeScroll", null, 500);
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // A boost is requested while the user drags the visible page, and the settled
                    // branch above cancels it 500 ms after the list stops.
                    if (userVisible) {
                        com.valrodor.weather.perf.PerfSdkManager
                                .getInstance().requestBoostAffinity(
                                        "com.valrodor.weather.HomeScroll",
                                        16777473L, null);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                notifyOffset(1);
            }
        });
    }

    private void stopRefreshLayout() {
        if(refreshLayout!=null) {
            refreshLayout.autoRefresh();
        }
    }

    private void refreshData() {
        Activity activity = getActivity2();
        // A pull that arrives after the activity is finishing or destroyed is ignored.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // An auto-located city without location permission ends the pull and asks for permission
        // instead of loading.
        if (cityItem.isAutoLocate() && !LocationManager.hasLocationPermission(activity)) {
            refreshLayout.autoRefresh();
            // The dialog is built once and reused; later pulls show it again unless it is already
            // showing.
            if (locationDialog == null) {
                locationDialog = LocationManager.createPermissionDialog(activity, locationDialogListener, null);
            }
            if (locationDialog != null && !locationDialog.isShowing()) {
                locationDialog.show();
            }
            return;
        }
        // A hidden page loads even when offline. hasLoaded false marks this as a user pull, so the
        // header may fire its haptic.
        if (DeviceInfo.isNetworkConnected(activity) || !getUserVisibleHint()) {
            pullRefreshView.hasLoaded = false;
            if (presenter != null) {
                presenter.loadCityWeather(cityItem);
            }
            UsageStatsHelper.getInstance(getActivity()).trackEvent("yc_home_refresh");
        } else {
            // Offline on the visible page: shows the network dialog and posts the end of the pull
            // to the refresh layout's queue.
            showNetworkDialog();
            if (refreshLayout != null) {
                refreshLayout.post(this::stopRefreshLayout);
            }
        }
    }
    private void updateHeaderOffset(int y) {
        if (!userVisible) {
            return;
        }
        // Sends the pull offset as position 0 with state 0, the settled state that offsetListener
        // acts on, so hidden pages move to the top item at offset y.
        PageListenerHub.getInstance().dispatchOffset(0, y, 0, 0);
    }


    private boolean slideListDown(RecyclerView parent, View view, int position, long id) {
        // Only a long press on the first card slides the list, and only when it has not already
        // slid. The list moves up by 17 dp over 333 ms, and returning true consumes the long
        // click.
        if (position != IN_SCREEN_ID || listSlid) {
            return false;
        }
        float density = getResources().getDisplayMetrics().density;
        ObjectAnimator in = ObjectAnimator.ofFloat(recyclerView, "translationY", 0, DensityUtils.dpToPxInt(-17));
        in.setDuration(333);
        in.setInterpolator(new PathInterpolator(0.17f, 0.39f, 0.18f, 1.02f));
        in.start();
        listSlid = true;
        return true;
    }

    private boolean slideListUp(View view, MotionEvent event) {
        // Returns false unless the list has slid and the event is an up or a cancel, so normal
        // touches reach the list. In that case the list slides back, and returning true consumes
        // the event.
        if (!(listSlid && event.getAction() == MotionEvent.ACTION_UP)
                && !(listSlid && event.getAction() == MotionEvent.ACTION_CANCEL)) {
            return false;
        }
        float density = getResources().getDisplayMetrics().density;
        ObjectAnimator out = ObjectAnimator.ofFloat(recyclerView, "translationY", DensityUtils.dpToPxInt(-17), 0);
        out.setDuration(333);
        out.setInterpolator(new PathInterpolator(0.17f, 0.39f, 0.18f, 1.02f));
        out.start();
        listSlid = false;
        return true;
    }

    @Override
    public Activity getActivity2() {
        return getActivity();
    }

    public void setHeaderListener(WeatherHeaderListener listener) {
        this.headerListener = listener;
    }

    @Override
    public void attachView(WeatherPagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs the presenter from attachView, since loading starts here.
        if (cityItem != null) {
            presenter.refreshCityWeather(cityItem);
        }
        // A visible page opened while offline shows the network dialog at once.
        if (!DeviceInfo.isNetworkConnected(getContext()) && getUserVisibleHint()) {
            showNetworkDialog();
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments come from newInstance, so a fragment built any other way has none to read
        // here.
        sectionNumber = getArguments().getInt("sectionNumber");
        cityItem = getArguments().getParcelable("newCityItem");
        resumedOnce = true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_weather_info, container, false);
        refreshLayout = view.findViewById(R.id.refresh_layout);

        pullRefreshView = view.findViewById(R.id.loading_view);
        // completeText is empty, so the finished state draws an empty string.
        pullRefreshView.setHintTexts(getString(R.string.str_pulldown), getString(R.string.str_release), getString(R.string.str_refreshing), "");
        refreshLayout.setHeaderView(pullRefreshView);
        refreshLayout.setOnPullRefreshListener(this::refreshData);
        refreshLayout.setScrollOffsetListener(this::updateHeaderOffset);

        recyclerView = view.findViewById(R.id.recycler_view);
        // A long press slides the list up, and the next up or cancel slides it back.
        recyclerView.setOnItemLongClickListener(this::slideListDown);
        recyclerView.setOnTouchListener(this::slideListUp);

        exposeHelper = new RecyclerViewExposeUtil();
        exposeHelper.attach(recyclerView, this::onExposeCallback);
        // With no city the adapter stays null, which the adapter null checks elsewhere account
        // for.
        if (cityItem != null) {
            setupRecyclerView();
        }
        // Registered here and removed in onDestroyView, so the hub holds this listener only while
        // the view exists.
        PageListenerHub.getInstance().addOffsetListener(offsetListener);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (locationDialog != null) {
            locationDialog.dismiss();
        }
        PageListenerHub.getInstance().removeOffsetListener(offsetListener);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumedOnce = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A page that is visible when it resumes switches the adapter's loading flag back on.
        if (userVisible && isVisible()) {
            if (adapter != null && !adapter.isLoading()) {
                adapter.setLoading(true);
            }
        }
        // Otherwise a refresh runs once the last network data is over 30 minutes old. Example:
        // data loaded at time t and resumed at t plus 31 minutes gives 1,860,000 ms, which is
        // above 1,800,000 ms, so refreshIfVisible runs.
        if (reloadPending) {
            reloadOnResume();
        } else if (true != resumedOnce || lastLoadTime != 0 && System.currentTimeMillis() - lastLoadTime > 30 * 60 * 1000L) {
            refreshIfVisible();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        exposedPositions.clear();
    }


    private void reloadOnResume() {
        // Cleared first, so the pending reload is used up even when a check below returns early.
        reloadPending = false;
        if (getActivity() == null || presenter == null) {
            return;
        }
        // Skipped when LocationStorage.isAllowLocate() returns false.
        if (!LocationStorage.isAllowLocate()){
            return;
        }
        if(sectionNumber==IN_SCREEN_ID){
            refreshLayout.setRefreshDelay(1);
        }
        presenter.loadCityWeather(cityItem);
    }

    private void refreshIfVisible() {
        // Runs only after both the first data and some network data have arrived, and only while
        // the fragment is attached and has a presenter.
        if (getActivity() == null || presenter == null || !dataLoaded || !hasNetworkData) {
            return;
        }
        if(sectionNumber==IN_SCREEN_ID){
            refreshLayout.setRefreshDelay(1);
        }
        presenter.loadCityWeather(cityItem);
    }


    private void updateTemperatureHeader(boolean fromLocation) {
        // Only a first card of type CurrentWeatherData with realtime data updates the header.
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        if (!(adapter.getItems().get(0) instanceof CurrentWeatherBinder.CurrentWeatherData)) {
            return;
        }
        CurrentWeatherBinder.CurrentWeatherData currentWeatherData =
                (CurrentWeatherBinder.CurrentWeatherData) adapter.getItems().get(0);
        if (currentWeatherData.getRealtime2() == null || headerListener == null) {
            return;
        }
        RealtimeBean temp = currentWeatherData.getRealtime2();
        // Example: a realtime temp of 23 shows "23°".
        headerListener.setTemperatureText(temp == null ? "" : temp.getTemp() + "°");
        // onCityLocated is called only for refreshed data (fromLocation true) on an auto-located
        // city.
        if (cityItem != null && fromLocation && cityItem.isAutoLocate()) {
            headerListener.onCityLocated(cityItem);
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can arrive before the view exists, hence the null checks on adapter and
        // exposeHelper.
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        if (adapter != null) {
            adapter.setLoading(isVisibleToUser);
        }
        if (userVisible) {
            HomeEventDispatcher.getInstance().notifyListeners(sectionNumber);

            updateTemperatureHeader(false);

            // Becoming visible after showing first data, but before any network data, starts a
            // load if the network is up.
            if (dataLoaded && !hasNetworkData && cityItem != null && NetStatusObserver.getInstance(getActivity()).isNetworkAvailable()) {
                if (IN_SCREEN_ID == sectionNumber) {
                    refreshLayout.setRefreshDelay(0);
                }
                presenter.loadCityWeather(cityItem);
            }
        }
        if (exposeHelper != null && hasNetworkData) {
            exposeHelper.checkVisibleItems();
        }

        // The city id must parse as an int. A non-numeric id throws NumberFormatException, which
        // is caught and printed, and no id is saved.
        try {
            if (cityItem != null) {
                int city_id = Integer.parseInt(cityItem.getCityId());
                SpUtils.saveCityId(WeatherApplication.getInstance(), city_id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void trackExposure(int position, boolean isExposure) {
        // Hidden pages report nothing, and such a position stays unrecorded, so it can be reported
        // later.
        if (!getUserVisibleHint()) {
            return;
        }
        // Holding the lock makes the check and the add one step, so a position is reported at most
        // once until the set is cleared.
        synchronized (exposedPositions) {
            if (exposedPositions.contains(position)) {
                return;
            }
            // Only exposures are recorded; a callback with isExposure false does nothing.
            if (isExposure) {
                exposedPositions.add(position);
                Log.e("WeatherInfoFragment", "position " + position);
                try {
                    // Positions past the end of the item list are recorded but report nothing.
                    if (adapter.getItems().size() > position) {
                        Object dataObj = adapter.getItems().get(position);
                        if (dataObj instanceof CurrentWeatherBinder.CurrentWeatherData) {
                            UnusualBean realtime = ((CurrentWeatherBinder.CurrentWeatherData) dataObj).getUnusual();
                            if (realtime != null && !TextUtils.isEmpty(realtime.getRealtime())) {
                                UsageStatsHelper.getInstance().trackEventWithParams(
                                        "yc_home_exposure_anomaly",
                                        UsageStatsHelper.buildParams("name", realtime.getRealtime()));
                            }
                            // Only the first alarm's name is reported.
                            if (((CurrentWeatherBinder.CurrentWeatherData) dataObj).getAlarms().size() > 0) {
                                UsageStatsHelper.getInstance().trackEventWithParams(
                                        "yc_home_exposure_waring",
                                        UsageStatsHelper.buildParams("name",((AlarmBean) ((CurrentWeatherBinder.CurrentWeatherData) dataObj).getAlarms().get(0)).getName()));
                            }
                            UsageStatsHelper.getInstance().trackEvent(
                            "yc_home_page_air_quality");
                        } else if (dataObj instanceof TodayTomorrowBinder.TodayTomorrowData) {
                            if (((TodayTomorrowBinder.TodayTomorrowData) dataObj).getUnusual() != null && !TextUtils.isEmpty(((TodayTomorrowBinder.TodayTomorrowData) dataObj).getUnusual().getHourlyTitle())) {
                                UsageStatsHelper.getInstance().trackEventWithParams(
                                        "yc_home_page_2days_anomaly",
                                        UsageStatsHelper.buildParams("name",((TodayTomorrowBinder.TodayTomorrowData) dataObj).getUnusual().getHourlyTitle()));
                            }
                        } else if (dataObj instanceof DailyCard.DailyCardData) {
                            if (((DailyCard.DailyCardData) dataObj).getUnusual() != null && !TextUtils.isEmpty(((DailyCard.DailyCardData) dataObj).getUnusual().getDailyTitle())) {
                                UsageStatsHelper.getInstance().trackEventWithParams(
                                        "yc_home_exposure_15days_anomaly",
                                        UsageStatsHelper.buildParams("name",((DailyCard.DailyCardData) dataObj).getUnusual().getDailyTitle()));
                            }
                        } else if (dataObj instanceof FortyCard.FortyCardData) {
                            UsageStatsHelper.getInstance().trackEvent(
                            "yc_home_exposure_40days");
                        } else if (dataObj instanceof IndexCardBinder.IndexCardData) {
                            List<IndexesBean> index = ((IndexCardBinder.IndexCardData) dataObj).getIndexes();
                            // One event per index entry.
                            for (IndexesBean indexesBean : index) {
                                UsageStatsHelper.getInstance().trackEventWithParams(
                                        "yc_home_page_inbox",
                                        UsageStatsHelper.buildParams("name", indexesBean.getName()));
                            }
                        } else if (dataObj instanceof NewsCardBinder.NewsData) {
                            UsageStatsHelper.getInstance().trackEvent(
                            "yc_home_page_news");
                        } else {
                            Log.d("WeatherInfoFragment", "binder or data not match");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void onExposeCallback(boolean isExposure, int position) {
        // Called by RecyclerViewExposeUtil with the exposure flag first; trackExposure takes its
        // arguments in the reverse order.
        Log.e("RecyclerViewExposeUtil", "callback => " + position + " / " + isExposure);
        trackExposure(position, isExposure);
    }
}
