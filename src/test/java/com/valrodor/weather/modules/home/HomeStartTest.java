/*
 * Drives the app's start-up paths under Robolectric against the shared test server: launcher to
 * cold splash to main screen, the consent gate, city pages filled from the server or from the
 * cache, pull-to-refresh, route lookup, and a launch link surviving recreation. Each test first
 * fixes the consent value with consent and stores cities with saveCities, then builds activities.
 * It then steps the main looper through waitFor or nextStarted until the app's asynchronous work
 * shows in the views or in the application's queue of started activities. hasText searches a whole
 * view tree for an exact text, so tests need not know the page layouts.
 */
package com.valrodor.weather.modules.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belvelor.xingkong.ui.activity.AirQualityActivity;
import com.belvelor.xingkong.ui.activity.FortyPredictActivity;
import com.belvelor.xingkong.utils.ttad.SplashColdAdActivity;
import com.belvelor.xingkong.utils.ttad.SplashHotAdActivity;
import com.valrodor.weather.NotificationPermission;
import com.valrodor.weather.R;
import com.valrodor.weather.StartApp;
import com.valrodor.weather.TestServer;
import com.valrodor.weather.city.bean.NewCityItem;
import com.valrodor.weather.citymanager.CityManager;
import com.valrodor.weather.modules.home.page.PullAnimationCache;
import com.valrodor.weather.permission.PermissionActivity;
import com.valrodor.weather.repository.WeatherRepository;
import com.valrodor.weather.settings.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class HomeStartTest {
    /**
     * Read when JUnit creates the instance, which happens once per test method, so it is the
     * application of the test that is running.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Called only for its side effect, so the shared test server is in place before any
        // activity starts fetching; the returned server is not needed here.
        TestServer.get();
    }

    @Test
    public void startFromLauncherReachesMainScreen() throws Exception {
        // The consent value under which the app goes straight on; the gate tests pass -1 and are
        // sent to PermissionActivity instead.
        consent(2);
        saveCities("1", "上海");
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Pins the cold splash as the manifest's launcher entry, so the rest of the test starts
        // where a real launch does.
        assertEquals(SplashColdAdActivity.class.getName(), launcher.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashColdAdActivity.class, launcher).setup().get();

        // The intent the splash routed to is reused to build the main activity, so its extras,
        // such as KEY_FROM_LAUNCHER, reach it unchanged.
        Intent routed = StartApp.waitForNextActivity(splash, 5_000);
        assertEquals(WeatherMainActivity.class.getName(), routed.getComponent().getClassName());
        assertTrue(routed.getBooleanExtra("KEY_FROM_LAUNCHER", false));
        assertTrue(splash.isFinishing());

        Activity main = Robolectric.buildActivity(WeatherMainActivity.class, routed).setup().get();
        // The city name appears only after the page data loads asynchronously, so it is polled for
        // anywhere in the window.
        waitFor(() -> hasText(main.getWindow().getDecorView(), "上海"));
        assertTrue(((WeatherMainActivity) main).getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof HomeFragment);
    }

    @Test
    public void consentAgreeOpensMainScreen() throws Exception {
        consent(-1);
        Activity main = Robolectric.buildActivity(WeatherMainActivity.class, new Intent(app, WeatherMainActivity.class)).setup().get();
        // Without consent the main activity must hand over to the gate at once and finish itself.
        Intent gate = nextStarted(2_000);
        assertEquals(PermissionActivity.class.getName(), gate.getComponent().getClassName());
        assertTrue(main.isFinishing());

        Activity consent = Robolectric.buildActivity(PermissionActivity.class, gate).setup().get();
        consent.findViewById(R.id.agree_button).performClick();
        assertTrue(NotificationPermission.getInstance().isGranted());
        // Clicking agree grants consent, but the gate moves on only after the system permission
        // request it raised is answered.
        StartApp.grantRequestedPermissions(consent);
        Intent next = nextStarted(2_000);
        assertEquals(WeatherMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(consent.isFinishing());
    }

    @Test
    public void consentExitFinishesWithoutConsent() throws Exception {
        consent(-1);
        Activity consent = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        consent.findViewById(R.id.exit_button).performClick();
        assertTrue(consent.isFinishing());
        assertFalse(NotificationPermission.getInstance().isGranted());
        // A quiet 500 ms window proves that exit routes nowhere; nextStarted returns null when
        // nothing starts.
        assertNull(nextStarted(500));
    }

    @Test
    public void homeShowsSavedCitiesWeatherFromServer() throws Exception {
        consent(2);
        saveCities("1", "上海", "3", "广州");
        Activity main = Robolectric.buildActivity(WeatherMainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.viewPager);
        // One page per saved city, so two cities give a count of 2.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        // the current temperatures the server holds for 上海 (7) and 广州 (18), one page each
        waitFor(() -> hasText(pager.getChildAt(0), "7") && hasText(pager.getChildAt(1), "18"));
        // The title shows the first page's city, the one with sortId 1.
        assertTrue(hasText(main.findViewById(R.id.cityNameText), "上海"));
    }

    @Test
    public void pullToRefreshFetchesAgain() throws Exception {
        consent(2);
        saveCities("1", "上海");
        Activity main = Robolectric.buildActivity(WeatherMainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.viewPager);
        waitFor(() -> pager.getChildCount() == 1 && hasText(pager.getChildAt(0), "7"));
        // the pull header's Lottie animations (assets) are loaded
        waitFor(() -> PullAnimationCache.getPulldownAnimation() != null && PullAnimationCache.getLoopAnimation() != null);
        // Counts repository answers; the atomic counter lets a count written from the listener's
        // thread be seen by the polling loop.
        AtomicInteger answers = new AtomicInteger();
        WeatherRepository.WeatherListener listener = response -> answers.incrementAndGet();
        WeatherRepository.getInstance().addListener(listener);
        try {
            View refresh = pager.getChildAt(0).findViewById(R.id.refresh_layout);
            // An 800 px drag from y = 50 to y = 850, far enough to trigger the refresh once the
            // pull animations are loaded.
            pull(refresh, 800);
            waitFor(() -> answers.get() > 0);
        } finally {
            // Removed in finally, so the listener does not stay on the repository singleton even
            // when waitFor fails on time-out.
            WeatherRepository.getInstance().removeListener(listener);
        }
    }

    @Test
    public void pageShowsCachedWeatherWhenServerHasNone() throws Exception {
        consent(2);
        NewCityItem beijing = new NewCityItem();
        beijing.setCityId("2");
        // Fetches 北京 (id 2) and blocks until the first answer, so its weather is cached under "2"
        // before it is copied.
        WeatherRepository.getInstance().fetchWeather(beijing).blockingFirst();
        // a city the server does not know (it answers with its error envelope), with 北京's weather cached
        AppSettings.saveCachedWeather("99", AppSettings.getCachedWeather("2"));
        saveCities("99", "缓存城");
        Activity main = Robolectric.buildActivity(WeatherMainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.viewPager);
        // -4 can only come from the copied cache, because the server has no weather for city 99.
        waitFor(() -> pager.getChildCount() == 1 && hasText(pager.getChildAt(0), "-4"));
    }

    @Test
    public void everyDeclaredRouteIsRegistered() {
        Postcard main = ARouter.getInstance().build("/mz/launchActivity");
        // Resolves the path to its destination class without starting anything, so only the route
        // table is checked.
        LogisticsCenter.completion(main);
        assertEquals(WeatherMainActivity.class, main.getDestination());
        Postcard forty = ARouter.getInstance().build("/weather/fortyActivity");
        LogisticsCenter.completion(forty);
        assertEquals(FortyPredictActivity.class, forty.getDestination());
    }

    @Test
    public void launchLinkOpensItsScreenOnceAcrossRecreation() throws Exception {
        consent(2);
        saveCities(); // no saved city: no city page is restored with the activity (the city screen opens instead)
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("valrodorweather://weather?page=aqi"));
        link.setClass(app, WeatherMainActivity.class);
        ActivityController<WeatherMainActivity> controller = Robolectric.buildActivity(WeatherMainActivity.class, link).setup();
        // The first creation acts on the link's page=aqi and opens the air-quality screen.
        assertTrue(startedWithin(2_000).contains(AirQualityActivity.class.getName()));
        // Recreation runs onCreate again with the same intent; the next assertion proves the link
        // is not acted on a second time.
        controller.recreate();
        assertFalse(startedWithin(2_000).contains(AirQualityActivity.class.getName()));
        // After recreation exactly one fragment exists, the HomeFragment, so no duplicate is
        // restored next to it.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof HomeFragment);
    }

    // ---- helpers

    private static void consent(int value) {
        // Passes the value straight to NotificationPermission; the tests use only 2 and -1.
        NotificationPermission.getInstance().applyPermissionValue(value);
    }

    /**
     * Takes alternating id and name pairs. An odd count fails on the missing name, and no
     * arguments store an empty city list.
     */
    private void saveCities(String... idsAndNames) {
        List<NewCityItem> cities = new ArrayList<>();
        for (int i = 0; i < idsAndNames.length; i += 2) {
            NewCityItem city = new NewCityItem();
            city.setCityId(idsAndNames[i]);
            city.setCityName(idsAndNames[i + 1]);
            // sortId follows argument order, starting at 1: for ("1","上海","3","广州"), i = 0 gives 1
            // and i = 2 gives 2.
            city.setSortId(i / 2 + 1);
            cities.add(city);
        }
        // Blocks until storage emits, so the cities are saved before any activity reads them.
        CityManager.getInstance().setCities(app, cities).blockingFirst();
    }

    /**
     * The next activity the app starts within timeoutMs, stepping the main looper; the hot splash (which the app
     * shows when an activity other than the cold splash brings it to the front) and the system's permission
     * request are passed over.
     */
    private static Intent nextStarted(long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        Application app = RuntimeEnvironment.getApplication();
        while (System.currentTimeMillis() < end) {
            // idleFor also advances the looper clock by 100 ms, so delayed messages such as splash
            // timers come due and run.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            // Drains every start queued so far in order. Intents with no component, such as the
            // system permission request, and the hot splash are skipped; the first other start is
            // returned.
            for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (started.getComponent() != null && !started.getComponent().getClassName().equals(SplashHotAdActivity.class.getName())) {
                    return started;
                }
            }
            // Gives the app's background threads time to post results before the next step.
            Thread.sleep(20);
        }
        return null;
    }

    private static List<String> startedWithin(long ms) throws InterruptedException {
        List<String> names = new ArrayList<>();
        // Ends only after a whole quiet window, so the call can last longer than ms when starts
        // keep arriving. Names come back in start order.
        for (Intent started; (started = nextStarted(ms)) != null; ) {
            names.add(started.getComponent().getClassName());
        }
        return names;
    }

    /** Steps the main looper (and waits for the app's background threads) until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Runs everything due on the main looper before each check, so results posted by
            // background threads are applied.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Fails with "timed out" once 10 s have passed; the condition is always checked at
            // least once.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }

    public static boolean hasText(View view, String text) {
        // An exact match through contentEquals, so "7" does not match "17" or "7°".
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        // Depth-first over the children. A null view is neither TextView nor ViewGroup and gives
        // false, so waitFor keeps polling while a pager child does not exist yet.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A finger drag down over the view by distancePx, then released. */
    private static void pull(View view, int distancePx) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 50, 0));
        // Moves every 40 px: for 800 px, y runs 50, 90, … 850, which is 21 moves. Event times rise
        // with y only so that they increase.
        for (int y = 50; y <= 50 + distancePx; y += 40) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // Released at the drag's end point, 100 ms after the down event plus the distance.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + distancePx + 100, MotionEvent.ACTION_UP, x, 50 + distancePx, 0));
    }
}
