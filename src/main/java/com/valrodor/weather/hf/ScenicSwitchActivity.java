/*
 * Hosts the city-switching fragment, a SwitchScenicDialog, inside the shared container under an
 * action bar with its own back icon. ScenicHomeActivity opens it from its title-date view or the
 * fragment's switch event. A scenic_switch_item_click or scenic_switch_back from the fragment
 * reaches hfClickListener, which opens the chosen scenic screen and finishes, or simply finishes.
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
import app.ui.forecast.scenic.SwitchScenicDialog;
import weather.sdk.core.config.AppConstants;

/**
 * 切换城市
 */
public class ScenicSwitchActivity extends BaseHfActivity {

    private void attachContentFragment() {
        // Reads the cityId extra directly. This gives the same value and default as the cityId
        // field set in super.onCreate.
        // A fragment restored with the activity is reused; only its listeners are set again.
        BaseMvpFragment fragment = (BaseMvpFragment) getSupportFragmentManager().findFragmentById(R.id.contentContainer);
        boolean restored = fragment != null;
        // Only a new fragment needs the id; a restored fragment keeps the arguments it was first
        // given.
        if (!restored) fragment = SwitchScenicDialog.newInstance(getIntent().getIntExtra("cityId", AppConstants.DEFAULT_CITY_ID));
        fragment.setStringEventListener(hfEventRouter);
        fragment.setEventListener(hfClickListener);
        // A restored fragment is already in the container, so adding it would stack a duplicate.
        if (restored) return;
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        fragmentManager.add(R.id.contentContainer, fragment);
        fragmentManager.commitAllowingStateLoss();
    }

    public static void start(Context context, int cityId) {
        if (RapidClickGuard.isRapidClick()) {
            return;
        }
        // Stores no city id, so the id reaches the fragment only through this extra.
        context.startActivity(new Intent(context, ScenicSwitchActivity.class).putExtra("cityId", cityId));
    }

    private void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            // Unlike the other hosted screens, this one replaces the up arrow with
            // ic_titlebar_back.
            actionBar.setHomeAsUpIndicator(R.drawable.ic_titlebar_back);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP, ActionBar.DISPLAY_HOME_AS_UP);
            // Same value and mask sets only home-as-up, keeping the custom indicator and the
            // options set above.
            actionBar.setTitle(getString(R.string.scenic_switch_title));
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar();
        attachContentFragment();
    }
}
