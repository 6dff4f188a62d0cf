/*
 * Hosts the city management list. It reuses a fragment restored in the container or makes a new
 * CityManageFragment2, wires a fresh CityManagePresenter2 to it on every creation, and adds the
 * fragment only when it is new. It then logs an exposure event carrying the intent's source extra,
 * which defaults to city_add.
 */
package com.valrodor.weather.modules.city;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import com.valrodor.base.ui.app.FragmentUtils;
import com.valrodor.base.ui.rx.support.RxAppCompatActivity;
import com.valrodor.weather.R;
import com.valrodor.weather.analytics.UsageStatsHelper;

public class CityManagementActivity extends RxAppCompatActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.citymanage_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate because Android accepts window features only before
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        CityManageFragment2 fragment = (CityManageFragment2) getSupportFragmentManager().findFragmentById(R.id.container);
        boolean restored = fragment != null;
        if (!restored) {
            fragment = new CityManageFragment2();
        }
        new CityManagePresenter2(fragment, fragment);
        if (!restored) {
            FragmentUtils.addFragment(this, R.id.container, fragment, getFragmentManagerCompat());
        }
        String source = getIntent().getStringExtra("source");
        if (TextUtils.isEmpty(source)) {
            source = "city_add";
        }
        UsageStatsHelper.get().onEventProperties("yc_citymanage_exposure_add",UsageStatsHelper.mapOf("source",source));
    }
}
