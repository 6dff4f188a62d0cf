/*
 * Shows the saved cities as a reorderable list and forwards user actions to a CityManagePresenter
 * received through attachView. onCreateView builds the list, adapter and drag helper once and
 * subscribes to CityManager, whose callbacks push each new list into showCities. onStart asks the
 * presenter to load cities only while the list is empty, and onResume installs a custom action bar
 * with back and edit buttons. The presenter must be attached before onCreateView and onStart run,
 * because the row adapter is built with it and onStart calls it directly.
 */
package com.valrodor.weather.modules.city;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrodor.base.ui.rx.support.RxFragment;
import com.valrodor.weather.R;
import com.valrodor.weather.analytics.UsageStatsHelper;
import com.valrodor.weather.city.bean.AutoLocalCityItem;
import com.valrodor.weather.city.bean.NewCityItem;
import com.valrodor.weather.citymanager.CityManager;
import com.valrodor.weather.citymanager.CityManager.CityChangeListener;
import com.valrodor.weather.location.storage.LocationStorage;
import com.valrodor.weather.modules.city.adapter.saved.AutoLocalCityItemAdapter;
import com.valrodor.weather.modules.city.adapter.saved.SavedCityAdapter;
import com.valrodor.weather.modules.city.touch.DragStartListener;
import com.valrodor.weather.modules.city.touch.ItemTouchCallback;
import com.valrodor.weather.push.PushManager;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.app.AppCompatActivity;
import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;
import flyme.support.v7.widget.helper.ItemTouchHelper;

import com.valrodor.weather.modules.city.touch.MovableMultiTypeAdapter;

import java.util.ArrayList;

public class CityManageFragment extends RxFragment implements CityManageView, DragStartListener {

    private MzRecyclerView recyclerView;
    private MovableMultiTypeAdapter adapter;
    private CityManagePresenter presenter;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Kept across view recreations so that onCreateView can return the same list and adapter
     * again.
     */
    private View rootView;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    /**
     * Any list change from CityManager (a new list, an addition or a removal) re-renders the whole
     * list; a change of the selected city alone does nothing here.
     */
    private final CityChangeListener cityListener =
            new CityChangeListener() {

                @Override
                public void onCityListChanged(ArrayList<NewCityItem> cities) {
                    showCities(cities);
                }

                @Override
                public void onSelectedCityChanged(NewCityItem currentCity) {

                }

                @Override
                public void onCityAdded(ArrayList<NewCityItem> newList, NewCityItem newAdded) {
                    showCities(newList);
                }

                @Override
                public void onCityRemoved(ArrayList<NewCityItem> newList, NewCityItem removed) {
                    showCities(newList);
                }
            };

    /**
     * Runs on every resume, so the custom bar is reinstalled each time the screen returns. It
     * assumes the host is the flyme AppCompatActivity with a support action bar.
     */
    private void initActionBar() {
        setHasOptionsMenu(true);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        final ActionBar ab = activity.getSupportActionBar();
        ab.setDisplayShowHomeEnabled(false);
        ab.setDisplayShowCustomEnabled(true);
        ab.setDisplayHomeAsUpEnabled(false);
        ab.setHomeButtonEnabled(false);
        ab.setTitle("");
        ab.setCustomView(R.layout.citymanage_edit_custom_bar);
        View bar = ab.getCustomView();
        bar.findViewById(R.id.back).setOnClickListener(this::onBackClick);
        bar.findViewById(R.id.edit).setOnClickListener(this::onEditClick);
    }

    private void onBackClick(View v) {
        getActivity2().onBackPressed();
    }

    private void onEditClick(View view) {
        presenter.toggleEditMode();
    }

    /**
     * Runs from a posted task, so the activity may already be gone and is checked first. It asks
     * for auto-location only when the list has exactly one city, that city is not auto-located,
     * and LocationStorage reports a switch state of -1. For example, a single manually added city
     * with state -1 triggers requestAutoLocate(true), while two cities never do.
     */
    private void showAutoLocateTip(int size, ArrayList cities) {
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        if (size == 1) {
            if (!((NewCityItem) cities.get(0)).isAutoLocate() && LocationStorage.getSwitchState() == -1) {
                presenter.requestAutoLocate(true);
            }
        }
    }

    @Override
    public void startDrag(@NonNull RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void attachView(CityManagePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Copies the incoming list so the adapter does not share it with CityManager, then redraws
     * every row. It returns early when the fragment has no context.
     */
    @Override
    public void showCities(ArrayList<NewCityItem> cities) {
        if (getContext() == null) {
            return;
        }
        ArrayList cs = new ArrayList(cities);
        adapter.setItems(cs);
        adapter.notifyDataSetChanged();
        int size = cs.size();
        recyclerView.post(() -> showAutoLocateTip(size, cs));
    }

    @Override
    public Activity getActivity2() {
        return getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Builds a new view when none is cached or when the cached one still has a parent and
        // cannot be re-added; otherwise it returns the cached view with its adapter and drag
        // helper unchanged.
        if (rootView == null || rootView.getParent() != null) {
            rootView = inflater.inflate(R.layout.citymanage_edit_fragment, container, false);
            recyclerView = rootView.findViewById(R.id.recyclerView);
            adapter = new MovableMultiTypeAdapter();
            adapter.register(NewCityItem.class, new SavedCityAdapter(presenter, this));
            adapter.register(AutoLocalCityItem.class, new AutoLocalCityItemAdapter());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity2());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            // The touch callback works on the adapter's items, and startDrag above hands row drags
            // to this helper.
            ItemTouchCallback callback = new ItemTouchCallback(adapter);
            itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(recyclerView);
            CityManager.getInstance().addListener(cityListener);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        PushManager.getInstance(getActivity().getApplicationContext()).update();
        CityManager.getInstance().removeListener(cityListener);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((ViewGroup) getView()).removeView(rootView);
    }

    @Override
    public void onResume() {
        super.onResume();
        initActionBar();

    }


    /**
     * Loading only when the list is empty keeps a return to the screen from reloading; later
     * changes arrive through the CityManager listener.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (adapter.getItemCount() == 0) {
            presenter.loadCities();
        }
    }


    /**
     * Reports the page stop to usage stats under the name CityManageActivity.
     */
    @Override
    public void onStop() {
        super.onStop();
        UsageStatsHelper.getInstance(getActivity()).onPageStop2("CityManageActivity");
    }
}
