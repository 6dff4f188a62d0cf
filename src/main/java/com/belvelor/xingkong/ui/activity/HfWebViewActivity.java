/*
 * Shows a web page in a WebView under a loading overlay. onCreate takes the URL from the
 * "INTENT_URL" extra that newIntent sets, enables JavaScript and loads it; link navigations stay
 * inside the same WebView, and Back walks the WebView's history before closing the activity. The
 * WebView is paused, resumed and destroyed along with the activity.
 */
package com.belvelor.xingkong.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import com.belvelor.xingkong.base.BaseActivity;
import com.belvelor.xingkong.base.BasePresenter;

import com.belvelor.xingkong.R;

public class HfWebViewActivity extends BaseActivity {
    private LinearLayout progressBar;

    private WebView webView;

    private String url;
    private ActionBar actionBar;

    private void initActionBar() {
        actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowCustomEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.home_indicator);
            // Passing DISPLAY_HOME_AS_UP as both value and mask turns on the up arrow without
            // touching the other display flags.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP, ActionBar.DISPLAY_HOME_AS_UP);
            actionBar.setTitle("天气资讯");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hf_web_view;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    @Override
    public void onBackPressed() {
        // Back steps through pages visited inside the WebView first, and the activity closes only
        // when there is no history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("INTENT_URL");
        initActionBar();
        progressBar = findViewById(R.id.loading_layout);
        progressBar.setVisibility(View.VISIBLE);
        webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.requestFocus();
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The loading layout is shown on progress changes below 100 and hidden in
                // onPageFinished, so it stays up until a load completes.
                if (newProgress < 100) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each new page start brings the overlay back, and onPageFinished hides it again.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every link inside this WebView, so
                // it is not handed to another app.
                webView.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The reference is nulled after destroy so the guard stops a second destroy.
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        // The WebView resumes before the activity's own resume runs.
        webView.onResume();
        super.onResume();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Builds the launch intent; the url must be non-null for onCreate to load a page.
     */
    public static Intent newIntent(Context context, String title, String url) {
        return new Intent(context, HfWebViewActivity.class)
                .putExtra("INTENT_TITLE", title)
                .putExtra("INTENT_URL", url);
    }
}
