/*
 * Hosts a SwitchScenicFragment for the cityId read by BaseHfActivity, under an action bar with a
 * fixed title. onCreate sets up the bar, then attaches the fragment and wires the shared analytics
 * and click callbacks into it. Through hfClickListener, a scenic_nearly_item_click from the
 * fragment opens that city's scenic screen and finishes this one.
 */
package com.valrodor.weather.hf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.belvelor.xingkong.base.BaseMvpFragment;
import com.valrodor.weather.R;
import com.valrodor.weather.common.RapidClickGuard;

import flyme.support.v7.app.ActionBar;
import app.ui.forecast.scenic.SwitchScenicFragment;

public class ScenicNearlyActivity extends BaseHfActivity {

    private void attachContentFragment() {
        // A fragment restored with the activity is reused; only its listeners are set again.
        BaseMvpFragment fragment = (BaseMvpFragment) getSupportFragmentManager().findFragmentById(R.id.contentContainer);
        boolean restored = fragment != null;
        // A new fragment gets the city id from the field; a restored one keeps the arguments it
        // was created with.
        if (!restored) fragment = SwitchScenicFragment.newInstance(cityId);
        fragment.setStringEventListener(hfEventRouter);
        fragment.setEventListener(hfClickListener);
        // Stopping here keeps a restored fragment from being added a second time.
        if (restored) return;
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        fragmentManager.add(R.id.contentContainer, fragment);
        fragmentManager.commitAllowingStateLoss();
    }

    public static void start(Context context, int cityId) {
        if (RapidClickGuard.isRapidClick()) {
            return;
        }
        // Stores no city id and passes only the id itself, with no name or position.
        context.startActivity(new Intent(context, ScenicNearlyActivity.class).putExtra("cityId", cityId));
    }

    private void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP, ActionBar.DISPLAY_HOME_AS_UP);
            // The title is a fixed string literal, not a string resource as on the other screens.
            actionBar.setTitle("景点天气");
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar();
        attachContentFragment();
    }
}
