package com.belvelor.xingkong.ui.life;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;

import com.belvelor.xingkong.base.BaseActivity;
import com.belvelor.xingkong.base.BasePresenter;
import com.belvelor.xingkong.utils.SpUtils;

import weather.sdk.core.common.AppConstants;
import weather.sdk.core.res.ColorRes2;
import weather.sdk.core.res.IdRes;
import weather.sdk.core.res.LayoutRes2;

/**
 * Hosts one LifeIndexFragment for the city and index type passed in the intent extras "cityId",
 * "cityName" and "typeId".
 */
public class LifeIndexAllActivity extends BaseActivity {
    private LifeIndexFragment fragment;
    private int cityId;
    private String cityName;
    private int typeId;
    private ActionBar actionBar;

    /**
     * The bar is kept in a field so onCreate can hand it to the fragment. If b() returns null, the
     * fragment gets null and leaves the title unchanged.
     */
    private void initActionBar() {
        actionBar=b();
        if (actionBar != null) {
            actionBar.r(true);
            actionBar.q(false);
            actionBar.o(true);
            actionBar.t(true);
            actionBar.s(ColorRes2.ic_action_bar);
            actionBar.p(4, 4);
            actionBar.v("生活指数");
        }
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes2.activity_life_index_all;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // fragment is null until onCreate has created it.
        if (fragment != null) {
            fragment.onLazyLoad();
            fragment.refreshWeather();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setActionBar below, or the fragment receives a null bar.
        initActionBar();
        cityId = getIntent().getIntExtra("cityId", AppConstants.DEFAULT_CITY_ID);
        cityName=getIntent().getStringExtra("cityName");
        // When typeId is missing it falls back to 4, the same default the fragment uses when it
        // reads its arguments.
        typeId=getIntent().getIntExtra("typeId", 4);
        // The id is saved even when the default city id was used.
        SpUtils.saveCityId(context,cityId);
        fragment = LifeIndexFragment.newInstance(cityId,cityName,typeId);
        fragment.setActionBar(actionBar);
        FragmentTransaction transaction = getSupportFragmentManager().a();
        transaction.b(IdRes.fragment_container, fragment);
        transaction.i();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
