/*
 * Runs LaunchActivity under Robolectric against TestServer and checks the home it draws: city
 * name, temperatures, the hourly and daily lists, and the rain row. It also covers an offline
 * start and a recreate. Each test starts TestServer and sets the notification permission value to
 * 2 before building the activity. It then polls with waitFor, because the data comes from
 * background work and reaches the views only when the paused main looper is idled.
 */
package com.belvelor.xingkong.ui.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelor.xingkong.R;
import com.valrodor.weather.TestServer;
import com.valrodor.weather.NotificationPermission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The older home: LaunchActivity started by an explicit intent shows the home city's weather from the server. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    /**
     * Polls for up to 10 seconds of wall-clock time. Between checks it idles the main looper so
     * results posted by background threads are delivered, and sleeps to give those threads time.
     * On timeout it returns quietly, so the caller's next assertion is what fails. The final idle
     * runs whatever the last check left pending.
     */
    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeShowsTheCitysWeatherFromTheServer() throws Exception {
        TestServer.get();
        // Set before the activity is built, so the start already sees the value.
        NotificationPermission.getInstance().applyPermissionValue(2);
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class).setup();
        LaunchActivity activity = controller.get();
        // The view may still be null before the layout is inflated, hence the null check.
        waitFor(() -> {
            TextView city = activity.findViewById(R.id.city_name_text);
            return city != null && city.getText().length() > 0;
        });
        TextView city = activity.findViewById(R.id.city_name_text);
        assertEquals("北京", city.getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.current_temp_text)).getText().length() > 0);
        // The temperatures are shown with a degree sign; stripping it lets parseInt read "1°" as 1
        // and "-9°" as -9. Any other text throws NumberFormatException and fails the test.
        int max = Integer.parseInt(((TextView) activity.findViewById(R.id.max_temp_text)).getText().toString().replace("°", ""));
        int min = Integer.parseInt(((TextView) activity.findViewById(R.id.min_temp_text)).getText().toString().replace("°", ""));
        // The message shows both values when the check fails, for example "-9 / 1" for a high
        // below the low.
        assertTrue(max + " / " + min, max >= min);
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.daily_list)).getAdapter().getItemCount() > 0);
        assertTrue(((RecyclerView) activity.findViewById(R.id.hourly_list)).getAdapter().getItemCount() > 0);
        assertTrue(((RecyclerView) activity.findViewById(R.id.daily_list)).getAdapter().getItemCount() > 0);
        // a dry city in CN without an ad: the 24-hour view with the two-hour rain info, the minute chart hidden
        waitFor(() -> ((TextView) activity.findViewById(R.id.rain_desc_text)).getText().length() > 0);
        assertEquals("北京未来两小时不会下雨，放心出门吧", ((TextView) activity.findViewById(R.id.rain_desc_text)).getText().toString());
        // Both layouts are checked because only one rain view shows at a time: here the two-hour
        // info, with the minute chart gone.
        assertEquals(View.GONE, activity.findViewById(R.id.minute_rain_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rain_info_layout).getVisibility());
    }

    @Test
    public void offlineAtStartShowsTheNetErrorDialogWhoseRetryReloads() throws Exception {
        TestServer.get();
        NotificationPermission.getInstance().applyPermissionValue(2);
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // The active network is kept so it can be restored before the retry. Setting null makes
        // the start see no connection.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // One idle runs what the start posted, so the dialog exists before getLatestDialog reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof com.belvelor.xingkong.widget.dialog.NetErrorDialog);
        assertTrue(dialog.isShowing());

        // The network is restored before the click, so the reload that the retry triggers finds a
        // connection.
        shadowOf(cm).setActiveNetworkInfo(online);
        dialog.findViewById(R.id.btn_reload).performClick();
        // The dialog must already be closed right after the click, before any further idle of the
        // looper.
        assertTrue(!dialog.isShowing());
        waitFor(() -> ((TextView) activity.findViewById(R.id.city_name_text)).getText().length() > 0);
        assertEquals("北京", ((TextView) activity.findViewById(R.id.city_name_text)).getText().toString());
    }

    @Test
    public void turningTheScreenKeepsTheHome() throws Exception {
        TestServer.get();
        NotificationPermission.getInstance().applyPermissionValue(2);
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class).setup();
        // recreate destroys and rebuilds the activity as a configuration change does.
        // controller.get() then returns the new instance, which must show the city again on its
        // own.
        controller.recreate();
        LaunchActivity activity = controller.get();
        waitFor(() -> ((TextView) activity.findViewById(R.id.city_name_text)) != null
                && ((TextView) activity.findViewById(R.id.city_name_text)).getText().length() > 0);
        assertEquals("北京", ((TextView) activity.findViewById(R.id.city_name_text)).getText().toString());
    }
}
