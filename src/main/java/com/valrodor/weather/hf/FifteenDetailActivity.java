/*
 * Hosts the fifteen-day forecast fragment under a standard action bar. onCreate first lets
 * BaseHfActivity read cityId and position, then sets up the bar, then attaches a
 * FifteenDetailFragment built from those fields. The shared analytics and click callbacks are
 * wired into that fragment.
 */
package com.valrodor.weather.hf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.belvelor.xingkong.base.BaseMvpFragment;
import com.valrodor.weather.R;
import com.valrodor.weather.common.RapidClickGuard;

import flyme.support.v7.app.ActionBar;
import app.home.city.FifteenDetailFragment;

/**
 * 15日天气详情
 */
public class FifteenDetailActivity extends BaseHfActivity {

    private void attachContentFragment() {
        // A fragment restored with the activity is reused; only its listeners are set again.
        BaseMvpFragment fragment = (BaseMvpFragment) getSupportFragmentManager().findFragmentById(R.id.contentContainer);
        boolean restored = fragment != null;
        // A new fragment takes position and cityId from the fields; a restored one keeps the
        // arguments it was created with.
        if (!restored) fragment = FifteenDetailFragment.newInstance(position, cityId);
        fragment.setStringEventListener(hfEventRouter);
        fragment.setEventListener(hfClickListener);
        // Returning before the add keeps a restored fragment from getting a second copy stacked in
        // the same container.
        if (restored) return;
        FragmentTransaction fragmentManager = getSupportFragmentManager()
                .beginTransaction();
        fragmentManager.add(R.id.contentContainer, fragment);
        // commitAllowingStateLoss lets the add go through even after state was saved, but then the
        // change is not kept in that saved state.
        fragmentManager.commitAllowingStateLoss();
    }

    public static void start(Context context, int cityId) {
        if (RapidClickGuard.isRapidClick()) {
            return;
        }
        // Unlike ActivityNavigator.startFifteenDetail, this stores no city id and always sends
        // position 1.
        context.startActivity(
                new Intent(context,
                        com.belvelor.xingkong.ui.activity.FifteenDetailActivity.class)
                        .putExtra("cityId", cityId)
                        .putExtra("position", 1));
    }

    private void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            // Because the same flag is both the value and the mask, only home-as-up is turned on
            // and the other display options stay as set above.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP, ActionBar.DISPLAY_HOME_AS_UP);
            actionBar.setTitle(getString(R.string.fifteen_detail_title));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar();
        attachContentFragment();
    }
}
