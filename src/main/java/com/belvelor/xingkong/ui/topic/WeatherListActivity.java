/*
 * Hosts a WeatherListFragment in fragment_container under an action bar with a fixed title and an
 * up button. onCreate reuses a fragment restored by the fragment manager or adds a new one, and
 * loadData forwards to that fragment's onLazyLoad when one exists. No presenter is created for
 * this screen.
 */
package com.belvelor.xingkong.ui.topic;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;

import com.belvelor.xingkong.base.BaseActivity;
import com.belvelor.xingkong.base.BasePresenter;

import com.belvelor.xingkong.R;

public class WeatherListActivity extends BaseActivity {
    private WeatherListFragment weatherFragment;

    private void initActionBar() {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            // Custom display is enabled here, unlike in LifeIndexAllActivity; setDisplayOptions
            // then turns on home-as-up without changing the other flags.
            bar.setDisplayShowCustomEnabled(true);
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setHomeButtonEnabled(true);
            bar.setHomeAsUpIndicator(R.drawable.ic_action_bar);
            bar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP, ActionBar.DISPLAY_HOME_AS_UP);
            bar.setTitle("天气资讯");
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weather_list;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The field is null until onCreate has assigned it, and then the forward is skipped.
        if (weatherFragment != null) {
            weatherFragment.onLazyLoad();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar();
        // A restored fragment is reused; otherwise a new one is created and placed in fragment_container.
        weatherFragment = (WeatherListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The transaction is committed only when no fragment was found, which keeps a recreated
        // activity from stacking a second fragment in the container.
        if (weatherFragment == null) {
            weatherFragment = WeatherListFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, weatherFragment);
            transaction.commit();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
