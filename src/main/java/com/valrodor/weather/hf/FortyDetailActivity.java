/*
 * Hosts the forty-day forecast fragment under a standard action bar and reports its own page name
 * for analytics. onCreate runs super first so the cityId field is filled, then sets up the bar,
 * then attaches a FortyDayFragment for that city. The shared analytics and click callbacks are
 * wired into it. A jump_forty_day click on any BaseHfActivity screen lands here through start.
 */
package com.valrodor.weather.hf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.belvelor.xingkong.base.BaseMvpFragment;
import com.belvelor.xingkong.ui.activity.FortyDayFragment;
import com.valrodor.weather.R;
import com.valrodor.weather.common.RapidClickGuard;

import flyme.support.v7.app.ActionBar;
import app.analytics.PageNamed;

/**
 * 40日天气详情
 */
public class FortyDetailActivity extends BaseHfActivity implements PageNamed {

    private void attachContentFragment() {
        // A fragment restored with the activity is reused; only its listeners are set again.
        BaseMvpFragment fragment = (BaseMvpFragment) getSupportFragmentManager().findFragmentById(R.id.contentContainer);
        boolean restored = fragment != null;
        // Only the city id is passed; the position field read by the base class goes unused here.
        if (!restored) fragment = FortyDayFragment.newInstance(cityId);
        fragment.setStringEventListener(hfEventRouter);
        fragment.setEventListener(hfClickListener);
        // A restored fragment already sits in the container, so adding it again would stack a
        // duplicate.
        if (restored) return;
        FragmentTransaction fragmentManager = getSupportFragmentManager()
                .beginTransaction();
        fragmentManager.add(R.id.contentContainer, fragment);
        fragmentManager.commitAllowingStateLoss();
    }

    public static void start(Context context, int cityId) {
        if (RapidClickGuard.isRapidClick()) {
            return;
        }
        // Stores no city id, unlike the ActivityNavigator entry points.
        context.startActivity(new Intent(context, FortyDetailActivity.class)
                .putExtra("cityId", cityId));
    }

    private void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            // Same flag as value and mask sets only home-as-up, leaving the options set above
            // untouched.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP, ActionBar.DISPLAY_HOME_AS_UP);
            actionBar.setTitle(getString(R.string.forty_detail_title));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar();
        attachContentFragment();
    }

    @Override
    protected int getLayoutId() {
        // Returns the same layout as the base class.
        return R.layout.activity_hf_container;
    }

    @Override
    public String getPageName() {
        // Gives this screen the name yc_40days_page, where the base class returns null.
        return "yc_40days_page";
    }
}
