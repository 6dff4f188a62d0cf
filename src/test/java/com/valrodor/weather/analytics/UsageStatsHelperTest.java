/*
 * Sends one stats event through UsageStatsHelper and polls the local server until a batch upload
 * arrives. The upload fires only on a charging broadcast, so the test keeps sending that
 * broadcast, idles the main looper to deliver it, and scans the server's request records for the
 * batch path. It gives up after ten seconds.
 */
package com.valrodor.weather.analytics;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.meizu.statsapp.v3.UsageStatsProxy3;
import com.meizu.statsapp.v3.lib.plugin.receiver.WatchEnvironmentReceiver;
import com.valrodor.weather.NotificationPermission;
import com.valrodor.weather.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import weatherserver.WeatherServer;

/** Stats events: kept by the emitter, uploaded as a batch to the stats URL once the watch reports charging. */
@RunWith(RobolectricTestRunner.class)
public class UsageStatsHelperTest {

    /**
     * Sets a static field to null by reflection, so the next access builds a new singleton bound
     * to the current application.
     */
    private static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    @Test
    public void anEventReachesTheStatsServerWhenTheWatchCharges() throws Exception {
        WeatherServer server = TestServer.get();
        System.setProperty("weather.stats.url", server.url() + "stats/");
        // singletons kept from an earlier test's application: made anew for this one, as the
        // application does once consent is given
        clearStatic(UsageStatsProxy3.class, "instance");
        clearStatic(WatchEnvironmentReceiver.class, "sInstance");
        // Consent is granted before init, so the helper is set up as it would be after the user
        // agrees.
        NotificationPermission.getInstance().applyPermissionValue(2);
        UsageStatsHelper.init(RuntimeEnvironment.getApplication());

        UsageStatsHelper.get().onEventProperties("yc_citymanage_click_search", UsageStatsHelper.mapOf("keyword", "上海"));

        // The ten-second deadline bounds the loop, and the 200 ms sleep on each pass gives the
        // emitter's thread and the server time to run between broadcasts.
        long end = System.currentTimeMillis() + 10000;
        String upload = "";
        while (upload.isEmpty() && System.currentTimeMillis() < end) {
            // The watch reports charging again while it charges: the event is stored on the emitter's own
            // thread, which may come after the first report.
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.meizu.scene.charging").putExtra("status", 1));
            shadowOf(Looper.getMainLooper()).idle();
            for (String record : server.records()) {
                // Only the batch upload path counts; the records are scanned again on every pass,
                // because the list grows as requests arrive.
                if (record.startsWith("/stats/YOUR_MEIZU_STATS_APP_KEY/batch?md5=")) {
                    upload = record;
                }
            }
            Thread.sleep(200);
        }
        // The failure message is the last matching record, or empty if none arrived; a matching
        // upload must also carry a sign parameter.
        assertTrue(upload, upload.contains("sign="));
    }
}
