/*
 * Supplies BaseWebViewActivity with its layout, its container, empty, loading and web views, and a
 * JavaScript bridge. initView looks the views up in activity_web_view, so each id must exist there
 * with the type it is cast to. configureWebView adds the bridge, and releaseWebView removes it
 * under the same name.
 */
package com.valrodor.weather.router.ui;

import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.valrodor.weather.R;
import com.valrodor.weather.actionrouter.jsbridge.SubjectAreaJsBridge;
import com.valrodor.weather.widget.BrowserWebView;

/**
 * The plain in-app web page: shows business_url with the title and page name of the intent
 * (read by BaseWebViewActivity). Its pages (topic and subject areas) reach SubjectAreaJsBridge as
 * "Android".
 */
public class WebViewActivity extends BaseWebViewActivity {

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
    protected void configureWebView(@NonNull WebView webView) {
        // The name must match the one removed in releaseWebView; with a different name, the
        // removal leaves this bridge in place.
        webView.addJavascriptInterface(new SubjectAreaJsBridge(this), "Android");
    }

    @Override
    protected void releaseWebView(@NonNull WebView webView) {
        webView.removeJavascriptInterface("Android");
    }
}
