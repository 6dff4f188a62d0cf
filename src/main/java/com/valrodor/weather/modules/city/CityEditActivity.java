package com.valrodor.weather.modules.city;

import android.os.Bundle;

import com.valrodor.base.ui.app.FragmentUtils;
import com.valrodor.base.ui.rx.support.RxAppCompatActivity;
import com.valrodor.weather.R;

public class CityEditActivity extends RxAppCompatActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.citymanage_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment's onStart calls the presenter, so the presenter has to be wired before the
        // fragment is added.
        // A fragment restored with the activity is reused; only its presenter is made again.
        CityManageFragment fragment = (CityManageFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        boolean restored = fragment != null;
        if (!restored) fragment = new CityManageFragment();
        new CityManagePresenter2(fragment, fragment);
        if (restored) return;
        FragmentUtils.addFragment(this, R.id.container, fragment, getFragmentManagerCompat());
    }
}
