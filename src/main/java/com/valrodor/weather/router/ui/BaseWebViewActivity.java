/*
 * A base Android activity that shows a web page in a WebView and routes non-web links to other
 * apps or the in-app action router. A subclass's initView must hand over the container, web view,
 * empty view and loading view through the setters, because setupWebView, which runs right after
 * it, quietly does nothing if any of the four is missing. setupWebView applies the default
 * settings and installs the clients. handleIntent then loads the URL from the launching intent.
 * The title follows the page's own title until a load that comes with an explicit title locks it.
 */
package com.valrodor.weather.router.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.valrodor.base.ui.rx.support.RxAppCompatActivity;
import com.valrodor.weather.R;
import com.valrodor.weather.actionrouter.ActionRouterUtils;
import com.valrodor.weather.common.NetworkUtils;
import com.valrodor.weather.widget.BrowserWebView;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.app.AlertDialog;

/**
 * Subclasses supply the layout in initView, may adjust settings in configureWebView, and get a
 * last look at the view in releaseWebView before it is destroyed.
 */
public abstract class BaseWebViewActivity extends RxAppCompatActivity {
    protected static final String TAG = "ActionRouter";

    private BrowserWebView webView;
    private View emptyView;
    private View loadingView;
    private String businessUrl;
    private String pageName;
    private ViewGroup container;
    /**
     * Set in onPause, so that onResume resumes the web view only after a real pause and not on the
     * first resume after onCreate.
     */
    private boolean paused = false;
    private String pageTitle;
    private boolean titleLocked = false;//标题锁死，不跟随网页标题变化

    protected abstract void initView();
    protected abstract void configureWebView(@NonNull WebView webView);
    protected abstract void releaseWebView(@NonNull WebView webView);

    public String getPageName(){
        return pageName;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    /**
     * Order matters: initView must run before setupWebView, which reads the views it registers,
     * and the URL is loaded last, once the clients are installed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupActionBar(getSupportActionBar());
        initView();
        setupWebView();
        handleIntent(getIntent());
    }

    /**
     * The view is detached from the layout before it is cleared and destroyed. The field is nulled
     * first, so any later callback that checks webView sees null and skips its work.
     */
    @Override
    protected void onDestroy() {
        if (webView != null) {
            if (container != null) {
                container.removeView(webView);
            }

            WebView itemWebView = this.webView;
            itemWebView.setTag(null);

            this.webView = null;

            // Subclasses release their own hooks here, while the view still has its clients and
            // content.
            releaseWebView(itemWebView);

            itemWebView.stopLoading();
            itemWebView.clearFormData();
            itemWebView.clearHistory();
            itemWebView.clearSslPreferences();
            itemWebView.setWebViewClient(null);
            itemWebView.setWebChromeClient(null);
            itemWebView.setDownloadListener(null);
            if (itemWebView.getParent() != null) {
                ((ViewGroup) itemWebView.getParent()).removeView(itemWebView);
            }

            itemWebView.removeAllViews();
            itemWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Reloads only when the new intent carries a business_url that differs from the current one.
     * Example: the current URL is A; a new intent with A does nothing, and one with B loads B.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent == null) {
            return;
        }

        String newBusinessUrl = intent.getStringExtra("business_url");
        if (newBusinessUrl != null && !TextUtils.equals(newBusinessUrl, businessUrl)) {
            businessUrl = newBusinessUrl;
            loadBusinessUrl(businessUrl, intent.getStringExtra("title"));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The flag is set even when there is no web view, so the next onResume knows a pause really
     * happened.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (paused) {
            if (webView != null) {
                webView.onResume();
            }
            paused = false;
        }
    }

    /**
     * Walks back through the page history first, and leaves the activity only when no earlier page
     * remains.
     */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Reads the business_url, title and page_name extras. A missing or empty URL loads nothing,
     * but page_name is still stored.
     */
    public void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        businessUrl = intent.getStringExtra("business_url");
        loadBusinessUrl(businessUrl, intent.getStringExtra("title"));
        pageName = intent.getStringExtra("page_name");
    }

    /**
     * Hides the loading view on every progress callback, whatever the value. Subclasses can
     * override it to make use of the progress figure.
     */
    public void updateLoadProgress(View loadingView, int progress) {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * All four views must already be registered; otherwise it returns without configuring or
     * installing anything.
     */
    public void setupWebView() {
        ViewGroup parent = this.container;
        if (parent == null) {
            return;
        }

        WebView itemWebView = this.webView;
        if (itemWebView == null) {
            return;
        }

        if (this.emptyView == null) {
            return;
        }

        if (this.loadingView == null) {
            return;
        }

        WebSettings webSettings = itemWebView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        // The cache mode is chosen once, at setup. When online, pages always come from the
        // network; when offline, cached copies are used where they exist.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webSettings.setDatabaseEnabled(true);
        String dir = getApplicationContext().getDir("database", MODE_PRIVATE).getPath();
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(dir);
        webSettings.setDomStorageEnabled(true);

        // Appends a marker to the default user agent so pages can tell they are running inside
        // this app.
        String ua = webSettings.getUserAgentString();
        webSettings.setUserAgentString(ua + "; MzWeather");
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        // The subclass hook runs after the defaults, so it can override them, except text zoom,
        // which is forced to 100 just below.
        configureWebView(itemWebView);

        itemWebView.getSettings().setTextZoom(100);
        itemWebView.setWebChromeClient(webView.new PageChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log.i(TAG, "onProgressChanged -> newProgress " + newProgress);
                updateLoadProgress(loadingView, newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Once a title has been locked by loadBusinessUrl, page titles no longer replace
                // it.
                if (!titleLocked) {
                    setTitle(title);
                }
                super.onReceivedTitle(view, title);
            }
        });
        itemWebView.setWebViewClient(webView.new PageWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i(TAG, "finished load url -> " + url);

                // 更新界面
                if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    emptyView.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                }

                if (!titleLocked) {
                    setTitle(view.getTitle());
                }

                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.i(TAG, "start load url -> " + url);

                // 更新界面
                emptyView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                Log.e(TAG, "onReceivedError, " + error);
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                Log.e(TAG, "onReceivedSslError, " + error);

                AlertDialog.Builder builder = new AlertDialog.Builder(BaseWebViewActivity.this);
                builder.setMessage(R.string.ssl_fail_alert_message);
                builder.setPositiveButton(R.string.ssl_fail_position_button,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                handler.proceed();
                            }
                        });
                builder.setNegativeButton(R.string.ssl_fail_negative_button,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                handler.cancel();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i(TAG, "shouldOverrideUrlLoading load url -> " + url);

                // Any URL that starts with "http", which includes https, stays in the WebView
                // because false is returned. Any other scheme is handed off and true is returned
                // so the WebView does not try to load it.
                if (!url.startsWith("http")) {
                    if (url.startsWith("app://")) {
                        try {
                            ActionRouterUtils.openUrlWithFallback(getBaseContext(), url, url, null);
                        } catch (Exception e) {
                            Log.e(TAG, "start app action failed, " + e.getMessage());
                        }
                    } else {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        } catch (Exception e) {
                            Log.e(TAG, "start action failed, " + e.getMessage());
                        }
                    }
                    return true;
                }

                return false;
            }
        });

        itemWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                if (url != null && !url.startsWith("app://")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (url != null && url.startsWith("app://")) {
                    try {
                        ActionRouterUtils.openUrlWithFallback(getBaseContext(), url, url, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Tapping the empty view retries the current URL when a network is present, and otherwise
        // opens the system settings screen. The retry passes no title, so the title lock stays as
        // it is.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(BaseWebViewActivity.this)) {
                    loadBusinessUrl(businessUrl, null);
                } else {
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    startActivity(intent);
                }
            }
        });
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public void setLoadingView(View loadingView) {
        this.loadingView = loadingView;
    }

    /**
     * Does nothing for an empty URL or before a web view is set. A non-empty title is shown at
     * once and sets titleLocked. Nothing in the class clears it again, so later loads keep that
     * title even when they come without one.
     */
    protected void loadBusinessUrl(String businessUrl, String title) {
        if (!TextUtils.isEmpty(businessUrl) && webView != null) {
            webView.loadUrl(businessUrl);
            if (!TextUtils.isEmpty(title)) {
                pageTitle = title;
                Log.i("WebView","loadUrl title = "+title);
                setTitle(title);
                titleLocked = true;
            }
        }
    }

    /**
     * Must be called from initView; setupWebView returns early without it.
     */
    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public void setBusinessUrl(String businessUrl) {
        this.businessUrl = businessUrl;
    }

    /**
     * Must be called from initView; onDestroy removes, clears and destroys this view.
     */
    public void setWebView(BrowserWebView webView) {
        this.webView = webView;
    }

    public BrowserWebView getWebView() {
        return webView;
    }

    /**
     * Shows the back arrow as the home-as-up button. onOptionsItemSelected finishes the activity
     * when it is tapped.
     */
    protected void setupActionBar(ActionBar actionBar) {
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.mz_ic_titlebar_back_light);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP, ActionBar.DISPLAY_HOME_AS_UP);
        }
    }
}
