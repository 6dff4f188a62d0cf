/*
 * Calls DeepLinkUtils.openLink from a bare FragmentActivity with each JumpType value and a path.
 * It then reads back the intent Robolectric recorded as the next started activity to see which
 * target was chosen. Two tests go on to build InnerWebActivity from that intent and check its web
 * view, its action bar and its JavaScript bridge.
 */
package com.belvelor.xingkong.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.belvelor.xingkong.R;
import com.belvelor.xingkong.ui.activity.InnerWebActivity;
import com.belvelor.xingkong.ui.anomaly.AnomalyCityActivity;
import com.valrodor.weather.modules.home.WeatherMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** DeepLinkUtils.openLink: each JumpType code opens its kind of target. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkUtilsTest {
    /**
     * Its shadow records every startActivity, and open() reads those records back.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private FragmentActivity caller;

    @Before
    public void setUp() {
        // Building the caller may itself record started activities, hence the drain loop that
        // follows.
        caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // getNextStartedActivity removes what it returns, so looping until null empties the queue;
        // each test's first read then sees only its own start.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop what earlier steps started
        }
    }

    /**
     * Returns the first activity started by this call, or null when openLink started none.
     */
    private Intent open(JumpType type, String path) {
        DeepLinkUtils.openLink(caller, type.getValue(), path);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void deepLinkOpensTheActivityThatTakesIt() {
        Intent intent = open(JumpType.JUMP_DEEP_LINK, "valrodorweather://weather?page=aqi");
        // A deep-link intent may carry no component. In that case the package manager resolves it
        // to the activity that declares the scheme, and that name must match.
        assertEquals(WeatherMainActivity.class.getName(), intent.getComponent() == null
                ? app.getPackageManager().resolveActivity(intent, 0).activityInfo.name : intent.getComponent().getClassName());
        assertEquals("valrodorweather://weather?page=aqi", intent.getDataString());
        // A scheme no activity takes leads to no start at all, so the next started activity is
        // null.
        assertNull(open(JumpType.JUMP_DEEP_LINK, "nosuchapp://x"));
    }

    @Test
    public void outerH5GoesToTheBrowser() {
        Intent intent = open(JumpType.JUMP_OUT_H5, "https://example.org/ad");
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.org/ad", intent.getDataString());
    }

    @Test
    public void innerH5OpensInnerWebWithOrWithoutTitleBar() {
        String url = "https://h5.forecast.example#/homeCityAir?cityId=1&change=0&platform=android";
        Intent noTitle = open(JumpType.JUMP_INNER_H5_NO_TITLE, url);
        assertEquals(InnerWebActivity.class.getName(), noTitle.getComponent().getClassName());
        // The intent from openLink is passed straight to buildActivity, so the page gets the same
        // extras openLink set.
        InnerWebActivity page = Robolectric.buildActivity(InnerWebActivity.class, noTitle).setup().get();
        WebView web = page.findViewById(R.id.webView_inner);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertFalse(page.getSupportActionBar().isShowing());

        Intent withTitle = open(JumpType.JUMP_INNER_H5_WITH_TITLE, url);
        // Only this extra tells the two inner-H5 codes apart: true here, and the action bar shows.
        assertTrue(withTitle.getBooleanExtra("show_title", false));
        assertTrue(Robolectric.buildActivity(InnerWebActivity.class, withTitle).setup().get().getSupportActionBar().isShowing());
    }

    @Test
    public void innerWebBridgeJumpsToAnomalyAndGoesBack() {
        // The saved city id 3 is the value the bridge's jump must carry as the cityId extra.
        SpUtils.saveCityId(app, 3);
        InnerWebActivity page = Robolectric.buildActivity(InnerWebActivity.class,
                open(JumpType.JUMP_INNER_H5_NO_TITLE, "https://h5.forecast.example/#/anomaly")).setup().get();
        // The bridge is fetched from the shadow WebView under the name "android" it was registered
        // with, and its methods are called directly, as page script would call them.
        InnerWebActivity.JsBridge bridge = (InnerWebActivity.JsBridge)
                shadowOf((WebView) page.findViewById(R.id.webView_inner)).getJavascriptInterface("android");
        bridge.jumpToAnomaly();
        Intent anomaly = shadowOf(app).getNextStartedActivity();
        assertEquals(AnomalyCityActivity.class.getName(), anomaly.getComponent().getClassName());
        assertEquals(3, anomaly.getIntExtra("cityId", -1));
        bridge.goback();
        // The idle runs any work goback posted before isFinishing is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }
}
