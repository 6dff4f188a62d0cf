/*
 * Shows the saved cities in a vertical drag-to-reorder list and keeps that list in step with the
 * city store and with incoming weather data. The first start with an empty adapter asks the
 * presenter to load cities, and the presenter answers through showCities. While the view exists, a
 * CityManager listener re-renders on every list change, and a WeatherRepository listener patches
 * the weather fields of the matching row. Both listeners are registered when the root view is
 * built and removed in onDestroy. Menu items open the add-city screen or the edit activity.
 */
package com.valrodor.weather.modules.city;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrodor.base.ui.rx.support.RxFragment;
import com.valrodor.weather.R;
import com.valrodor.weather.city.bean.NewCityItem;
import com.valrodor.weather.citymanager.CityManager;
import com.valrodor.weather.analytics.UsageStatsHelper;
import com.valrodor.weather.modules.home.page.view.main.bean.WeatherResponse;
import com.valrodor.weather.modules.home.page.view.main.bean.WeathersBean;
import com.valrodor.weather.modules.city.touch.DragStartListener;
import com.valrodor.weather.modules.city.touch.ItemTouchCallback;
import com.valrodor.weather.modules.city.adapter.saved.CityItemAdapter;
import com.valrodor.weather.push.PushManager;
import com.valrodor.weather.repository.WeatherRepository;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.app.AppCompatActivity;
import flyme.support.v7.util.DiffUtil;
import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;
import flyme.support.v7.widget.SimpleItemAnimator;
import flyme.support.v7.widget.helper.ItemTouchHelper;

import com.valrodor.weather.modules.city.touch.MovableMultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class CityManageFragment2 extends RxFragment implements CityManageView, DragStartListener {

    private ItemTouchHelper itemTouchHelper;
    private CityManagePresenter presenter;
    private View rootView;
    /**
     * Holds the rows on screen; showCities diffs against its item list and then replaces it, and
     * the weather listener edits those items in place.
     */
    private MovableMultiTypeAdapter adapter;

    /**
     * Every list-changing callback hands the new full list to showCities, so additions, removals
     * and reloads all go through the same diff path.
     */
    private final CityManager.CityChangeListener cityListChangeListener = new CityManager.CityChangeListener() {
        @Override
        public void onCityListChanged(ArrayList<NewCityItem> arrayList) {
            showCities(arrayList);
        }

        @Override
        public void onSelectedCityChanged(NewCityItem newCityItem) {
            // 这里我们只关心城市列表变化
        }

        @Override
        public void onCityAdded(ArrayList<NewCityItem> arrayList, NewCityItem newCityItem) {
            showCities(arrayList);
        }

        @Override
        public void onCityRemoved(ArrayList<NewCityItem> arrayList, NewCityItem newCityItem) {
            showCities(arrayList);
        }
    };

    /**
     * Finds the row whose city id matches the updated weather, rewrites its icon, temperature,
     * status and background, then pushes the adapter's own list back through showCities.
     */
    private final WeatherRepository.WeatherListener weatherListener = new WeatherRepository.WeatherListener() {
        @Override
        public void onWeatherUpdated(WeatherResponse weatherResponse) {
            if (weatherResponse.getValue() == null || weatherResponse.getValue().getCity() == null) {
                return;
            }

            // The numeric city id from the response is turned into a string so it can be compared
            // by equals with the string ids of the rows.
            String cityId = String.valueOf(weatherResponse.getValue().getCity().getCityId());
            if (adapter != null && adapter.getItems().size() > 0) {

                ArrayList<NewCityItem> items = (ArrayList<NewCityItem>) adapter.getItems();
                for (int i = 0; i < items.size(); i++) {
                    NewCityItem item = items.get(i);
                    boolean isEqual = item.getCityId().equals(cityId);
                    if (isEqual) {
                        // The icon is stored as an int parsed from the response's text field, so a
                        // non-numeric value throws out of this callback.
                        item.setImg(Integer.parseInt(weatherResponse.getValue().getRealtime().getImg()));
                        item.setTemperature(weatherResponse.getValue().getRealtime().getTemp());
                        final List<WeathersBean> weathers = weatherResponse.getValue().getWeathers();
                        if (weathers != null && weathers.size() > 1) {
                            WeathersBean weathersBean = weathers.get(1);
                            // Uses the second entry of the weathers list; with realtime weather
                            // "Sunny", highest 30 and lowest 20 the status reads "Sunny  30°/20°",
                            // and with fewer than two entries status and background keep their old
                            // values.
                            item.setWeatherStatus(weatherResponse.getValue().getRealtime().getWeather() + "  "
                                    + weathersBean.getTemp_highest_c() + "°/" + weathersBean.getTemp_lowest_c() + "°");
                            item.setWeatherBackground(weatherResponse.getValue().getRealtime().getStatus());
                        }
                        // Only the first row with a matching id is updated.
                        // It changed in place, which the diff in showCities cannot see: rebind it.
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
                // This runs even when no row matched, re-rendering the unchanged list, copying it
                // into the adapter and logging the city count again.
                CityManageFragment2.this.showCities(items);
            }
        }
    };

    /**
     * Needs the host to be the flyme AppCompatActivity with a support action bar; it shows a back
     * arrow and turns on option menus for this fragment.
     */
    private void initActionBar() {
        setHasOptionsMenu(true);
        final ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowCustomEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.back);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP, ActionBar.DISPLAY_HOME_AS_UP);
    }

    @Override
    public void startDrag(RecyclerView.ViewHolder holder) {
        // Called by rows through DragStartListener; itemTouchHelper exists only after onCreateView
        // has built the list.
        itemTouchHelper.startDrag(holder);
    }

    @Override
    public void attachView(CityManagePresenter presenter) {
        // Invoked from the presenter's constructor, so the presenter must be created before
        // onStart uses it.
        this.presenter = presenter;
    }

    @Override
    public void showCities(ArrayList<NewCityItem> cities) {
        // Listener callbacks can arrive while the fragment is detached; then the update is
        // dropped.
        if (getContext() == null) {
            return;
        }

        if (cities.isEmpty()) {
            // An empty list sends the user straight to the add-city screen with auto-location
            // turned on.
            this.presenter.setEditMode(true);
        }

        // The diff compares the adapter's current list with the incoming one and is dispatched
        // before the adapter's list is swapped.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new CityDiffCallback((List<NewCityItem>) adapter.getItems(), cities));
        diffResult.dispatchUpdatesTo(adapter);
        // A copy is stored so that later changes to the caller's list, such as the presenter's own
        // cities list in deleteCity, do not alter the adapter's snapshot used by the next diff.
        adapter.setItems(new ArrayList<>(cities));
        UsageStatsHelper.get().onEventProperties("yc_get_city_num", UsageStatsHelper.mapOf("num", String.valueOf(cities.size())));
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public Activity getActivity2() {
        return super.getActivity();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_citys, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Reuses the existing root view only when it has no parent; a new root also means a new
        // adapter, touch helper and another registration of both listeners.
        if (rootView == null || rootView.getParent() != null) {
            rootView = inflater.inflate(R.layout.fragment_city_manage_2, container, false);
            MzRecyclerView recyclerView = rootView.findViewById(R.id.recyclerview);
            adapter = new MovableMultiTypeAdapter();
            adapter.setHasStableIds(true);
            adapter.register(NewCityItem.class, new CityItemAdapter());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity2());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);

            // Zero durations and no change animation make diffs and in-place row rebinds appear at
            // once instead of cross-fading.
            recyclerView.getItemAnimator().setAddDuration(0);
            recyclerView.getItemAnimator().setChangeDuration(0);
            recyclerView.getItemAnimator().setMoveDuration(0);
            recyclerView.getItemAnimator().setRemoveDuration(0);
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

            // The touch callback works on the same adapter, so drags reorder the rows the diff
            // works on.
            ItemTouchHelper.Callback callback = new ItemTouchCallback(adapter);
            itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(recyclerView);

            CityManager.getInstance().addListener(cityListChangeListener);
            WeatherRepository.getInstance().addListener(weatherListener);
        }

        initActionBar();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Listeners are removed here, not in onDestroyView, so they stay active while a kept root
        // view is detached.
        CityManager.getInstance().removeListener(cityListChangeListener);
        WeatherRepository.getInstance().removeListener(weatherListener);
        // Reads the application context through getActivity, so the fragment must still be
        // attached at this point.
        PushManager.getInstance(getActivity().getApplicationContext()).update();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 如果有已经添加的view，先删除
        ((ViewGroup) getView()).removeView(rootView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_add_city) {
            if (presenter != null) {
                UsageStatsHelper.get().onEvent2("yc_citymanage_click_add_button");
                // The add button opens the add-city screen without auto-location, unlike the
                // empty-list case in showCities.
                presenter.setEditMode(false);
            }
        } else if (item.getItemId() == R.id.menu_edit) {
            UsageStatsHelper.get().onEvent2("yc_citymanage_click_edit_button");
            startActivity(new Intent(getActivity2(), CityEditActivity.class));
        }
        // The super result is returned for both handled items, so the selection is not reported as
        // consumed here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // 第一次加载
        if (adapter.getItemCount() == 0) {
            // Loads only when no rows are shown, so returning to a fragment that kept its adapter
            // does not reload.
            presenter.loadCities();
        }

        // Paired with onPageStop2 in onStop, both under the same page name.
        UsageStatsHelper.getInstance(getActivity()).onPageStart2(
                "CityManageActivity");
    }

    @Override
    public void onStop() {
        super.onStop();
        UsageStatsHelper.getInstance(getActivity()).onPageStop2(
                "CityManageActivity");
    }


    /**
     * Both identity and contents are decided by NewCityItem.equals, so whatever equals compares
     * controls which rows are moved, inserted, removed or rebound.
     */
    private static class CityDiffCallback extends DiffUtil.Callback {
        private final List<NewCityItem> oldItems;
        private final List<NewCityItem> newItems;

        public CityDiffCallback(List<NewCityItem> oldItems, List<NewCityItem> newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            NewCityItem oldItem = oldItems.get(oldItemPosition);
            NewCityItem newItem = newItems.get(newItemPosition);
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            NewCityItem oldItem = oldItems.get(oldItemPosition);
            NewCityItem newItem = newItems.get(newItemPosition);
            return oldItem.equals(newItem);
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }
    }
}
