/*
 * Shows a news page on top of the base web view activity. It registers its views, adds a
 * JavaScript bridge named "Android", and reads an app URI from the intent. While the page loads it
 * runs a shimmer placeholder. At 100% progress it checks whether a reader package is installed. If
 * it is not, an install banner slides up; opening the banner launches the stored URI and closes
 * this screen. Scroll and page-open events are reported to usage stats, and certificate errors
 * reported through the page listener get their own proceed/cancel dialog.
 */
package com.valrodor.weather.router.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.meizu.common.recall.InstallView;
import com.valrodor.weather.R;
import com.valrodor.weather.actionrouter.ActionRouterUtils;
import com.valrodor.weather.actionrouter.jsbridge.NewsJsBridge;
import com.valrodor.weather.analytics.UsageStatsHelper;
import com.valrodor.weather.widget.BrowserWebView;

import flyme.support.v7.app.AlertDialog;

public class NewsWebViewActivity extends BaseWebViewActivity {
    private ShimmerFrameLayout shimmerLayout;
    private InstallView installView;
    /**
     * Comes from the "news_app_uri" extra in handleIntent and is used only when the install banner
     * is opened.
     */
    private String newsAppUri;
    /**
     * Guards the scroll event so it is reported at most once per activity instance.
     */
    private boolean scrolledPastHalf = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_web_view;
    }

    @Override
    protected void initView() {
        // These setters fill the base fields that setupWebView checks, so they must all resolve in
        // the layout.
        setContainer((ViewGroup) findViewById(R.id.container));
        setEmptyView(findViewById(R.id.empty_view));
        setLoadingView(findViewById(R.id.loading_view));
        setWebView((BrowserWebView) findViewById(R.id.web_view));
        shimmerLayout = (ShimmerFrameLayout) findViewById(R.id.shimmer_layout);
        installView = (InstallView) findViewById(R.id.install_view);

        // Without both views the banner listener is never attached, and updateLoadProgress returns
        // early when the shimmer is absent.
        if (shimmerLayout == null || installView == null) return;
        final Context appContext = getApplicationContext();
        installView.setOnInstallViewListener(new InstallView.OnInstallViewListener() {
            @Override
            public void onFindSystemAppPathFailed() {
            }

            @Override
            public void onStartInstall() {
            }

            @Override
            public void onInstallCompelte() {
            }

            @Override
            public void onInstallError(int err) {
            }

            @Override
            public void onClose() {
                if (installView == null) return;
                // Slides the banner down by its own height over 500 ms and hides it only when the
                // animation ends, so it stays visible while moving.
                ObjectAnimator anim = ObjectAnimator.ofFloat(installView, View.TRANSLATION_Y, 0f, installView.getHeight());
                anim.setDuration(500);
                anim.setInterpolator(new PathInterpolator(0.3f, 0.01f, 0.1f, 0.9f));
                anim.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {}

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (installView != null) {
                            installView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {}

                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                });
                anim.start();
            }

            @Override
            public void onOpen() {
                Log.i(TAG, "InstallView onOpen " + newsAppUri);
                // The stored URI is opened only if present. The activity finishes either way, so
                // opening the banner always leaves this page.
                if (!TextUtils.isEmpty(newsAppUri) && appContext != null) {
                    ActionRouterUtils.openUrl(appContext, newsAppUri, null);
                }
                finish();
            }
        });
    }

    @Override
    protected void configureWebView(@NonNull WebView webView) {
        // The name "Android" must match the one removed in releaseWebView so the bridge is
        // detached before destroy.
        webView.addJavascriptInterface(new NewsJsBridge(this), "Android");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already set up the view and loaded the URL before the page-open event
        // is logged.
        UsageStatsHelper.getInstance(this).onEvent2("page_news");
    }

    @Override
    public void handleIntent(Intent intent) {
        // The base call starts the page load before newsAppUri is read, so the URI is available
        // only by the time the user can open the banner.
        super.handleIntent(intent);

        if (intent == null) {
            return;
        }

        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            newsAppUri = bundle.getString("news_app_uri", null);
        }
    }

    @Override
    public void updateLoadProgress(View loadingView, int progress) {
        super.updateLoadProgress(loadingView, progress);
        if (shimmerLayout == null) return;
        // Only a full 100 stops the shimmer and evaluates the banner; any lower value, for example
        // 40, restarts it.
        if (progress == 100) {
            shimmerLayout.stopShimmer();
            updateInstallView();
        } else {
            shimmerLayout.startShimmer();
        }
    }

    private void updateInstallView() {
        Context appContext = getApplicationContext();
        if (appContext == null) return;

        if (installView != null) {
            // The banner is shown only when the named reader package is missing; if it is present,
            // the banner is hidden.
            if (!ActionRouterUtils.isPackageInstalled(appContext, "com.meizu.media.reader")) {
                installView.setVisibility(View.VISIBLE);
                installView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        if (installView == null) return;
                        // The slide-up runs only when the banner's top edge actually moves after
                        // becoming visible. It then animates from its own height down to 0 over
                        // 1000 ms.
                        if (top != oldTop) {
                            ObjectAnimator anim = ObjectAnimator.ofFloat(installView, View.TRANSLATION_Y, installView.getHeight(), 0f);
                            anim.setDuration(1000);
                            anim.setInterpolator(new PathInterpolator(0.3f, 0.28f, 0.14f, 0.9f));
                            anim.start();
                        }
                    }
                });
            } else {
                installView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setupWebView() {
        super.setupWebView();

        // The base setup may have returned early, but this still attaches the listener when a web
        // view exists.
        BrowserWebView itemWebView = getWebView();
        if (itemWebView == null) return;

        itemWebView.setOnChangeListener(new BrowserWebView.PageListener() {
            @Override
            public void onLoadError(int errorCode, String description) {
            }

            @Override
            public void onPageStart() {
            }

            @Override
            public void onPageFinish() {
            }

            @Override
            public void onTitleReceived(String title) {
            }

            @Override
            public void onProgressChanged2(int progress, boolean fromWebCore) {
            }

            @Override
            public void onScrolled(View view, int x, int y) {
                Context appContext = getApplicationContext();
                // The first scroll report with y above 50 logs the event once. For example, y = 30
                // then y = 80 logs on the second report, and later scrolls are ignored.
                if (y > 50 && !scrolledPastHalf && appContext != null) {
                    scrolledPastHalf = true;
                    UsageStatsHelper.getInstance(appContext).onEvent2("news_fing");
                }
            }

            @Override
            public void onScrollBoundary(View view, int edge) {
            }

            @Override
            public void onSslErrorReceived(final SslErrorHandler handler) {
                // The load waits until a button is chosen: proceed continues past the certificate
                // error, cancel stops it.
                AlertDialog.Builder builder = new AlertDialog.Builder(NewsWebViewActivity.this);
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
        });
    }

    @Override
    protected void releaseWebView(@NonNull WebView webView) {
        // The same name registered in configureWebView, removed while the web view still exists.
        webView.removeJavascriptInterface("Android");
    }
}
