/*
 * Hosts the 40-day forecast for one city. It reads the city id from the launching intent, colors
 * the action bar and status bar with that city's gradient start color, and places one
 * FortyDayFragment in the container. cityId2 is read before the other onCreate steps because the
 * bar colors and the fragment both depend on it. loadData forwards to the fragment's initData and
 * loadData only once showFragment has set forecastFragment.
 */
package com.belvelor.xingkong.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvelor.xingkong.base.BaseActivity;
import com.belvelor.xingkong.base.BasePresenter;
import com.belvelor.xingkong.utils.GradientUtils;
import com.belvelor.xingkong.widget.StatusBar.StatusBarUtil;

import weather.sdk.core.config.AppConstants;
import com.belvelor.xingkong.R;

/**
 * 40日预报
 */
@Route(path = "/weather/fortyActivity")
public class FortyPredictActivity extends BaseActivity {

    private FortyDayFragment forecastFragment;
    /**
     * City id from the "cityId" extra, the one FifteenDetailActivity's 40-day button sends.
     */
    private int cityId2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forty_predict;
    }

    private void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setBackgroundDrawable(new ColorDrawable(GradientUtils.getStartColor(this, cityId2)));
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.home_indicator_light);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP,
                    ActionBar.DISPLAY_HOME_AS_UP);
            actionBar.setTitle("40日预报");
            // The title is read back and wrapped in a span so it is drawn white over the colored
            // bar.
            String title = actionBar.getTitle().toString();
            Spannable spannableString = new SpannableString(title);

            spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 0,
                    spannableString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            actionBar.setTitle(spannableString);
        }
    }

    @Override
    protected void initStatusBar() {

        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        // Asks for light status-bar icons; if that call reports failure, the bar is colored
        // instead.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, false)) {
            StatusBarUtil.setStatusBarColor(this, GradientUtils.getStartColor(this, cityId2));
        }
        StatusBarUtil.setStatusBarColor(this, GradientUtils.getStartColor(this, cityId2));
    }


    private void showFragment() {
        // A fragment restored with the activity is reused, not added a second time.
        forecastFragment = (FortyDayFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (forecastFragment != null) return;
        forecastFragment = FortyDayFragment.newInstance(cityId2);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_container, forecastFragment);
        // commitAllowingStateLoss does not throw if state has already been saved, but the add can
        // be lost in that case.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void loadData() {
        super.loadData();
        if (forecastFragment != null) {
            forecastFragment.initData();
            forecastFragment.loadData();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AppConstants.DEFAULT_CITY_ID is used when the extra is missing.
        cityId2 = getIntent().getIntExtra("cityId", AppConstants.DEFAULT_CITY_ID);
        initActionBar();
        initStatusBar();
        showFragment();

    }

    /**
     * No presenter: the fragment loads its own data.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

}
