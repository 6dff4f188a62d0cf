/*
 * Hosts the anomaly screen: onCreate reads cityId and typeId from the launching intent, sets up
 * the action bar, and attaches an AnomalyFragment built from those ids to the fl_fragment
 * container. When the activity is recreated from saved state, it reuses the fragment already
 * restored into that container. loadData then has that fragment start its lazy load and refresh
 * the weather.
 */
package com.belvelor.xingkong.ui.anomaly;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;

import com.belvelor.xingkong.base.BaseActivity;
import com.belvelor.xingkong.base.BasePresenter;

import com.belvelor.xingkong.R;

/**
 * 异常天气界面
 */
public class AnomalyCityActivity extends BaseActivity {
    private AnomalyFragment fragment;
    private int cityId;
    private int typeId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anomaly_city;
    }

    /**
     * 初始化标题栏
     */
    private void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.home_indicator);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP, ActionBar.DISPLAY_HOME_AS_UP);
            actionBar.setTitle("异常天气");

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives -1; the fragment treats any typeId other than 1 or 2, including
        // -1, as the hourly case.
        cityId = getIntent().getIntExtra("cityId", -1);
        typeId = getIntent().getIntExtra("typeId", -1);
        initActionBar();

        // After recreation the fragment manager has already re-added the old fragment, so looking
        // it up first keeps a second copy from being stacked in the same container.
        if (savedInstanceState != null) {
            fragment = (AnomalyFragment) getSupportFragmentManager().findFragmentById(R.id.fl_fragment);
        }
        if (fragment == null) {
            fragment = AnomalyFragment.newInstance(cityId, typeId);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_fragment, fragment);
            transaction.commit();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // The activity needs no presenter of its own; AnomalyFragment creates the one that fetches
        // the data.
        return null;
    }

    @Override
    protected void loadData() {
        super.loadData();
        if (fragment != null) {
            fragment.onLazyLoad();
            fragment.refreshWeather();
        }
    }
}
