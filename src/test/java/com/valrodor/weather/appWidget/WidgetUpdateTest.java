/*
 * Drives the widget providers, WidgetReceiver and WidgetActionHandler the way the system would,
 * and checks the views Robolectric inflates for each placed widget. Each test picks one city with
 * chooseCity, may seed WidgetCache with cache(), triggers a refresh, and waits in awaitRefresh
 * until the cache's update time moves or ProviderUpdates counts another provider-wide update.
 * Expected values are read from the local server through serverWeather. setUp and tearDown reset
 * the cache and consent, because both outlive a single test.
 */
package com.valrodor.weather.appWidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.valrodor.weather.NotificationPermission;
import com.valrodor.weather.R;
import com.valrodor.weather.TestServer;
import com.valrodor.weather.appWidget.bean.WidgetWeatherBean;
import com.valrodor.weather.appWidget.bean.WidgetWeatherResponse;
import com.valrodor.weather.appWidget.handle.WidgetActionHandler;
import com.valrodor.weather.appWidget.handle.WidgetReceiver;
import com.valrodor.weather.appWidget.widget.Weather4x1Provider;
import com.valrodor.weather.appWidget.widget.Weather4x2Provider;
import com.valrodor.weather.c.cache.WidgetCache;
import com.valrodor.weather.city.bean.AutoLocalCityItem;
import com.valrodor.weather.city.bean.NewCityItem;
import com.valrodor.weather.citymanager.CityManager;
import com.valrodor.weather.location.storage.LocationStorage;
import com.valrodor.weather.modules.home.WeatherMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Home-screen widgets as the system runs them: placed, sent update broadcasts, refreshed on schedule, tapped. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetUpdateTest.ProviderUpdates.class)
public class WidgetUpdateTest {
    /**
     * Robolectric's AppWidgetManager updates widgets by id only; the updaters update by provider, which
     * the system's widget service hands on to every placed widget of that provider.
     */
    @Implements(AppWidgetManager.class)
    public static class ProviderUpdates extends ShadowAppWidgetManager {
        /**
         * Counts provider-wide updates; it is volatile so that the test thread polling in
         * awaitRefresh sees increments made on Rx threads.
         */
        static volatile int updates;

        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // Forwards the views to every placed widget of the provider, so getViewFor(id) returns
            // the new views; the count rises only afterwards, so a waiting test always finds the
            // views already in place.
            updateAppWidget(getAppWidgetIds(provider), views);
            updates++;
        }
    }

    private Application app;
    private ShadowAppWidgetManager widgets;

    @Before
    public void setUp() {
        TestServer.get();
        app = RuntimeEnvironment.getApplication();
        // The shadow places widgets with createWidget and returns their inflated views through
        // getViewFor.
        widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Static singletons and the MMKV store outlive a test: start each from a new user's state.
        LocationStorage.saveAutoLocateCity(null);
        WidgetCache.saveWeather(null);
        WidgetCache.saveCityId("");
        WidgetCache.saveLastUpdateTime(0L);
        // Consent, as the consent screen's agree button gives it.
        NotificationPermission.getInstance().applyPermissionValue(2);
    }

    @After
    public void tearDown() {
        // The next test's application starts without consent, so its start-up refresh stays out of the way.
        NotificationPermission.getInstance().applyPermissionValue(-1);
    }

    @Test
    public void placed4x2WidgetShowsFirstCityWeatherFromServer() {
        // City 3 is the only city, so the widget shows it as the first city.
        chooseCity("3", "广州");
        int id = widgets.createWidget(Weather4x2Provider.class, R.layout.layout_widget_4x2);
        // The explicit component and the single placed id deliver the update only to this
        // provider's widget, as the system does once a widget is placed.
        awaitRefresh(() -> app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(new ComponentName(app, Weather4x2Provider.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id})));

        View view = widgets.getViewFor(id);
        // Expected values are read from the server itself, so a change to its data does not break
        // the test.
        WidgetWeatherBean served = serverWeather("3");
        assertEquals("广州", text(view, R.id.tv_location));
        assertEquals(served.getTemp(), text(view, R.id.tv_temperature));
        // The day and night temperatures are joined with a slash; for example, 30 and 22 give
        // 30/22.
        assertEquals(served.getTemp_day_c() + "/" + served.getTemp_night_c(), text(view, R.id.tv_day_temperature));
        // The location-loading indicator is hidden once weather data is shown.
        assertEquals(View.GONE, view.findViewById(R.id.iv_location_loading).getVisibility());
        ViewGroup firstHour = view.findViewById(R.id.ll_weather_data_item_1);
        assertEquals(served.getWeatherHourlys().get(0).getHour(), text(firstHour, R.id.tv_day_time));
        assertEquals(1, ((ViewGroup) view.findViewById(R.id.ll_weather_data_item_5)).getChildCount());
    }

    @Test
    public void freshCacheIsReusedAndStaleOneRefetched() {
        // At 14:00 the slot is 20 minutes, so cachedAt is 19 minutes ago and the cache is still
        // fresh; at 02:00 the slot is 6 hours, so cachedAt is 5 h 59 min ago.
        long slot = staleAfterMillis();
        long cachedAt = System.currentTimeMillis() - slot + 60_000L;
        // The cached city name differs from the city's real name, so the name shown tells cached
        // data from fetched data.
        cache("3", "缓存", cachedAt);
        chooseCity("3", "广州");
        int id = widgets.createWidget(Weather4x1Provider.class, R.layout.layout_widget_4x1);
        // The alarm broadcast is the scheduled refresh path; with a fresh cache for the same city,
        // it redraws from the cache.
        awaitRefresh(this::sendAlarmBroadcast);
        assertEquals("缓存", text(widgets.getViewFor(id), R.id.tv_location));
        // Reused data keeps its time, so it still goes stale on schedule.
        assertEquals(cachedAt, WidgetCache.getLastUpdateTime());

        // One minute past the slot makes the cache stale, so the next alarm must fetch from the
        // server.
        WidgetCache.saveLastUpdateTime(System.currentTimeMillis() - slot - 60_000L);
        awaitRefresh(this::sendAlarmBroadcast);
        assertEquals("广州", text(widgets.getViewFor(id), R.id.tv_location));
        assertEquals(serverWeather("3").getTemp(), text(widgets.getViewFor(id), R.id.tv_temperature));
    }

    @Test
    public void firstCityChangeRefetchesDespiteFreshCache() {
        // The cache is as fresh as it can be, so only the change of city can force a fetch.
        cache("3", "缓存", System.currentTimeMillis());
        chooseCity("3", "广州");
        int id = widgets.createWidget(Weather4x1Provider.class, R.layout.layout_widget_4x1);
        awaitRefresh(this::sendAlarmBroadcast);
        assertEquals("缓存", text(widgets.getViewFor(id), R.id.tv_location));

        // The user picks another city: the city listener refreshes, and the cached city no longer matches.
        awaitRefresh(() -> chooseCity("4", "成都"));
        assertEquals("成都", text(widgets.getViewFor(id), R.id.tv_location));
        // The cached id follows the fetched city, so later freshness checks compare against city
        // 4.
        assertEquals("4", WidgetCache.getCachedCityId());
    }

    @Test
    public void forcedRefreshSchedulesAlarmAndWorker() throws Exception {
        chooseCity("2", "上海");
        // Bounds for the alarm: it must fall 20 minutes (1,200,000 ms) after some moment between
        // this instant and the end of the refresh.
        long before = System.currentTimeMillis();
        // No widget is placed, so awaitRefresh ends only when the forced fetch stamps a new update
        // time.
        awaitRefresh(() -> WidgetActionHandler.getInstance().refreshWidgets(app, true));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertTrue(alarm.getTriggerAtMs() >= before + 1_200_000L
                && alarm.getTriggerAtMs() <= System.currentTimeMillis() + 1_200_000L);
        // Recent Android versions require every PendingIntent to declare its mutability, and this
        // one must be immutable.
        assertTrue(alarm.operation.isImmutable());
        Intent target = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("com.valrodor.weather.action.UPDATE_WIDGET", target.getAction());
        assertEquals(WidgetReceiver.class.getName(), target.getComponent().getClassName());
        // The receiver must be declared in the manifest for the alarm's explicit Intent to be
        // delivered at all.
        assertFalse(app.getPackageManager().queryBroadcastReceivers(target, 0).isEmpty());

        // Looking the work up by its unique name checks that one WidgetUpdateWorker entry was
        // enqueued; the wait on the future is capped at five seconds.
        List<WorkInfo> work = WorkManager.getInstance(app)
                .getWorkInfosForUniqueWork("WidgetUpdateWorker").get(5, TimeUnit.SECONDS);
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
    }

    @Test
    public void tapOpensMainScreenWithWidgetExtras() {
        // A fresh cache for the same city keeps this refresh off the network, so the tap is tested
        // against the cached views.
        cache("1", "北京", System.currentTimeMillis());
        chooseCity("1", "北京");
        int id = widgets.createWidget(Weather4x1Provider.class, R.layout.layout_widget_4x1);
        awaitRefresh(() -> app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(new ComponentName(app, Weather4x1Provider.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id})));

        // The click fires the PendingIntent bound to the root layout; idling the looper records
        // the resulting start before the queue is read.
        widgets.getViewFor(id).findViewById(R.id.ll_widget_4x1_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WeatherMainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("widget", started.getStringExtra("source"));
        // widget_type is an empty string, not null, for the 4x1 widget.
        assertEquals("", started.getStringExtra("widget_type"));
    }

    @Test
    public void cached4x2WithoutHourlyDataOrCityIdStillShows() {
        // An auto-located city 1 is stored, while the cached weather has no city id and no hourly
        // data; the widget must still show the cached name.
        AutoLocalCityItem located = new AutoLocalCityItem();
        located.setCityId("1");
        located.setCityName("北京");
        LocationStorage.saveAutoLocateCity(located);
        // Passing null leaves the bean's cityId null, and no hourly list is ever set on it.
        WidgetCache.saveWeather(response(null, "上海"));
        WidgetCache.saveCityId("2");
        // The time is fresh and the cached id 2 matches the chosen city, so the cache is reused as
        // it is.
        WidgetCache.saveLastUpdateTime(System.currentTimeMillis());
        chooseCity("2", "上海");
        int id = widgets.createWidget(Weather4x2Provider.class, R.layout.layout_widget_4x2);
        awaitRefresh(this::sendAlarmBroadcast);
        assertEquals("上海", text(widgets.getViewFor(id), R.id.tv_location));
    }

    @Test
    public void withoutConsentAForcedRefreshReArmsNothing() {
        // Withdraws consent, so the forced refresh must leave the scheduled alarms exactly as they
        // were.
        NotificationPermission.getInstance().applyPermissionValue(-1);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        List<ShadowAlarmManager.ScheduledAlarm> before = alarms.getScheduledAlarms();
        WidgetActionHandler.getInstance().refreshWidgets(app, true);
        // Comparing the whole list catches both added and replaced alarms.
        assertEquals(before, alarms.getScheduledAlarms());
    }

    /** The staleness rule at the real hour: 6 hours from 23:00 to 05:59, 20 minutes otherwise. */
    private static long staleAfterMillis() {
        // Reads the device clock's hour: 23 or 0 to 5 give 6 hours (21,600,000 ms), and 6 to 22
        // give 20 minutes (1,200,000 ms).
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour >= 23 || hour <= 5 ? 6 * 3600_000L : 20 * 60_000L;
    }

    /** The user's city list holds just this city, added as the city picker adds one. */
    private void chooseCity(String cityId, String name) {
        // blockingFirst waits for the list change to finish, so the city is stored before the test
        // goes on.
        CityManager.getInstance().setCities(app, new ArrayList<>()).blockingFirst();
        NewCityItem city = new NewCityItem();
        city.setCityId(cityId);
        city.setCityName(name);
        CityManager.getInstance().addCity(app, city).blockingFirst();
    }

    private static void cache(String cityId, String cityName, long updateTime) {
        // Saves the weather, the city id and the time together; a refresh compares these to decide
        // whether the cache is fresh and belongs to the chosen city.
        WidgetCache.saveWeather(response(cityId, cityName));
        WidgetCache.saveCityId(cityId);
        WidgetCache.saveLastUpdateTime(updateTime);
    }

    private static WidgetWeatherResponse response(String cityId, String cityName) {
        WidgetWeatherBean bean = new WidgetWeatherBean();
        bean.setCityId(cityId);
        bean.setCityName(cityName);
        bean.setTemp("99");
        WidgetWeatherResponse response = new WidgetWeatherResponse();
        response.setCode(200);
        response.setValue(bean);
        return response;
    }

    /** What the replacement server holds for the city, asked directly. */
    private static WidgetWeatherBean serverWeather(String cityId) {
        // Fetches the widget endpoint directly through java.net.URL, outside the app's client, and
        // parses it with Gson into the same response type the cache holds.
        try (java.io.Reader in = new java.io.InputStreamReader(
                new java.net.URL(TestServer.get().url() + "yc/widget/city?cityId=" + cityId).openStream(),
                java.nio.charset.StandardCharsets.UTF_8)) {
            return new com.google.gson.Gson().fromJson(in, WidgetWeatherResponse.class).getValue();
        } catch (java.io.IOException e) {
            // An I/O failure fails the test rather than returning null.
            throw new AssertionError(e);
        }
    }

    private void sendAlarmBroadcast() {
        // setClass makes the broadcast explicit, as the alarm's scheduled Intent is.
        app.sendBroadcast(new Intent("com.valrodor.weather.action.UPDATE_WIDGET").setClass(app, WidgetReceiver.class));
    }

    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        // String.valueOf turns a null text into the string "null" instead of throwing.
        return String.valueOf(view.getText());
    }

    /**
     * Runs what starts a refresh, then waits (bounded) until the placed widgets got their views, or, with
     * none placed, until a fetch stamped its update time (reused cache leaves the time as it is). The refresh
     * runs on Rx threads after a 1 s delay; the main looper delivers broadcasts and city events.
     */
    private static void awaitRefresh(Runnable trigger) {
        // Both baselines are read before the trigger runs, so an update made during the trigger
        // still ends the wait.
        long stamp = WidgetCache.getLastUpdateTime();
        int shown = ProviderUpdates.updates;
        trigger.run();
        long end = System.currentTimeMillis() + 15_000L;
        // Either signal ends the wait: a later update time (a fetch happened) or more provider
        // updates (views were pushed).
        while (WidgetCache.getLastUpdateTime() <= stamp && ProviderUpdates.updates == shown) {
            // Idling delivers the broadcasts and city events that the trigger or the Rx threads
            // queued on the main looper.
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                fail("no widget refresh within 15 s");
            }
            try {
                // Sleeping between checks gives the Rx threads time to get past their 1 s delay.
                Thread.sleep(50L);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
