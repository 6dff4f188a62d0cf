/*
 * Shows the warning settings screen as a list whose first row is the auto-located city and whose
 * other rows come from the selected-city content provider. onCreate creates the main-thread
 * handler before initViews, because initViews builds the list and adapter and then starts the
 * background load that posts its results to that handler. The list object is shared with
 * WarningAdapter, which saves each toggle, and destroying the screen resets the push subscription
 * flag and asks PushManager to check registration again.
 */
package com.valrodor.weather.modules.warn.warnManager;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;

import com.meizu.common.widget.Switch;
import com.valrodor.base.ui.app.BaseActivity;
import com.valrodor.weather.R;
import com.valrodor.weather.city.bean.NewCityItem;
import com.valrodor.weather.city.bean.WarningCity;
import com.valrodor.weather.city.provider.CitySelectedColumns;
import com.valrodor.weather.common.ActivityHelper;
import com.valrodor.weather.location.storage.LocationStorage;
import com.valrodor.weather.push.PushManager;
import com.valrodor.weather.push.PushSettings;
import com.valrodor.weather.analytics.UsageStatsHelper;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;

import java.util.ArrayList;

public class WeatherWarnManagerActivity extends BaseActivity {

    private MzRecyclerView recyclerView;
    /**
     * Index 0 is the located-city row and provider rows are appended after it, which the adapter's
     * position-0 handling relies on.
     */
    private ArrayList<WarningCity> cities;
    private WarningAdapter adapter;
    private Handler handler;

    private void initViews() {
        recyclerView = findViewById(R.id.recyclerView);
        cities = new ArrayList<>();

        // Without a located city the first row is a placeholder with a fixed name, id "0" and its
        // warning flag left unset.
        NewCityItem autoLocateCity = LocationStorage.getAutoLocateCity(this);
        WarningCity autoLocateCity1 = new WarningCity();
        if (autoLocateCity != null) {
            autoLocateCity1.name = autoLocateCity.getCityName();
            autoLocateCity1.id = autoLocateCity.getCityId();
            autoLocateCity1.mWarningFlag = LocationStorage.isWarningEnabled();
        } else {
            autoLocateCity1.name = "定位城市";
            autoLocateCity1.id = "0";
        }
        cities.add(autoLocateCity1);

        // Reports the located-city warning state as "1" or "0".
        UsageStatsHelper.get().onEventProperties("yc_set_location_warning_state", UsageStatsHelper.mapOf(
                "state", autoLocateCity1.mWarningFlag ? "1" : "0"
        ));

        adapter = new WarningAdapter(this, cities);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // A tap anywhere on a row flips its switch, which fires the adapter's listener and so
        // saves the change; any exception thrown here is ignored.
        recyclerView.setOnItemClickListener(new MzRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView viewGroup, View view, int i, long l) {
                try {
                    Switch theSwitch = view.findViewById(R.id.warning_switch);
                    theSwitch.performHapticFeedback();
                    theSwitch.setChecked(!theSwitch.isChecked());
                } catch (Exception ignored) {
                }
            }
        });
        // Called after the adapter is attached, so the rows posted back can be shown by
        // notifyDataSetChanged.
        loadWarningCities();
    }

    private void loadWarningCities() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Columns are read by index (1 city id, 2 name, 4 add_int), so this depends on the
                // provider's column order; an add_int of 1 gives an enabled flag and any other
                // value a disabled one.
                Cursor query = getContentResolver().query(CitySelectedColumns.CONTENT_URI, null, null, null, null);
                // A null cursor leaves the list holding only the located-city row.
                if (null != query) {
                    ArrayList<WarningCity> warningCities = new ArrayList<>();
                    while (query.moveToNext()) {
                        String cityId = query.getString(1);
                        String cityName = query.getString(2);
                        int addInt = query.getInt(4);

                        WarningCity city = new WarningCity();
                        city.name = cityName;
                        city.id = cityId;
                        city.mWarningFlag = addInt == 1;

                        warningCities.add(city);
                        // One event is sent per provider row, with its state and name.
                        UsageStatsHelper.get().onEventProperties("yc_set_other_warning_state", UsageStatsHelper.mapOf(
                                "state", city.mWarningFlag ? "1" : "0", "name", city.name
                        ));
                    }
                    query.close();
                    // Rows are collected off-thread in a separate list and only added to the
                    // shared list, and the adapter notified, on the main thread where the adapter
                    // reads it.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            cities.addAll(warningCities);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_activity_warning;
    }

    private void setupActionBar() {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setDisplayShowCustomEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeButtonEnabled(true);
            supportActionBar.setHomeAsUpIndicator(R.drawable.mz_titlebar_ic_back_light);
            // The mask limits this change to the home-as-up flag and leaves the options set above
            // in place.
            supportActionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP, ActionBar.DISPLAY_HOME_AS_UP);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler(Looper.getMainLooper());
        setupActionBar();
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Runs on every destroy of this screen: the subscribed flag is cleared first, then
        // PushManager checks registration.
        PushSettings.setSubscribed(false);
        PushManager.getInstance(this.getApplicationContext()).checkRegistration();
        super.onDestroy();
        ActivityHelper.release(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Home finishes the screen but the item is still passed on to super.
        if (itemId == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Page start and stop use the same page name so the two events pair up.
        UsageStatsHelper.getInstance(this).onPageStart2("WarningManageActivity");
    }

    @Override
    protected void onStop() {
        super.onStop();
        UsageStatsHelper.getInstance(this).onPageStop2("WarningManageActivity");
    }
}
