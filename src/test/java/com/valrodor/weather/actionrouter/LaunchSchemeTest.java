package com.valrodor.weather.actionrouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;

import com.belvelor.xingkong.ui.activity.AirQualityActivity;
import com.belvelor.xingkong.ui.activity.FifteenDetailActivity;
import com.belvelor.xingkong.ui.activity.FortyPredictActivity;
import com.belvelor.xingkong.ui.alert.AlertWeatherActivity;
import com.belvelor.xingkong.ui.anomaly.AnomalyCityActivity;
import com.valrodor.weather.NotificationPermission;
import com.valrodor.weather.TestServer;
import com.valrodor.weather.city.bean.NewCityItem;
import com.valrodor.weather.citymanager.CityManager;
import com.valrodor.weather.common.RapidClickGuard;
import com.valrodor.weather.hf.ScenicHomeActivity;
import com.valrodor.weather.modules.home.WeatherMainActivity;
import com.valrodor.weather.router.ui.AqiRankWebViewActivity;
import com.valrodor.weather.router.ui.WeatherSchemeH5Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

/** The launch scheme (valrodorweather://): links from outside reach the home screen, which opens their screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchSchemeTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestServer.get();
        app = RuntimeEnvironment.getApplication();
        // The app's own process, as a device lists it (the consent grant looks it up).
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(
                new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null)));
        // Grants consent before any screen starts, so the home screen behaves as it does after the
        // user has agreed.
        NotificationPermission.getInstance().applyPermissionValue(2);
        // Emptying the list before adding makes city 1 the only and current city; links without a
        // cityId fall back to it, which is why the checks below expect cityId 1.
        CityManager.getInstance().setCities(app, new ArrayList<>()).blockingFirst();
        NewCityItem city = new NewCityItem();
        city.setCityId("1");
        city.setCityName("北京");
        CityManager.getInstance().addCity(app, city).blockingFirst();
        // Each getNextStartedActivity call pops one Intent, so looping until null empties the
        // queue.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop what earlier steps started
        }
    }

    /** A link as the system hands it on: resolved through the manifest's launch-scheme filter. */
    private Intent link(String url) throws Exception {
        // A user follows one link at a time: the screens' shared 1 s double-tap guard is clear.
        Field last = RapidClickGuard.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // The guard's time is a static field, so zero puts the last click far in the past; the
        // next guarded action then passes even if the previous link was handled only milliseconds
        // earlier.
        last.setLong(null, 0L);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Resolving through the package manager proves the manifest's intent filter accepts the
        // URL; a null ResolveInfo fails the test, with the URL as the message.
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        assertNotNull(url, target);
        // Making the Intent explicit matches what the system delivers once it has chosen the
        // activity.
        return intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
    }

    /** Runs the home screen's delayed refresh; returns the screen it opened, checking it opened once. */
    private Intent opened(Class<?> screen) {
        // Advancing the main looper's clock by 1.5 s runs every task posted or delayed within that
        // time, the home screen's delayed refresh included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent found = null;
        // Drains the whole queue and ignores other screens, but fails if the wanted screen shows
        // up twice, for example when one link is handled both on create and on newIntent.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (started.getComponent() != null && screen.getName().equals(started.getComponent().getClassName())) {
                assertNull("opened twice", found);
                found = started;
            }
        }
        assertNotNull(screen.getSimpleName() + " not opened", found);
        return found;
    }

    @Test
    public void pageLinksOpenTheirScreenForTheGivenOrCurrentCity() throws Exception {
        // The city name is percent-encoded UTF-8, and cityId 2 differs from the stored city 1, so
        // the assertion shows that the link's own id wins.
        Intent start = link("valrodorweather://weather?page=aqi&cityId=2&cityName=%E4%B8%8A%E6%B5%B7");
        assertEquals(WeatherMainActivity.class.getName(), start.getComponent().getClassName());
        // setup() runs create, start and resume, so the first link is handled as on a cold start.
        ActivityController<WeatherMainActivity> home = Robolectric.buildActivity(WeatherMainActivity.class, start).setup();
        Intent aqi = opened(AirQualityActivity.class);
        assertEquals(2, aqi.getIntExtra("cityId", -1));

        // Later links reach the running home screen (singleTop); without cityId they take the current city.
        Object[][] pages = {
                {"15days", FifteenDetailActivity.class}, {"scenic", ScenicHomeActivity.class},
                {"unusual", AnomalyCityActivity.class}, {"warn", AlertWeatherActivity.class},
                {"40days", FortyPredictActivity.class}};
        // link() clears the click guard and opened() drains the queue on every pass, so no
        // iteration sees another one's screen.
        for (Object[] page : pages) {
            home.newIntent(link("valrodorweather://weather?page=" + page[0]));
            // Every page expects cityId 1, the only stored city, which proves these links fall
            // back to the current city.
            assertEquals(page[0].toString(), 1, opened((Class<?>) page[1]).getIntExtra("cityId", -1));
        }
    }

    @Test
    public void pushLinkOpensItsPageOrTheSchemeItNames() throws Exception {
        // The H5 URL carries a fragment that has its own query; it is sent encoded and must reach
        // business_url unchanged.
        String page = "https://h5.forecast.example/#/warning?cityId=1";
        ActivityController<WeatherMainActivity> home = Robolectric.buildActivity(WeatherMainActivity.class,
                link("valrodorweather://weather?title=%E9%A2%84%E8%AD%A6&url=" + Uri.encode(page))).setup();
        Intent h5 = opened(WeatherSchemeH5Activity.class);
        assertEquals(page, h5.getStringExtra("business_url"));
        assertEquals("预警", h5.getStringExtra("title"));
        // Building the H5 activity from the Intent the home screen started checks that its WebView
        // really loads that URL.
        WeatherSchemeH5Activity web = Robolectric.buildActivity(WeatherSchemeH5Activity.class, h5).setup().get();
        assertEquals(page, shadowOf(web.getWebView()).getLastLoadedUrl());

        // The 15-day forecast page opens the app's own 15-day screen for the current city.
        home.newIntent(link("valrodorweather://weather?url=" + Uri.encode("http://h5.forecast.example/#/forecastAll?days=15")));
        assertEquals(1, opened(FifteenDetailActivity.class).getIntExtra("cityId", -1));

        // The national AQI page, named by an app:// scheme, opens in place of the url.
        String rank = "https://h5.forecast.example/#/aqiRank";
        String scheme = "app://pkg/com.valrodor.weather/" + AqiRankWebViewActivity.class.getName()
                + "?business_url=" + Uri.encode(rank);
        // Both url and scheme are present here; the AQI page's business_url must come from the
        // scheme's own query, not from url.
        home.newIntent(link("valrodorweather://weather?url=" + Uri.encode(page) + "&scheme=" + Uri.encode(scheme)));
        assertEquals(rank, opened(AqiRankWebViewActivity.class).getStringExtra("business_url"));
    }
}
