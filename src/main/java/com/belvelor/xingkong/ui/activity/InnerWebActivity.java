/*
 * Shows a web page inside the app: initView reads the URL, title and flags from the launching
 * intent, configures the WebView, registers JsBridge under the name "android" and starts loading,
 * while a loading layout covers the page until it reports enough progress. initActionBar runs
 * after the base onCreate and sets a fixed default title, which setTitleText replaces when the
 * intent carries a non-empty title. Back navigation comes from the hardware key or from page
 * script through JsBridge.goback. Either way it walks the WebView history first and only leaves
 * the screen when there is no page to go back to.
 */
package com.belvelor.xingkong.ui.activity;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;

import com.belvelor.xingkong.base.BasePresenter;
import com.belvelor.xingkong.base.BaseActivity;
import com.belvelor.xingkong.utils.Logger2;
import com.belvelor.xingkong.utils.SpUtils;

import app.common.IntentFactory;
import com.belvelor.xingkong.R;

public class InnerWebActivity extends BaseActivity
{

    private WebView webView;
    private String url;
    private String title;
    private ActionBar actionBar;
    private LinearLayout loadingLayout;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_inner_web;
    }

    @SuppressLint( {"JavascriptInterface", "SetJavaScriptEnabled"} )
    @Override
    protected void initView()
    {
        webView = findViewById(R.id.webView_inner);
        loadingLayout = findViewById(R.id.ll_loading);
        // The page stays hidden behind the loading layout until onProgressChanged swaps the two.
        loadingLayout.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        title = getIntent().getStringExtra("title");
        Logger2.info("----------SECRET:"+getIntent().getStringExtra("SECRET"));
        // Only the exact extra value "secretService" changes the background; a missing or
        // different extra keeps the default background.
        if("secretService".equals( getIntent().getStringExtra("SECRET") )){
            webView.setBackgroundColor( context.getResources().getColor( R.color.btnTextColor0 ) );
        }

        setTitleText(title);
        webView = findViewById(R.id.webView_inner);
        // Page script reaches the JsBridge methods as window.android, and they are only callable
        // because JavaScript is enabled below.
        webView.addJavascriptInterface(new JsBridge(), "android");
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDomStorageEnabled(true);
        // File access is turned off in all three forms, so pages can load network content but not
        // local files.
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // A fixed 100 percent text zoom keeps the page layout independent of the system font size
        // setting.
        webView.getSettings().setTextZoom(100);
        // Runs before loadUrl, so the removed bridge is already gone when the first page loads.
        removeSearchBoxBridge();
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Logger2.debug("关闭loading "+newProgress);
                // 加载完成
                if (newProgress >= 80 && newProgress <=100) {
                    Logger2.debug("关闭loading "+newProgress);
                    // Any report of 80 or more counts as loaded; for example, progress 85 already
                    // reveals the page. Later reports only repeat the same visibility change.
                    loadingLayout.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                }
            }
        });
        url = getIntent().getStringExtra("KEY_URL");
        Boolean showTitle = getIntent().getBooleanExtra("show_title", false);
        // The action bar is hidden unless the caller passes show_title=true, because the extra
        // defaults to false.
        if (!showTitle && getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        webView.loadUrl(url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initActionBar();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Child views are removed before destroy, so the WebView releases them together with its
        // own resources.
        webView.removeAllViews();
        webView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        //改写物理按键——返回的逻辑
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // When the WebView has history, the back key is consumed to go back one page;
            // otherwise the default handling closes the activity.
            if (webView.canGoBack())
            {
                webView.goBack();//返回上一页面
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initActionBar()
    {
        actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowCustomEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_arrow);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP, ActionBar.DISPLAY_HOME_AS_UP);
            actionBar.setTitle("天气资讯");
        }

    }

    protected void setTitleText(String title)
    {
        if (title != null && title.length() > 0)
        {
            // Uses the actionBar cached by initActionBar; a null or empty title keeps the default
            // title.
            actionBar.setTitle(title);
        }
    }

    protected void goBackOrFinish()
    {
        if (webView.canGoBack())
        {
            webView.goBack();
        }
        else
        {
            finish();
        }
    }

    protected void removeSearchBoxBridge()
    {
        // Older WebView releases add a bridge of this name by themselves; on API 17 and later
        // nothing is removed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
        }
    }

    @Override
    protected BasePresenter createPresenter()
    {
        return null;
    }

    public class JsBridge
    {

        @JavascriptInterface
        public String darkMode()
        {
            // Reports the night-mode flag to the page as a string: "2" for dark, and "1" for every
            // other mode, including an undefined one.
            if ((context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) ==
                    Configuration.UI_MODE_NIGHT_YES)
            {
                return "2";
            }
            else
            {
                return "1";
            }
        }

        @JavascriptInterface
        public void goback()
        {
            // Bridge calls arrive on a WebView background thread, so navigation is posted to the
            // UI thread.
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    goBackOrFinish();
                }
            });
        }

        @JavascriptInterface
        public void jumpToAnomaly()
        {
            // Opens the screen built by IntentFactory for the city id stored in SpUtils.
            startActivity(IntentFactory.createIntent(context,SpUtils.getCityId(context)));
        }

        @JavascriptInterface
        public void jumpFortyDay() { }
    }

}
