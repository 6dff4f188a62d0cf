package com.belvelor.xingkong.ui.alert;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.k;

import com.belvelor.xingkong.base.BasePresenter;
import com.belvelor.xingkong.base.BaseActivity;

import app.analytics.PageNamed;
import app.common.AppConstants;
import app.res.ColorRes2;
import app.res.IdRes;
import app.res.LayoutRes2;

// 天气预警详情Activity
public class AlertWeatherActivity extends BaseActivity implements PageNamed {
    private AlertWeatherFragment fragment;
    private int cityId4;

    @Override
    protected int getLayoutId() {
        return LayoutRes2.activity_alert_weather;
    }

    @Override
    protected void loadData() {
        super.loadData();
        if (fragment != null) {
            fragment.onLazyLoad();
            fragment.refreshWeather();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        this.cityId4 = getIntent().getIntExtra("cityId", AppConstants.DEFAULT_CITY_ID);
        initActionBar();
        this.fragment = AlertWeatherFragment.newInstance(this.cityId4);
        // 获取FragmentManager并开始事务
        k fragmentTransaction = getSupportFragmentManager().a();
        fragmentTransaction.b( IdRes.weatherAlertContainer, this.fragment );
        fragmentTransaction.i();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void initActionBar() {
        ActionBar actionBar = b();
        if (actionBar != null) {
            actionBar.q( true );
            actionBar.o(true);
            actionBar.t(true);
            actionBar.s(ColorRes2.ic_back_arrow);
            actionBar.p( 4, 4 );
            actionBar.v( "天气预警" );
        }
    }

    @Override
    public String getPageName() {
        return "yc_warning_page";
    }
}
