/*
 * Opens the alert screen for city 1 with the shared test server running. It then polls the
 * server's recorded request strings until one names the warning page, and checks that this request
 * is a show event on the stat path with the expected site id and channel.
 */
package app.analytics;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.belvelor.xingkong.ui.alert.AlertWeatherActivity;
import com.valrodor.weather.NotificationPermission;
import com.valrodor.weather.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import weatherserver.WeatherServer;

/** A page show reaches the trace endpoint of the server: AppLifecycleTracker reports a PageNamed screen on resume. */
@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {

    /**
     * Idles the main looper on each round so that queued main-thread work can run. After 10 s it
     * gives up and returns an empty string, which fails the first assertion.
     */
    private static String waitForRecord(WeatherServer server, String part) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            List<String> records = server.records();
            for (String r : records) {
                if (r.contains(part)) {
                    return r;
                }
            }
            Thread.sleep(50);
        }
        return "";
    }

    @Test
    public void openingTheAlertScreenRecordsItsShowEvent() throws Exception {
        WeatherServer server = TestServer.get();
        // Applies the same permission value that ScreenTestSupport.prepare applies, before the
        // screen starts.
        NotificationPermission.getInstance().applyPermissionValue(2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlertWeatherActivity.class).putExtra("cityId", 1);
        Robolectric.buildActivity(AlertWeatherActivity.class, intent).setup();

        String record = waitForRecord(server, "pageId=yc_warning_page");
        // Passing the record as the message shows the whole request when a check fails.
        assertTrue(record, record.startsWith("/stat/adStatSdkInfo?"));
        assertTrue(record, record.contains("eventType=show"));
        assertTrue(record, record.contains("siteId=-1"));
        assertTrue(record, record.contains("channel=cloud_weather"));
    }
}
