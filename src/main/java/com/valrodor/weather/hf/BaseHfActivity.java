/*
 * Shared base for the hosted forecast screens. onCreate reads the cityId and position extras into
 * fields, and subclasses use those fields only after calling super.onCreate. The class also
 * supplies two callbacks that subclasses attach to their content fragments. hfEventRouter forwards
 * named analytics events to UsageStatsHelper, and hfClickListener turns fragment click events into
 * navigation.
 */
package com.valrodor.weather.hf;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.valrodor.base.ui.rx.support.RxAppCompatActivity;

import app.analytics.PageNamed;
import app.callback.ParamsCallback;
import app.callback.StringParamsCallback;
import com.valrodor.weather.analytics.UsageStatsHelper;
import com.valrodor.weather.R;
import weather.sdk.core.config.AppConstants;

import java.util.HashMap;
import java.util.Map;

public class BaseHfActivity extends RxAppCompatActivity implements PageNamed {
    protected int cityId;
    /**
     * Starts at 1 and falls back to 1 again in onCreate when the extra is missing.
     */
    protected int position = 1;
    protected final StringParamsCallback hfEventRouter = BaseHfActivity.this::dispatchHfEvent;
    protected final ParamsCallback hfClickListener = new ParamsCallback() {
        @Override
        public void onParams(String str, Map<String, Object> map) {
            // Names other than the three branches below are only logged and then ignored.
            Log.d("BaseHfActivity", "hfOnClickEvent：" + str);
            if ("jump_forty_day".equals(str)) {
                FortyDetailActivity.start(BaseHfActivity.this, cityId);
            } else if ("scenic_switch_back".equals(str)) {
                finish();
            } else if ("scenic_nearly_item_click".equals(str)
                    || "scenic_switch_item_click".equals(str)) {
                // Expects the chosen city as an Integer under CityID. finish runs after the start
                // call even when the guard inside start suppresses it.
                Integer cityId = (Integer) map.get("CityID");
                ScenicHomeActivity.start(BaseHfActivity.this, cityId);
                finish();
            }
        }
    };
    
    private void dispatchHfEvent(String eventName, Map params) {
        // A null map becomes an empty one so the tracker always gets a map; the raw map is treated
        // as string-to-string without its contents being checked.
        Map<String, String> eventParams = (params == null) ? new HashMap<>() : params;
        UsageStatsHelper.getInstance(this).onEventProperties(eventName, eventParams);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hf_container;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        position = intent.getIntExtra("position", 1);
        cityId = intent.getIntExtra("cityId", AppConstants.DEFAULT_CITY_ID);
    }

    @Override
    public String getPageName() {
        // The base gives no page name; FortyDetailActivity overrides this.
        return null;
    }
}
