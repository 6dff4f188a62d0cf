/*
 * Tests the warning-management screen and the push subscription sync. Rows come from the located
 * city in LocationStorage followed by cities stored through CityStorage. Each row's switch shows
 * and writes the add_int column of the selected-city provider, and 1 means the city's warning is
 * on. PushManager sends the switched-on city ids to the test server, and subscriptions(imei) reads
 * them back. The first test drives the screen and leaves it so the sync runs; the second writes
 * add_int directly and keeps calling registerToServer until the server's set changes.
 */
package com.valrodor.weather.modules.warn.warnManager;

import static com.valrodor.weather.setting.WeatherSettingActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrodor.weather.NotificationPermission;
import com.valrodor.weather.R;
import com.valrodor.weather.TestServer;
import com.valrodor.weather.city.bean.AutoLocalCityItem;
import com.valrodor.weather.city.bean.NewCityItem;
import com.valrodor.weather.city.provider.CitySelectedColumns;
import com.valrodor.weather.citymanager.CityStorage;
import com.valrodor.weather.common.DeviceInfo;
import com.valrodor.weather.location.storage.LocationStorage;
import com.valrodor.weather.push.PushManager;
import com.valrodor.weather.push.PushSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Set;

import weatherserver.WeatherServer;

/** The warning settings as the settings screen opens them: one switch per city, synced with the server on leaving. */
@RunWith(RobolectricTestRunner.class)
public class WeatherWarnManagerActivityTest {
    @After
    public void forgetTheLocatedCity() {
        // Clears the located city so a city set by one test is not seen by the next.
        LocationStorage.saveAutoLocateCity(null);
    }

    @Test
    public void switchedOnCityIsSavedAndSubscribedOnTheServerOnLeaving() {
        Application app = RuntimeEnvironment.getApplication();
        WeatherServer server = TestServer.get();
        NotificationPermission.getInstance().applyPermissionValue(2);
        // A new user: located in 北京, then added 广州 by hand.
        AutoLocalCityItem located = new AutoLocalCityItem();
        located.setCityId("2");
        located.setCityName("北京");
        LocationStorage.saveAutoLocateCity(located);
        // Turns the located city's warning on, which is why its row starts checked.
        LocationStorage.setWarningEnabled(true);
        PushSettings.savePushId("");
        NewCityItem guangzhou = new NewCityItem();
        guangzhou.setCityId("3");
        guangzhou.setCityName("广州");
        // 广州 is stored without its warning turned on, so its row starts unchecked, as asserted
        // below.
        new CityStorage().insertCity(app, guangzhou, new ArrayList<>());

        ActivityController<WeatherWarnManagerActivity> screen = Robolectric.buildActivity(
                WeatherWarnManagerActivity.class, new Intent(app, WeatherWarnManagerActivity.class)).setup();
        RecyclerView list = screen.get().findViewById(R.id.recyclerView);
        // Two rows, the located city first and then the stored one.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("北京", ((TextView) list.getChildAt(0).findViewById(R.id.tv_city_name)).getText().toString());
        assertTrue(((Switch) list.getChildAt(0).findViewById(R.id.warning_switch)).isChecked());
        Switch guangzhouSwitch = list.getChildAt(1).findViewById(R.id.warning_switch);
        assertFalse(guangzhouSwitch.isChecked());

        tap(list, list.getChildAt(1)); // a tap anywhere on the row flips its switch
        // The flipped switch is written to the provider asynchronously; add_int becomes 1 for city
        // 3.
        waitFor(() -> addInt(app, "3") == 1);

        // Leaving the screen is what starts the sync with the server.
        screen.pause().stop().destroy();
        // The server keys subscriptions by this string; a null device id is sent as "".
        String imei = DeviceInfo.getImei(app) == null ? "" : DeviceInfo.getImei(app);
        // The subscribed flag is set only after the sync, so the server's set is read only after
        // that.
        waitFor(() -> PushSettings.isSubscribed());
        Set<String> subscribed = server.subscriptions(imei);
        assertTrue(subscribed.contains("2") && subscribed.contains("3"));
    }

    private static void tap(View parent, View row) {
        // Coordinates are in the parent's frame because the events go to the RecyclerView: 20 px
        // in from the row's left edge, at its vertical middle.
        float x = row.getLeft() + 20, y = row.getTop() + row.getHeight() / 2f;
        parent.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static int addInt(Application app, String cityId) {
        try (Cursor c = app.getContentResolver().query(CitySelectedColumns.CONTENT_URI, null, "city_id=?", new String[]{cityId}, null)) {
            // Returns -1 when the provider has no row for the city.
            return c.moveToFirst() ? c.getInt(c.getColumnIndexOrThrow("add_int")) : -1;
        }
    }

    @Test
    public void citySwitchedOffLeavesTheServerListOnTheNextSync() {
        Application app = RuntimeEnvironment.getApplication();
        WeatherServer server = TestServer.get();
        NotificationPermission.getInstance().applyPermissionValue(2);
        PushSettings.savePushId("push-1");
        // No located city, so 上海 is the only city that can be subscribed.
        LocationStorage.saveAutoLocateCity(null);
        NewCityItem shanghai = new NewCityItem();
        shanghai.setCityId("1");
        shanghai.setCityName("上海");
        new CityStorage().insertCity(app, shanghai, new ArrayList<>());
        // Turns 上海's warning on before the first sync.
        setAddInt(app, "1", 1);
        String imei = DeviceInfo.getImei(app) == null ? "" : DeviceInfo.getImei(app);
        PushManager push = PushManager.getInstance(app);
        waitFor(() -> {
            // Called again on every poll, so syncing repeats until the server reflects the change
            // or the wait times out.
            push.registerToServer();
            return server.subscriptions(imei).contains("1");
        });

        // Turning it off must remove city 1 from the server's set on a later sync.
        setAddInt(app, "1", 0);
        waitFor(() -> {
            push.registerToServer();
            return !server.subscriptions(imei).contains("1");
        });
    }

    private static void setAddInt(Application app, String cityId, int value) {
        ContentValues values = new ContentValues();
        values.put("add_int", value);
        // Updates only rows whose city_id matches; an unknown city changes nothing.
        app.getContentResolver().update(CitySelectedColumns.CONTENT_URI, values, "city_id=?", new String[]{cityId});
    }
}
