/*
 * Shows the about screen. It sets up the action bar with a back arrow, writes a fixed version
 * label into the layout named by getLayoutId, and opens the privacy policy when the privacy row is
 * tapped.
 */
package com.valrodor.weather.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valrodor.base.ui.rx.support.RxAppCompatActivity;
import com.valrodor.weather.R;
import com.valrodor.weather.hf.ActivityNavigator;

import flyme.support.v7.app.ActionBar;

public class AboutActivity extends RxAppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowCustomEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_titlebar_back);
        // Passing the same flag as both value and mask turns on DISPLAY_HOME_AS_UP alone and
        // leaves every other display option as it was.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP, ActionBar.DISPLAY_HOME_AS_UP);


        TextView tvVersion = (TextView) findViewById(R.id.tv_about_version);
        // The version is a literal, so it has to be kept in step with the summary text that
        // WeatherSettingActivity writes.
        tvVersion.setText("V1.0.2");
        findViewById(R.id.tv_about_privacy).setOnClickListener(v -> ActivityNavigator.openPrivacyPolicy(v.getContext()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

}
