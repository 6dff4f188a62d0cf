package com.valrodor.weather.actionrouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.belvelor.xingkong.ui.activity.HfWebViewActivity;
import com.valrodor.weather.actionrouter.jsbridge.AqiRankJsBridge;
import com.valrodor.weather.actionrouter.jsbridge.NewsJsBridge;
import com.valrodor.weather.actionrouter.jsbridge.SubjectAreaJsBridge;
import com.valrodor.weather.common.RapidClickGuard;
import com.valrodor.weather.hf.ActivityNavigator;
import com.valrodor.weather.router.ui.AqiRankWebViewActivity;
import com.valrodor.weather.router.ui.NewsWebViewActivity;
import com.valrodor.weather.router.ui.WebViewActivity;
import com.valrodor.weather.widget.BrowserWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The in-app web pages: each loads the URL it was given, and their JS bridges do what they name. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // RapidClickGuard's lastClickTime is static, so it survives from one test to the next in
        // the same JVM; it is reached by reflection and zeroed so an earlier test's navigation
        // cannot affect this one.
        Field last = RapidClickGuard.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        // getNextStartedActivity removes and returns the oldest recorded intent, and null once
        // none are left.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop what earlier steps started
        }
    }

    private Intent started(Class<? extends Activity> expected) {
        // Pops the next started intent and checks its target class; if nothing was started the
        // intent is null and getComponent throws a NullPointerException instead of an assertion
        // failure.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void privacyPolicyOpensInThePlainPageWithTheSubjectAreaBridge() {
        ActivityNavigator.openPrivacyPolicy(app);
        Intent intent = started(WebViewActivity.class);
        // setup() drives create, start and resume, after which the WebView has been given its URL.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("https://docs.sample-app.example/privacy.html", shadowOf(page.getWebView()).getLastLoadedUrl());
        assertEquals("隐私政策", page.getTitle().toString());

        SubjectAreaJsBridge bridge = (SubjectAreaJsBridge) shadowOf(page.getWebView()).getJavascriptInterface("Android");
        // Of open's arguments only the sixth, the topic URL, is checked; it becomes the
        // business_url extra of a new plain page.
        bridge.open("topic", "1", "2", "北京", "9", "https://example.org/topic/9", "");
        assertEquals("https://example.org/topic/9", started(WebViewActivity.class).getStringExtra("business_url"));

        // A page asking for the location gets it only once the user allows it.
        List<Boolean> answers = new ArrayList<>();
        // The chrome client is called directly with a lambda that records the allow flag, so the
        // list stays empty until the dialog is answered.
        shadowOf(page.getWebView()).getWebChromeClient().onGeolocationPermissionsShowPrompt(
                "https://docs.sample-app.example", (origin, allow, retain) -> answers.add(allow));
        assertTrue(answers.isEmpty());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the button's handler, after which the callback has run once
        // with allow set to true.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[true]", answers.toString());
    }

    @Test
    public void aqiRankPageOpensTheRankingFromItsBridge() {
        String national = "https://h5.forecast.example/#/aqiNational";
        // The target URL holds '/' and '#', so it is encoded to travel as one query value; left
        // raw, the '#' would begin the route's fragment and cut the value short.
        ActionRouterUtils.openUrl(app, "app://pkg/com.valrodor.weather/" + AqiRankWebViewActivity.class.getName()
                + "?business_url=" + Uri.encode(national), null);
        AqiRankWebViewActivity page = Robolectric.buildActivity(AqiRankWebViewActivity.class,
                started(AqiRankWebViewActivity.class)).setup().get();
        assertEquals(national, shadowOf(page.getWebView()).getLastLoadedUrl());

        AqiRankJsBridge bridge = (AqiRankJsBridge) shadowOf(page.getWebView()).getJavascriptInterface("Android");
        bridge.startAqiNationalRankActivity("https://h5.forecast.example/#/aqiRank");
        Intent ranking = started(AqiRankWebViewActivity.class);
        // The bridge starts another AqiRankWebViewActivity, marked with FROM_ALL_AQI_RANK and
        // carrying the new URL as business_url.
        assertTrue(ranking.getBooleanExtra("FROM_ALL_AQI_RANK", false));
        assertEquals("https://h5.forecast.example/#/aqiRank", ranking.getStringExtra("business_url"));

        // A colour the page sends that does not parse paints the bar white.
        int[] painted = {0};
        // A bridge built with its own colour callback; the one-element array lets the lambda store
        // what it receives, since a lambda cannot assign a local variable.
        new AqiRankJsBridge(app, color -> painted[0] = color).changeActionBarBg("no-colour", "https://x/fig/12", "c");
        assertEquals(Color.WHITE, painted[0]);
    }

    @Test
    public void newsBridgeOpensTheNewsPageWhoseWebViewReportsToIt() {
        new NewsJsBridge(app).open("nosuchreader://article/9", "web://" + Uri.encode("https://example.org/news/9"), 1, 2, "card", 0);
        Intent intent = started(NewsWebViewActivity.class);
        assertEquals("nosuchreader://article/9", intent.getStringExtra("news_app_uri"));
        NewsWebViewActivity page = Robolectric.buildActivity(NewsWebViewActivity.class, intent).setup().get();
        BrowserWebView web = page.getWebView();
        assertEquals("https://example.org/news/9", shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getJavascriptInterface("Android") instanceof NewsJsBridge);

        // BrowserWebView's page callbacks reach the page listener, and the activity still hides its loading view.
        List<String> heard = new ArrayList<>();
        // The test's listener replaces the activity's, then each WebViewClient and WebChromeClient
        // callback is fired by hand in page-load order.
        web.setOnChangeListener(new BrowserWebView.PageListener() {
            public void onScrolled(View view, int top, int oldTop) { }
            public void onScrollBoundary(View view, int edgeType) { }
            public void onProgressChanged2(int progress, boolean loadDone) { heard.add("progress " + progress); }
            public void onTitleReceived(String title) { heard.add("title " + title); }
            public void onPageStart() { heard.add("start"); }
            public void onPageFinish() { heard.add("finish"); }
            public void onLoadError(int errorCode, String failingUrl) { }
            public void onSslErrorReceived(SslErrorHandler handler) { }
        });
        WebView view = web;
        shadowOf(web).getWebViewClient().onPageStarted(view, "https://example.org/news/9", null);
        shadowOf(web).getWebChromeClient().onProgressChanged(view, 100);
        shadowOf(web).getWebChromeClient().onReceivedTitle(view, "News");
        shadowOf(web).getWebViewClient().onPageFinished(view, "https://example.org/news/9");
        // Each callback is forwarded once, in the order fired, with progress and title passed
        // unchanged.
        assertEquals("[start, progress 100, title News, finish]", heard.toString());
        assertEquals(View.GONE, page.findViewById(com.valrodor.weather.R.id.loading_view).getVisibility());
    }

    @Test
    public void newsListArticleLoadsInHfWebView() {
        String article = "https://news.forecast.example/article/3";
        HfWebViewActivity page = Robolectric.buildActivity(HfWebViewActivity.class,
                HfWebViewActivity.newIntent(app, "天气资讯", article)).setup().get();
        // The layout id comes from the com.belvelor.xingkong R class, the package
        // HfWebViewActivity belongs to.
        WebView web = page.findViewById(com.belvelor.xingkong.R.id.web_view);
        assertEquals(article, shadowOf(web).getLastLoadedUrl());
    }
}
