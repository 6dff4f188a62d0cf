/*
 * Runs the add-city screen: a search bar in the action bar drives a live city search, while a
 * three-column grid shows category headers, hot cities and an auto-located city entry. The
 * fragment is the view half of a presenter pair. attachView must supply the presenter before
 * onCreateView, because the grid and search adapters capture it at creation, and onActivityCreated
 * then asks it to load the list, run an empty search and optionally locate. Presenter results come
 * back through the AddCityView callbacks, which switch between the grid, the result list and the
 * empty view through showListState. The loading, permission and back flows share the autoLocating,
 * awaitingSettings and locateStartTime fields.
 */
package com.valrodor.weather.modules.city.addcity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.meizu.common.app.LoadingDialog;
import com.valrodor.base.ui.rx.support.RxFragment;
import com.valrodor.weather.analytics.UsageStatsHelper;
import com.valrodor.weather.citymanager.CityManager;
import com.valrodor.weather.location.LocationManager;
import com.valrodor.weather.location.storage.LocationStorage;
import com.valrodor.weather.city.bean.AutoLocalCityItem;
import com.valrodor.weather.city.bean.NewCityItem;
import com.valrodor.weather.common.DensityUtils;
import com.valrodor.weather.common.DeviceInfo;
import com.valrodor.weather.common.LocationUtils;
import com.valrodor.weather.modules.city.adapter.result.CitySearchAdapter;
import com.valrodor.weather.modules.city.adapter.search.AutoLocalCityAdapter;
import com.valrodor.weather.modules.city.adapter.search.CategoryAdapter;
import com.valrodor.weather.modules.city.adapter.search.HotCityAdapter;
import com.valrodor.weather.modules.city.search.repository.bean.CityItem;
import com.valrodor.weather.modules.city.search.view.hot.bean.HotCityItem;
import com.valrodor.weather.modules.other.category.bean.Category;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.app.AlertDialog;
import flyme.support.v7.app.AppCompatActivity;
import flyme.support.v7.appcompat.R;
import flyme.support.v7.widget.GridLayoutManager;
import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;
import flyme.support.v7.widget.Toolbar;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import java.util.List;

public class AddCityFragment extends RxFragment implements AddCityView {

    private EditText searchEdit;
    private ImageView clearButton;
    /**
     * Both lists live in the inflated layout; showListState keeps exactly one of them, or
     * emptyView, visible.
     */
    private MzRecyclerView hotCityGrid, searchList;
    private View emptyView;
    private MultiTypeAdapter hotCityAdapter;
    private MultiTypeAdapter searchAdapter;
    /**
     * Read from the KEY_AUTO_LOCATION argument in onActivityCreated and cleared after the first
     * showMessage. While it is set, back clicks made offline show the network dialog, and messages
     * appear as a toast instead of the permission dialog.
     */
    private boolean autoLocating = false;
    /**
     * Non-null once showLocating has run, and showLocating skips creating another dialog while it
     * is set.
     */
    private LoadingDialog loadingDialog = null;
    private AlertDialog permissionDialog = null;
    /**
     * Wall-clock time in milliseconds when the loading dialog appeared; hideLoading measures the
     * 500 ms minimum from it.
     */
    private long locateStartTime = 0;
    /**
     * Set when the permission dialog is actually shown, and consumed by onResume to retry locating
     * after the user comes back, for example from system settings.
     */
    private boolean awaitingSettings = false;
    private AddCityPresenter presenter;
    /**
     * The last toast shown, kept so it can be cancelled before a new one is shown and messages do
     * not queue up.
     */
    private Toast toast;

    /**
     * Positive action of the permission dialog: it tries to open the location settings and, if
     * openLocationSettings reports failure, shows a toast asking the user to open them by hand.
     */
    private final DialogInterface.OnClickListener settingsClickListener =
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (!LocationUtils.openLocationSettings(getActivity2())) {
                        Toast.makeText(getContext(),
                                getContext().getString(R.string.location_setting_manually),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            };

    /**
     * The presenter is copied to a local so the null check and the calls use the same reference.
     * With no presenter attached, neither the search nor the usage event with the keyword happens.
     */
    private void notifySearch(String query) {
        AddCityPresenter p = presenter;
        if (p != null) {
            p.searchCity(query);
            UsageStatsHelper.get().onEventProperties("yc_citymanage_click_search", UsageStatsHelper.mapOf("keyword", query));
        }
    }


    /**
     * Needs a view attached to a window for its token, and a non-null activity to get the input
     * method service.
     */
    private void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        IBinder windowToken = view.getWindowToken();
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
    }

    /**
     * Replaces the action bar content with a custom search bar and turns off home and up. It runs
     * after both lists are set up, because its text watcher calls showListState on them.
     */
    private void initSearchBar() {
        ActionBar bar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        bar.setDisplayShowHomeEnabled(false);
        bar.setDisplayShowCustomEnabled(true);
        bar.setDisplayHomeAsUpEnabled(false);
        bar.setHomeButtonEnabled(false);
        View barContainer = getActivity().getLayoutInflater().inflate(R.layout.mc_search_bar_layout, null);

        searchEdit = barContainer.findViewById(R.id.mc_search_edit);
        searchEdit.setHint("搜索城市");

        barContainer.findViewById(R.id.mc_search_box_back_btn)
                .setOnClickListener(v -> onBackClick(v));

        if (searchEdit != null) {
            // Caps the query at 70 characters.
            searchEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(70)});
            searchEdit.addTextChangedListener(
                    new TextWatcher() {
                        // Runs on every edit. It shows the clear button for any non-empty text,
                        // then either restores the hot-city grid when the trimmed text is empty or
                        // starts a live search. For example, "  " shows the clear button but
                        // returns to the grid without searching. clearButton is assigned further
                        // down and must be set before the first edit arrives.
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            if (s.length() > 0) {
                                clearButton.setVisibility(View.VISIBLE);
                            } else {
                                clearButton.setVisibility(View.GONE);
                            }
                            if (TextUtils.isEmpty(String.valueOf(s).trim())) {
                                showListState(true, false);
                            } else {
                                if (presenter != null) {
                                    notifySearch(s.toString());
                                }
                            }
                        }
                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }
                    });

            clearButton = barContainer.findViewById(R.id.mc_search_icon_input_clear);
            clearButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clearing is ignored while the field is disabled.
                            if (!searchEdit.isEnabled()) {
                                return;
                            }
                            // Setting empty text fires the watcher above, which brings back the
                            // hot-city grid, and then the keyboard is reopened for a new query.
                            searchEdit.setText("");
                            clearButton.setVisibility(View.GONE);
                            showKeyboard(searchEdit);
                        }
                    });

            searchEdit.setOnEditorActionListener(
                    new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            // Only the IME search action is consumed, and it returns true even for
                            // an empty query, which is not sent. Other actions return false so
                            // default handling applies.
                            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                                String query = v.getText().toString();
                                if (!TextUtils.isEmpty(query)) {
                                    hideKeyboard(v);
                                    notifySearch(query);
                                }
                                return true;
                            }
                            return false;
                        }
                    });
        }
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the bar fills the width and wraps its
        // height.
        bar.setCustomView(barContainer, new Toolbar.LayoutParams(-1, -2));
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initHotCityGrid() {
        hotCityAdapter = new MultiTypeAdapter();
        hotCityAdapter.register(Category.class, new CategoryAdapter());
        hotCityAdapter.register(HotCityItem.class, new HotCityAdapter(presenter));
        hotCityAdapter.register(AutoLocalCityItem.class, new AutoLocalCityAdapter(presenter));
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        manager.setSpanSizeLookup(
                new GridLayoutManager.SpanSizeLookup() {
                    // Category headers span all 3 columns and every other item takes one cell. For
                    // example, [Category, auto city, hot, hot, Category, hot] lays out as a header
                    // row, a row of three cities, a header row and then one city.
                    @Override
                    public int getSpanSize(int i) {
                        Object item = hotCityAdapter.getItems().get(i);
                        if (item instanceof Category) {
                            return 3;
                        }
                        return 1;
                    }
                });
        hotCityGrid.setLayoutManager(manager);
        hotCityGrid.setAdapter(hotCityAdapter);
        // Each cell gets 8 dp on all sides, so adjacent cells end up 16 dp apart.
        hotCityGrid.addItemDecoration(new SpacingDecoration(DensityUtils.dpToPxInt(8)));
        // Any touch on the grid hides the keyboard. Returning false lets the touch continue to
        // scrolling and item clicks.
        hotCityGrid.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (searchEdit != null) {
                            hideKeyboard(searchEdit);
                        }
                        return false;
                    }
                });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initSearchList() {
        searchAdapter = new MultiTypeAdapter();
        searchAdapter.register(CityItem.class, new CitySearchAdapter(presenter));
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        searchList.setLayoutManager(manager);
        searchList.setAdapter(searchAdapter);
        searchList.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (searchEdit != null) {
                            hideKeyboard(searchEdit);
                        }
                        return false;
                    }
                });
    }

    /**
     * Returns true when any hot city is marked selected or an auto-located item has a non-empty
     * city name. An empty list returns false.
     */
    private boolean hasSelectedCity(boolean ignoreAutoLocate) {
        List items = hotCityAdapter.getItems();
        for (Object item : items) {
            if (item instanceof HotCityItem) {
                if (((HotCityItem) item).isSelect()) {
                    return true;
                }
            } else {
                if (item instanceof AutoLocalCityItem) {
                    if (!TextUtils.isEmpty(((AutoLocalCityItem) item).getCityName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean handleBackDefault() {
        if (hasSelectedCity(false)) {
            return super.handleBackDefault();
        }
        new AlertDialog.Builder(getActivity())
                .setCancelable(false)
                .setMessage(getString(R.string.select_a_city))
                .setPositiveButton(
                        android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                .show();
        return true;
    }

    /**
     * The list from hotCityAdapter.getItems() is handed to the presenter before default back handling.
     */
    @Override
    public boolean handleBackPressed() {
        AddCityPresenter p = presenter;
        if (p != null) {
            p.saveCities(hotCityAdapter.getItems());
        }
        // Whether the back is consumed is up to the super call; the save request has already been
        // made either way.
        return super.handleBackPressed();
    }

    /**
     * When the device is offline, the fragment is visible and auto-location is running, the
     * network dialog is shown instead of leaving. Otherwise the back goes to the activity.
     */
    private void onBackClick(View v) {
        if (!DeviceInfo.isNetworkConnected(getContext()) && getUserVisibleHint() && autoLocating) {
            showNetworkDialog();
        } else {
            getActivity2().onBackPressed();
        }
    }

    /**
     * A single Runnable instance, so removeCallbacks can cancel a dismissal that is still pending.
     */
    private final Runnable dismissLoadingTask = () -> dismissLoading();

    @Override
    public void hideLoading() {
        if (hotCityGrid != null) {
            hotCityGrid.removeCallbacks(dismissLoadingTask);
        }
        if (loadingDialog != null) {
            // Keep the loading dialog on screen for at least 500 ms.
            if (System.currentTimeMillis() - locateStartTime < 500L) {
                // Worked example: if locating began 200 ms ago, dismissal is posted 300 ms later;
                // if 700 ms have passed, the dialog is dismissed right away.
                hotCityGrid.postDelayed(dismissLoadingTask,
                        500L - (System.currentTimeMillis() - locateStartTime));
            } else {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Does nothing when the dialog is missing or already closed, so a late delayed run has no
     * effect.
     */
    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Any permission dialog still on screen is cancelled and dropped before a new one is built, so
     * at most one shows at a time. awaitingSettings is set only if LocationManager actually
     * returned a dialog.
     */
    private void showPermissionDialog(Context context) {
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.cancel();
            permissionDialog = null;
        }
        permissionDialog = LocationManager.createPermissionDialog(
                context, settingsClickListener, null);
        if (permissionDialog != null) {
            permissionDialog.show();
            awaitingSettings = true;
        }
    }

    private void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    /**
     * showGrid takes precedence: (true, any) shows the grid, (false, true) shows the result list,
     * and (false, false) shows the empty view.
     */
    private void showListState(boolean showGrid, boolean showList) {
        if (showGrid) {
            hotCityGrid.setVisibility(View.VISIBLE);
            searchList.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        } else {
            if (showList) {
                hotCityGrid.setVisibility(View.GONE);
                searchList.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            } else {
                hotCityGrid.setVisibility(View.GONE);
                searchList.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void attachView(AddCityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLocating() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.show(getContext(), "", "正在定位");
            locateStartTime = System.currentTimeMillis();
        }
    }

    @Override
    public void loadHotCities() {

        showNetworkDialog();
    }

    @Override
    public Activity getActivity2() {
        return getActivity();
    }

    @Override
    public void showSearchResults(List<CityItem> results) {
        if (results != null && results.size() > 0) {
            showListState(false, true);
            searchAdapter.setItems(results);
            searchAdapter.notifyDataSetChanged();
        } else {
            showListState(false, false);
        }
    }

    @Override
    public void unselectHotCity(NewCityItem c) {
        List items = hotCityAdapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof HotCityItem) {
                HotCityItem hotCity = (HotCityItem) item;
                if (hotCity.getCityId().equals(c.getCityId())) {
                    hotCity.setSelect(false);
                    break;
                }
            }
        }
        UsageStatsHelper.get().onEventProperties(
                "yc_citymanage_click_delete", UsageStatsHelper.mapOf("city_name", c.getCityName()));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.loadCityList();
        presenter.searchCity("");
        autoLocating = getArguments().getBoolean("KEY_AUTO_LOCATION");
        if (autoLocating) {
            presenter.locate();
        }
        // The condition reduces to "offline and visible". For example, offline and visible shows
        // the dialog, while offline but hidden shows nothing.
        if (!(DeviceInfo.isNetworkConnected(getContext()) || !getUserVisibleHint())) {
            showNetworkDialog();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View cityView = inflater.inflate(R.layout.mc_city_fragment_layout, container, false);
        hotCityGrid = cityView.findViewById(R.id.mc_city_recycler);
        searchList = cityView.findViewById(R.id.mc_search_recycler);
        emptyView = cityView.findViewById(R.id.mc_city_empty);
        initHotCityGrid();
        initSearchList();
        initSearchBar();
        return cityView;
    }

    @Override
    public void onDestroyView() {
        if (searchEdit != null) {
            hideKeyboard(searchEdit);
        }

        if (hotCityGrid != null) {
            hotCityGrid.removeCallbacks(dismissLoadingTask);
        }

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // awaitingSettings is cleared here, so only the first resume after the dialog locates again.
        if (awaitingSettings) {
            awaitingSettings = false;
            presenter.locate();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        UsageStatsHelper.getInstance(getActivity()).onPageStart2("AddCityActivity");
    }

    @Override
    public void onStop() {
        super.onStop();
        UsageStatsHelper.getInstance(getActivity()).onPageStop2("AddCityActivity");
    }

    @Override
    public void onCityAdded(NewCityItem city, boolean explicit) {
        if (explicit) {
             UsageStatsHelper.get().onEventProperties("yc_citymanage_add_city", UsageStatsHelper.mapOf("city_name", city.getCityName(),
                    "source", "hot_city"));
        } else {
             UsageStatsHelper.get().onEventProperties("yc_citymanage_add_city", UsageStatsHelper.mapOf("city_name", city.getCityName(),
                    "source", "search"));
        }

        // Hide keyboard if was showing
        if (searchEdit != null) {
            hideKeyboard(searchEdit);
        }

        CityManager.getInstance().postSelectedChanged(city);
        Activity activity = getActivity2();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void showMessage(String message) {
        Activity activity = getActivity();
        if (activity != null && !activity.isDestroyed()) {
            if (autoLocating) {
                LocationStorage.setSwitchState(0);
            }
            List items = hotCityAdapter.getItems();
            // Only position 1 is checked for the auto-located entry, and the adapter is told to
            // redraw just that position.
            if (items.size() > 1 && items.get(1) instanceof AutoLocalCityItem) {
                ((NewCityItem)items.get(1)).setAutoLocate(false);
                ((NewCityItem)items.get(1)).setImg(99);
                ((NewCityItem)items.get(1)).setWeatherStatus("");
                ((NewCityItem)items.get(1)).setWeatherBackground("");
                hotCityAdapter.notifyItemChanged(1);
            }
            if (LocationManager.hasLocationPermission(activity) || autoLocating) {
                if (toast != null) {
                    toast.cancel();
                }
                toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
                toast.show();
            } else {
                showPermissionDialog(activity);
            }
            autoLocating = false;
        }
    }

    @Override
    public void showHotCities(Items hotCities) {
        showListState(true, false);
        hotCityAdapter.setItems(hotCities);
        hotCityAdapter.notifyDataSetChanged();
    }

    @Override
    public void showAutoLocate(AutoLocalCityItem item) {
        if (item != null) {
            getActivity().finish();
        } else {
            List items = hotCityAdapter.getItems();
            if (items.size() > 1 && items.get(1) instanceof AutoLocalCityItem) {
                ((NewCityItem)items.get(1)).setAutoLocate(false);
                ((NewCityItem)items.get(1)).setImg(99);
                ((NewCityItem)items.get(1)).setWeatherStatus("");
                ((NewCityItem)items.get(1)).setWeatherBackground("");
                hotCityAdapter.notifyItemChanged(1);
            }
        }
    }

    @Override
    public void showAddFailed() {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(getContext(), R.string.city_count_limit_title, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Adds the same inset on all four sides of every item. With 8 dp, grid edges get 8 dp and
     * neighbouring cells are 16 dp apart.
     */
    public static class SpacingDecoration extends RecyclerView.ItemDecoration {
        private final int spacing;
        public SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }
        @Override
        public void getItemOffsets(
                Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.bottom = spacing;
            outRect.top = spacing;
        }
    }
}
