package com.valrodor.weather.actionrouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.valrodor.weather.router.ui.NewsWebViewActivity;
import com.valrodor.weather.router.ui.WebViewActivity;
import com.valrodor.weather.setting.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules by which ActionRouter turns a link into an Intent. */
@RunWith(RobolectricTestRunner.class)
public class ActionRouterTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Null extras means the caller supplies no bundle; only the tests where a bundle changes the
     * target pass one.
     */
    private Intent route(String url, Bundle extras) {
        return ActionRouterUtils.getIntentForUrl(app, url, extras);
    }

    @Test
    public void appActionGivesActionDataDecodedOnceAndQueryExtras() {
        // The data already holds an escaped space, and Uri.encode escapes it a second time;
        // getting the original string back shows the router decodes exactly once, since a second
        // decode would turn %20 into a real space.
        String data = "https://example.org/s?q=a%20b";
        Intent intent = route("app://action/android.intent.action.SEND/" + Uri.encode(data) + "?from=push&n=1", null);
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals(data, intent.getDataString());
        assertEquals("push", intent.getStringExtra("from"));
        assertEquals("1", intent.getStringExtra("n"));
        assertEquals(Intent.ACTION_VIEW, route("app://action/x", null).getAction());
    }

    @Test
    public void appPkgNamesTheActivityAndPkgActionTheData() {
        Intent about = route("app://pkg/com.valrodor.weather/" + AboutActivity.class.getName() + "?from=web", null);
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("web", about.getStringExtra("from"));
        // The Intent resolves because the named activity is declared in this app's manifest, as
        // Robolectric's package manager sees it.
        assertTrue(ActionRouterUtils.isIntentResolvable(app, about));

        Intent reader = route("app://pkg_action/com.example.reader/" + Uri.encode("reader://article/7"), null);
        assertEquals(Intent.ACTION_VIEW, reader.getAction());
        assertEquals("com.example.reader", reader.getPackage());
        assertEquals("reader://article/7", reader.getDataString());

        assertNull(route("app://other/x", null));
        assertNull(route("app:nothing", null));
    }

    @Test
    public void webLinksOpenTheInAppPageOrTheNewsPage() {
        String page = "https://example.org/p?x=a%2Bb";
        Intent web = route("web://" + Uri.encode(page), null);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(page, web.getStringExtra("business_url"));
        assertEquals("http://example.org", route("web://example.org", null).getStringExtra("business_url"));

        // With is_news_type true, the same web link goes to NewsWebViewActivity, and news_app_uri
        // from the bundle is carried into the Intent.
        Bundle news = new Bundle();
        news.putBoolean("is_news_type", true);
        news.putString("news_app_uri", "reader://article/7");
        Intent newsPage = route("web://" + Uri.encode(page), news);
        assertEquals(NewsWebViewActivity.class.getName(), newsPage.getComponent().getClassName());
        assertEquals("reader://article/7", newsPage.getStringExtra("news_app_uri"));

        Bundle titled = new Bundle();
        titled.putString("title", "T");
        Intent http = route("https://example.org/a", titled);
        assertEquals(WebViewActivity.class.getName(), http.getComponent().getClassName());
        assertEquals("https://example.org/a", http.getStringExtra("business_url"));
        assertEquals("T", http.getStringExtra("title"));
    }

    @Test
    public void otherSchemesGoToTheSystem() {
        Intent tel = route("tel:10086", null);
        assertEquals(Intent.ACTION_VIEW, tel.getAction());
        assertEquals("tel:10086", tel.getDataString());
        // These Intents can be started from the application context, which Android allows only
        // when FLAG_ACTIVITY_NEW_TASK is set.
        assertTrue((tel.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void queryStringKeepsDecodedPairsOnly() {
        // Worked input: a=1 is kept, and b=x%20y decodes to "x y". c has no '=', and d=1=2 splits
        // into three parts, so both are dropped. A null query gives an empty Bundle, not null.
        Bundle query = ActionRouterUtils.parseQueryString("a=1&b=x%20y&c&d=1=2");
        assertEquals("1", query.getString("a"));
        assertEquals("x y", query.getString("b"));
        assertFalse(query.containsKey("c"));
        assertFalse(query.containsKey("d"));
        assertTrue(ActionRouterUtils.parseQueryString(null).isEmpty());
    }

    @Test
    public void fallbackOpensWhenTheFirstLinkHasNoTarget() {
        // No package provides the activity the first link names, so it does not resolve; the https
        // fallback is routed instead, and the call reports true.
        assertTrue(ActionRouterUtils.openUrlWithFallback(app, "app://pkg/com.example.none/com.example.none.Main",
                "https://example.org/fallback", null));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://example.org/fallback", started.getStringExtra("business_url"));
        // An empty URL routes to nothing, so openUrl returns false.
        assertFalse(ActionRouterUtils.openUrl(app, "", null));
    }
}
