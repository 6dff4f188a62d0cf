/*
 * Runs the splash screens against TestServer with a saved ad config that has no sources and no DSP
 * slots. With no ad to load, the cold splash must still finish into WeatherMainActivity. A return
 * after more than ten minutes away must open the hot splash, which only finishes.
 * AppLifecycleTracker is driven by hand, with its background time set by reflection, and the last
 * test only checks that AdDemoActivity stays open.
 */
package com.belvelor.xingkong.utils.ttad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.belvelor.xingkong.ui.launch.LaunchActivity;
import com.belvelor.xingkong.utils.SpUtils;
import com.valrodor.weather.NotificationPermission;
import com.valrodor.weather.TestServer;
import com.valrodor.weather.modules.home.WeatherMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/** The splash against the ad stand-ins: no ad loads, so the countdown (cold) or the hot path ends it. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    /** A user whose home page has fetched the ad config once: the server opens no splash site. */
    @Before
    public void adConfigWithoutSplash() {
        TestServer.get();
        NotificationPermission.getInstance().applyPermissionValue(2);
        // Empty lists rather than nothing saved, so a config exists but offers no site to show.
        SpUtils.saveSourceInfos(RuntimeEnvironment.getApplication(), new ArrayList<>());
        SpUtils.saveDspInfos(RuntimeEnvironment.getApplication(), new ArrayList<>());
    }

    /**
     * Returns quietly when the 10-second timeout runs out, leaving the failure to the caller's
     * assertion. Unlike LaunchActivityTest.waitFor, it does no final idle.
     */
    private static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void coldSplashWithNoAdReachesTheMainScreen() throws Exception {
        // The intent is built as a launcher builds it, with MAIN and LAUNCHER. The test's last
        // check expects KEY_FROM_LAUNCHER to be true on the main screen's intent.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashColdAdActivity.class);
        ActivityController<SplashColdAdActivity> splash = Robolectric.buildActivity(SplashColdAdActivity.class, launcher).setup();
        waitUntil(() -> splash.get().isFinishing());
        assertTrue(splash.get().isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WeatherMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("KEY_FROM_LAUNCHER", false));
    }

    @Test
    public void coldSplashWhoseSlotsHoldNoKuaishouAdStillReachesTheMainScreen() throws Exception {
        // Replaces the empty DSP list with one open slot, site 5001, holding a single source entry
        // (source 1, code "7"). It then reruns the cold test, which must still end on the main
        // screen. Gson needs the TypeToken because the list's element type is erased at runtime.
        SpUtils.saveDspInfos(RuntimeEnvironment.getApplication(), new com.google.gson.Gson().fromJson(
                "[{\"siteId\":5001,\"open\":true,\"result\":[{\"source\":1,\"code\":\"7\"}]}]",
                new com.google.gson.reflect.TypeToken<java.util.List<com.belvelor.xingkong.moduel.mvp.bean.response.AdCloudResponse.DspInfosBean>>() {}.getType()));
        coldSplashWithNoAdReachesTheMainScreen();
    }

    @Test
    public void returningAfterTenMinutesShowsTheHotSplashWhichOnlyFinishes() throws Exception {
        // create() only, so the home exists without being started; the tracker is told of the
        // start by hand below.
        ActivityController<LaunchActivity> home = Robolectric.buildActivity(LaunchActivity.class).create();
        app.analytics.AppLifecycleTracker tracker = new app.analytics.AppLifecycleTracker();
        // lastBackgroundTime is private, so reflection sets it 11 minutes back: now minus 660,000
        // ms, past the ten-minute mark.
        java.lang.reflect.Field background = app.analytics.AppLifecycleTracker.class.getDeclaredField("lastBackgroundTime");
        background.setAccessible(true);
        background.setLong(tracker, System.currentTimeMillis() - 11 * 60 * 1000L);
        // Clears starts recorded while the home was created, so the next read sees only what the
        // tracker started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tracker.onActivityStarted(home.get());
        Intent hot = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashHotAdActivity.class.getName(), hot.getComponent().getClassName());

        ActivityController<SplashHotAdActivity> splash = Robolectric.buildActivity(SplashHotAdActivity.class, hot).setup();
        // After one idle the hot splash must have finished by itself and, unlike the cold one,
        // started nothing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.get().isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // the splash starting is no return from the background
        tracker.onActivityStarted(splash.get());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theAdDemoScreenOpens() {
        ActivityController<com.belvelor.xingkong.ui.activity.AdDemoActivity> demo =
                Robolectric.buildActivity(com.belvelor.xingkong.ui.activity.AdDemoActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Still up after the idle means the demo screen did not close itself on start.
        assertTrue(!demo.get().isFinishing());
    }
}
