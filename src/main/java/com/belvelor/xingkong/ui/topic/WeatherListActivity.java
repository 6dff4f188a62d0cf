package com.belvelor.xingkong.ui.topic;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;

import com.belvelor.xingkong.base.BaseActivity;
import com.belvelor.xingkong.base.BasePresenter;

import weather.sdk.core.res.ColorRes2;
import weather.sdk.core.res.IdRes;
import weather.sdk.core.res.LayoutRes2;

/**
 * Hosts a WeatherListFragment in fragment_container under its own action bar title.
 */
public class WeatherListActivity extends BaseActivity {
    private WeatherListFragment weatherFragment;

    private void initActionBar() {
        ActionBar bar = b();
        if (bar != null) {
            bar.q(true);
            bar.o(true);
            bar.t(true);
            bar.s(ColorRes2.ic_action_bar);
            bar.p(4, 4);
            bar.v("天气资讯");
        }

    }

    @Override
    protected int getLayoutId() {
        return LayoutRes2.activity_weather_list;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // weatherFragment is null until onCreate has created it.
        if (weatherFragment != null) {
            weatherFragment.onLazyLoad();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar();
        // A new fragment is created on every onCreate and placed in fragment_container.
        weatherFragment = WeatherListFragment.newInstance();
        FragmentTransaction transaction = getSupportFragmentManager().a();
        transaction.b(IdRes.fragment_container, weatherFragment);
        transaction.i();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
