/*
 * Hosts AlertWeatherFragment for the city id passed in the "cityId" extra, under an action bar
 * with an up arrow and a fixed alert title. onCreate reuses a fragment restored into
 * weatherAlertContainer or else adds a new one built by newInstance. loadData asks an existing
 * fragment to load again. getPageName gives the analytics page name that the alert rows also use
 * when they track clicks.
 */
package com.belvelor.xingkong.ui.alert;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;

import com.belvelor.xingkong.base.BasePresenter;
import com.belvelor.xingkong.base.BaseActivity;

import app.analytics.PageNamed;
import weather.sdk.core.config.AppConstants;
import com.belvelor.xingkong.R;

// 天气预警详情Activity
public class AlertWeatherActivity extends BaseActivity implements PageNamed {
    private AlertWeatherFragment fragment;
    private int cityId4;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alert_weather;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // fragment is only set in onCreate after the base call, so it can still be null here; the
        // check then skips the reload.
        if (fragment != null) {
            fragment.onLazyLoad();
            fragment.refreshWeather();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        // A missing extra falls back to AppConstants.DEFAULT_CITY_ID.
        this.cityId4 = getIntent().getIntExtra("cityId", AppConstants.DEFAULT_CITY_ID);
        initActionBar();
        // A fragment restored with the activity is reused, not added a second time.
        this.fragment = (AlertWeatherFragment) getSupportFragmentManager().findFragmentById(R.id.weatherAlertContainer);
        if (this.fragment != null) return;
        // The city id travels in the fragment's arguments, which are kept when the fragment is
        // recreated.
        this.fragment = AlertWeatherFragment.newInstance(this.cityId4);
        // 获取FragmentManager并开始事务
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add( R.id.weatherAlertContainer, this.fragment );
        fragmentTransaction.commit();
    }

    @Override
    protected BasePresenter createPresenter() {
        // This activity has no presenter; the fragment creates its own.
        return null;
    }

    private void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled( true );
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_arrow);
            actionBar.setDisplayOptions( 4, 4 );
            actionBar.setTitle( "天气预警" );
        }
    }

    @Override
    public String getPageName() {
        return "yc_warning_page";
    }
}
