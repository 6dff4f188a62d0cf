/*
 * Fills the base web view activity's template with this layout's views and exposes an
 * AqiRankJsBridge to page script under the name "Android". Through the bridge, the page can set
 * the action bar colour. releaseWebView removes the interface again. handleIntent reads the
 * FROM_ALL_AQI_RANK extra, and onStart and onStop use it to pick which page name to report to
 * UsageStatsHelper.
 */
package com.valrodor.weather.router.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.meizu.common.R;
import com.valrodor.weather.actionrouter.jsbridge.AqiRankJsBridge;
import com.valrodor.weather.analytics.UsageStatsHelper;
import com.valrodor.weather.widget.BrowserWebView;

import flyme.support.v7.app.ActionBar;

/**
 * 全国AQI排行WebView页
 */

public class AqiRankWebViewActivity extends BaseWebViewActivity {

    /**
     * Set only in handleIntent; it stays false when the extra is missing.
     */
    private boolean fromAqiRank;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView() {
        setContainer((ViewGroup) findViewById(R.id.rootView));
        setEmptyView(findViewById(R.id.no_network_empty_toast));
        setLoadingView(findViewById(R.id.loadingViewLayout));
        setWebView((BrowserWebView) findViewById(R.id.webView));
    }

    @Override
    protected void configureWebView(@NonNull final WebView webView) {
        // The interface name "Android" must match the one removed in releaseWebView.
        webView.addJavascriptInterface(new AqiRankJsBridge(this, new AqiRankJsBridge.ActionBarColorListener() {
            @Override
            public void onColorChanged(int color) {
                final ActionBar ab = getSupportActionBar();
                // Without an action bar the colour change is dropped.
                if (ab == null) {
                    return;
                }

                ab.setBackgroundDrawable(new ColorDrawable(color));
                ab.setTitleTextColor(Color.WHITE);
                ab.setHomeAsUpIndicator(getDrawable(R.drawable.mz_titlebar_ic_back_light));
                // Sets the white title again after the work already queued on the view's thread
                // has run. The isDestroyed check stops it from touching the bar of a finished
                // activity.
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDestroyed()) {
                            ab.setTitleTextColor(Color.WHITE);
                        }
                    }
                });
            }
        }), "Android");
    }

    @Override
    protected void releaseWebView(@NonNull WebView webView) {
        webView.removeJavascriptInterface("Android");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // When the extra is true, the page is reported as "NationalAirQualityRanking"; otherwise
        // it is "NationalAirQualityActivity". onStop makes the same choice, so each start is
        // paired with a stop under the same name.
        if (fromAqiRank) {
            UsageStatsHelper.getInstance(this).onPageStart2("NationalAirQualityRanking");
        } else {
            UsageStatsHelper.getInstance(this).onPageStart2("NationalAirQualityActivity");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (fromAqiRank) {
            UsageStatsHelper.getInstance(this).onPageStop2("NationalAirQualityRanking");
        } else {
            UsageStatsHelper.getInstance(this).onPageStop2("NationalAirQualityActivity");
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Read after the base class has handled the intent; a missing extra gives false.
        fromAqiRank = intent.getBooleanExtra("FROM_ALL_AQI_RANK", false);
    }
}
