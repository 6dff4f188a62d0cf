/*
 * Feeds warning push payloads through the push SDK's PushManager.deliverMessage and checks what
 * the app posts through the shadow NotificationManager. The record of already-sent warnings in
 * WarnCacheStore decides which warnings are posted again. setUp grants consent and empties that
 * record for cities 2 and 4, so each test starts with no warning counted as sent. The last two
 * tests cover push-id registration and how turning notifications off in the system turns the app's
 * notification and ad switches off.
 */
package com.valrodor.weather.push;

import static com.valrodor.weather.setting.WeatherSettingActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.belvelor.xingkong.ui.alert.AlertWeatherActivity;
import com.valrodor.weather.NotificationPermission;
import com.valrodor.weather.TestServer;
import com.valrodor.weather.settings.AppSettings;
import com.valrodor.weather.warn.cache.WarnCacheStore;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** Warning pushes as the push service hands them to the app's receiver. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {
    private Application app;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestServer.get();
        NotificationPermission.getInstance().applyPermissionValue(2);
        // Empty sent-warning lists for 北京 (2) and 成都 (4), the cities the payloads name.
        WarnCacheStore.saveWarnData("2", "[]");
        WarnCacheStore.saveWarnData("4", "[]");
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @After
    public void restoreTheSwitches() {
        // Restores both switches, because the last test turns them off.
        AppSettings.setNotificationEnabled(true);
        AppSettings.setAdEnabled(true);
    }

    @Test
    public void pushedWarningPostsOneNotificationAndTheSameWarningAgainNone() {
        // The payload names city 4. One notification is expected, titled with 成都's warning, whose
        // tap opens AlertWeatherActivity with cityId as the int 4.
        com.meizu.cloud.pushsdk.PushManager.deliverMessage(app, "{\"hasWarning\":true,\"cityids\":[\"4\"]}");
        waitFor(() -> notifications.size() == 1);
        Notification posted = notifications.getAllNotifications().get(0);
        assertEquals("成都气象台发布大雾黄色预警", posted.extras.getString(Notification.EXTRA_TITLE));
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(AlertWeatherActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(4, tap.getIntExtra("cityId", 0));

        // 成都's warning again, then 北京's two: only 北京's are posted.
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        com.meizu.cloud.pushsdk.PushManager.deliverMessage(app, "{\"hasWarning\":true,\"cityids\":[\"4\",\"2\"]}");
        // 成都's warning was already sent and is skipped, so both posts are 北京's two warnings.
        waitFor(() -> notifications.size() == 2);
        for (Notification n : notifications.getAllNotifications()) {
            assertEquals(2, shadowOf(n.contentIntent).getSavedIntent().getIntExtra("cityId", 0));
        }
    }

    @Test
    public void warningSentOverThirtyDaysAgoIsPostedAgain() throws Exception {
        // 31 × 86,400,000 ms = 2,678,400,000, which is more than an int holds; the 31L keeps the
        // product in long.
        long thirtyOneDaysAgo = System.currentTimeMillis() - 31L * 24 * 60 * 60 * 1000;
        // Records the warning as sent 31 days ago; a record that old no longer keeps the same
        // warning from being posted.
        WarnCacheStore.saveWarnData("4", new JSONArray().put(new JSONObject()
                .put("sentTime", thirtyOneDaysAgo).put("warns", "42026121511B17")).toString());
        com.meizu.cloud.pushsdk.PushManager.deliverMessage(app, "{\"hasWarning\":true,\"cityids\":[\"4\"]}");
        waitFor(() -> notifications.size() == 1);
    }

    @Test
    public void registrationSavesThePushIdTheServiceGives() {
        PushSettings.savePushId("");
        PushManager.getInstance(app).checkRegistration();
        // Registration with an empty saved id must end with the id the push service returned
        // saved.
        waitFor(() -> !PushSettings.getPushId().isEmpty());
    }

    @Test
    public void notificationsTurnedOffInTheSystemTurnAdsAndPushOff() {
        AppSettings.setNotificationEnabled(true);
        notifications.setNotificationsEnabled(false);
        // Returns true when it finds the system setting changed and applies it. The second call
        // returns false because nothing has changed since.
        assertTrue(NotificationPermission.syncPermissionChanged(app));
        assertFalse(AppSettings.isNotificationEnabled());
        assertFalse(AppSettings.isAdEnabled(app));
        assertFalse(NotificationPermission.syncPermissionChanged(app));
    }
}
