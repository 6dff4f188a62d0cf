/*
 * A WebView that configures itself for general browsing when constructed and forwards page events
 * to one optional PageListener. PageWebViewClient reports page start, finish, load errors and SSL
 * errors, and hands non-web URL schemes to other apps. PageChromeClient reports progress and
 * titles and asks the user about geolocation. DownloadHandler sends downloads to an external
 * viewer. onScrollChanged sorts each scroll into a top hit, a bottom hit or a plain scroll, and
 * every callback is skipped while no listener is set.
 */
package com.valrodor.weather.widget;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BrowserWebView extends WebView {
    /**
     * Stays null until setOnChangeListener is called. Every callback site checks it before use.
     */
    private PageListener listener;

    public BrowserWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    private void initSettings() {
        String cacheDir;

        // The cache and the geolocation database share one directory. It is the app's external
        // cache dir when that exists, otherwise a fixed path.
        if (getContext().getApplicationContext().getExternalCacheDir() != null) {
            cacheDir = getContext().getApplicationContext().getExternalCacheDir().getPath();
        } else {
            cacheDir = "/storage/emulated/0/Android/data/com.valrodor.weather/cache";
        }


        WebSettings setting = getSettings();
        // A wide viewport combined with overview mode lays the page out at its full width and then
        // fits it to the screen.
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);                         // 缩放至屏幕的大小
        setting.setBuiltInZoomControls(true);                          // 支持缩放
        setting.setSupportZoom(true);                                  // 设置可以支持缩放
        setting.setDisplayZoomControls(false);                         //隐藏webview缩放按钮
        setting.setJavaScriptEnabled(true);                            // 设置支持Javascript交互
        // Compatibility mode lets a secure page load some insecure subresources, as the WebView
        // decides.
        setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        setting.setLoadsImagesAutomatically(true);                     // 支持自动加载图片
        setting.setAppCacheEnabled(true);                              // 设置缓存
        setting.setCacheMode(WebSettings.LOAD_DEFAULT);                // 设置缓存模式
        setting.setAppCachePath(cacheDir);                             // 设置缓存目录
        setting.setGeolocationEnabled(true);                           // 是否启用定位
        setting.setGeolocationDatabasePath(cacheDir);                  // 定位数据库路径
        setting.setDomStorageEnabled(true);                            // 启用 DOM 存储

        requestFocusFromTouch();                                       // 支持获取手势焦点，输入用户名、密码或其他
        // setInitialScale takes a percentage, so the page starts at 100 percent.
        setInitialScale(100);
        setBackgroundColor(Color.WHITE);
        setDrawingCacheEnabled(true);


        // The clients and the download listener are attached after all settings are applied.
        BrowserWebView.this.setWebViewClient(new PageWebViewClient());

        setWebChromeClient(new PageChromeClient());
        setDownloadListener(new DownloadHandler());
    }

    @Override
    public void destroy() {

        super.destroy();
        // After the WebView itself is destroyed, any child WebViews are destroyed too, and then
        // all children are removed.
        int count = this.getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; i++)
                if (getChildAt(i) instanceof WebView)
                    ((WebView) getChildAt(i)).destroy();
            this.removeAllViews();
        }
    }

    public PageListener getOnChangeListener() {
        return listener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && canGoBack()) {
            goBack();
            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener == null) {
            return;
        }
        // 如果加载的html文件超过屏幕，触发滑动到底部的事件後，会重复回调该方法
        if (Math.abs(getContentHeight() * getScale() - (getHeight() + getScrollY())) < 1) {
            listener.onScrollBoundary(BrowserWebView.this, 1);
        } else if (getScrollY() == 0) {
            listener.onScrollBoundary(BrowserWebView.this, 0);
        } else {
            listener.onScrolled(BrowserWebView.this, t, oldt);
        }
    }

    public void setOnChangeListener(@NonNull PageListener listener) {
        this.listener = listener;
    }

    public class PageWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.i("YYYY",">onPageFinished-------:"+url);
            if (listener != null) {
                listener.onPageFinish();
            }
            if (BrowserWebView.this != null) {
                // Clears any network image block, so images load once a page has finished.
                BrowserWebView.this.getSettings().setBlockNetworkImage(false);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i("YYYY", "onPageStarted-------:"+url);
            if (listener != null) {
                listener.onPageStart();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Log.i("YYYY", ">onReceivedError-------errorCode="+errorCode +"\ndescription="+description+"\nfailingUrl="+failingUrl);
            // A load error blanks the page body by running a javascript: URL. Then the listener
            // receives the error code and the failing URL.
            String errorHtml = "javascript:document.body.innerHTML=\" \"";
            view.loadUrl(errorHtml);
            if (listener != null) {
                listener.onLoadError(errorCode,failingUrl);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Log.i("YYYY", "onReceivedSslError----------------");
            if (listener != null) {
                // The SslErrorHandler is handed to the listener, which decides whether to proceed
                // or cancel. super is not called here.
                listener.onSslErrorReceived(handler);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("YYYY", "shouldOverrideUrlLoading-:"+url);
            // http, https and javascript URLs load in this WebView, so the method returns false.
            // Any other scheme goes out as an ACTION_VIEW intent and is never loaded here, so it
            // returns true even when no app can open it.
            if (url.startsWith("http:") || url.startsWith("https:") || url.startsWith("javascript:")) {
                return false;
            } else {
                // 尝试跳转到三方APP
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // FLAG_ACTIVITY_NEW_TASK is required when the view's context is not an
                    // Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    getContext().startActivity(intent);
                } catch (Exception e) {
                    Log.e("YYYY", "BrowserWebView shouldOverrideUrlLoading: jump error!!!");
                    e.printStackTrace();
                }
                return true;
            }
        }
    }

    public class PageChromeClient extends WebChromeClient {

        @Override
        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);
            // When the page closes its window, all child views of this WebView are removed.
            BrowserWebView.this.removeAllViews();
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       GeolocationPermissions.Callback callback) {
            // Each dialog outcome answers the callback once, and a cancel counts as a denial. If
            // building or showing the dialog throws, the origin is denied. retain is always false,
            // so no choice is remembered.
            try {
                new AlertDialog.Builder(getContext())
                        .setMessage(origin + " 请求获取您的位置信息")
                        .setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, false))
                        .setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false))
                        .setOnCancelListener(dialog -> callback.invoke(origin, false, false))
                        .show();
            } catch (Exception e) {
                callback.invoke(origin, false, false);
            }
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // loadDone depends only on the content being taller than the view, not on progress.
            // Example: progress 40 with content 1500 and view height 1000 gives true.
            boolean  loadDone = false;
            if (getContentHeight() > getHeight()) {
                loadDone = true;
            }
            if (listener != null) {
                listener.onProgressChanged2(newProgress, loadDone);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            Log.i("YYYY", "onReceivedTitle----------------="+title);
            if (listener != null) {
                listener.onTitleReceived(title);
            }
        }
    }

    private class DownloadHandler implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {
                // Nothing is saved here. The URL goes to whatever app handles ACTION_VIEW, and a
                // missing handler is only logged.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.e("YYYY", "BrowserWebView onDownloadStart: no activity to handle download");
                }
        }
    }

    /** 滑动边界：0 为顶部，1 为底部 */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EdgeType {
    }

    /**
     * All events reach the single listener set through setOnChangeListener, and each is sent only
     * while one is set.
     */
    public interface PageListener {

        void onScrolled(View view, int top, int oldTop);

        void onScrollBoundary(View view, @EdgeType int edgeType);

        /**
         * loadDone comes from comparing content height with view height, so it can be true before
         * progress reaches 100.
         */
        void onProgressChanged2(int progress, boolean loadDone);

        void onTitleReceived(String title);

        void onPageStart();
        void onPageFinish();
        void onLoadError(int errorCode, String failingUrl);

        /**
         * The handler is the one the WebView passed in. Calling proceed or cancel on it settles
         * the pending load.
         */
        void onSslErrorReceived(SslErrorHandler handler);
    }
}
