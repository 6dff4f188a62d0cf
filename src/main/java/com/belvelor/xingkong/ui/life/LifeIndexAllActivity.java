/*
 * Hosts one LifeIndexFragment in fragment_container, configured from the launching intent's city
 * id, city name and type id. onCreate sets up the action bar first, then reads the extras, saves
 * the city id through SpUtils, and hands the action bar to the fragment so it can later retitle
 * it. loadData forwards to the fragment's lazy load and refresh, and the activity creates no
 * presenter.
 */
package com.belvelor.xingkong.ui.life;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;

import com.belvelor.xingkong.base.BaseActivity;
import com.belvelor.xingkong.base.BasePresenter;
import com.belvelor.xingkong.utils.SpUtils;

import weather.sdk.core.config.AppConstants;
import com.belvelor.xingkong.R;

public class LifeIndexAllActivity extends BaseActivity {
    private LifeIndexFragment fragment;
    private int cityId;
    private String cityName;
    private int typeId;
    private ActionBar actionBar;

    /**
     * Assigns the field before the null check, so the field stays null when there is no action
     * bar; onCreate passes that value on, and the fragment checks for null before retitling.
     */
    private void initActionBar() {
        actionBar=getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowCustomEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_action_bar);
            // Passing the same flag as value and mask turns home-as-up on and leaves every other
            // display flag as it was.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP, ActionBar.DISPLAY_HOME_AS_UP);
            actionBar.setTitle("生活指数");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_life_index_all;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Nothing is forwarded while onCreate has not yet assigned the fragment.
        if (fragment != null) {
            fragment.onLazyLoad();
            fragment.refreshWeather();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar();
        // Missing extras fall back to the default city, type 4 and a null name, which are the same
        // defaults the fragment uses when it reads its arguments.
        cityId = getIntent().getIntExtra("cityId", AppConstants.DEFAULT_CITY_ID);
        cityName=getIntent().getStringExtra("cityName");
        typeId=getIntent().getIntExtra("typeId", 4);
        SpUtils.saveCityId(context,cityId);
        // A fragment restored with the activity is reused; only its action bar is set again.
        fragment = (LifeIndexFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        boolean restored = fragment != null;
        if (!restored) fragment = LifeIndexFragment.newInstance(cityId,cityName,typeId);
        // Runs for a restored fragment too, because the action bar is a plain field on the
        // fragment and is not kept when the fragment is recreated.
        fragment.setActionBar(actionBar);
        // A restored fragment is already in the container, so adding it again would stack a second
        // one.
        if (restored) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_container, fragment);
        transaction.commit();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
