package com.belvelor.xingkong.ui.anomaly;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;

import com.belvelor.xingkong.base.BaseActivity;
import com.belvelor.xingkong.base.BasePresenter;

import app.res.ColorRes2;
import app.res.IdRes;
import app.res.LayoutRes2;

/**
 * 异常天气界面
 */
public class AnomalyCityActivity extends BaseActivity {
    /**
     * Hosts an AnomalyFragment for the city and type passed in the launching intent.
     */
    private AnomalyFragment fragment;
    private int cityId;
    private int typeId;

    @Override
    protected int getLayoutId() {
        return LayoutRes2.activity_anomaly_city;
    }

    /**
     * 初始化标题栏
     */
    private void initActionBar() {
        ActionBar actionBar = b();
        if (actionBar != null) {
            actionBar.q(true);
            actionBar.o(true);
            actionBar.t(true);
            actionBar.s(ColorRes2.home_indicator);
            actionBar.p(4, 4);
            actionBar.v("异常天气");

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras default to -1 when absent and are passed to the fragment unchanged.
        cityId = getIntent().getIntExtra("cityId", -1);
        typeId = getIntent().getIntExtra("typeId", -1);
        initActionBar();

        fragment = AnomalyFragment.newInstance(cityId, typeId);
        FragmentTransaction transaction = getSupportFragmentManager().a();
        transaction.b(IdRes.fl_fragment, fragment);
        transaction.i();
    }

    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter here; loading belongs to the fragment's own presenter.
        return null;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The null check skips the refresh if loadData runs before onCreate has created the
        // fragment.
        if (fragment != null) {
            fragment.onLazyLoad();
            fragment.refreshWeather();
        }
    }
}
