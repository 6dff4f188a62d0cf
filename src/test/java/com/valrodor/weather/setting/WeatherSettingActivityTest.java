/*
 * Opens the settings screen directly or from the home screen's settings button and checks where
 * its rows lead, the up arrow, and the update check. The update check covers the red dot
 * (R.id.divider), the update dialog, the up-to-date toast, the no-network dialog and the retry
 * after a failure. Analytics events are counted from MobclickAgent before and after each action.
 * The server address comes from the weather.server system property: one test points it at an
 * address the check cannot reach, and @After points it back at the test server. waitFor is also
 * imported statically by other test classes.
 */
package com.valrodor.weather.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.valrodor.weather.NotificationPermission;
import com.valrodor.weather.R;
import com.valrodor.weather.TestServer;
import com.valrodor.weather.modules.home.WeatherMainActivity;
import com.valrodor.weather.modules.warn.warnManager.WeatherWarnManagerActivity;
import com.valrodor.weather.router.ui.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** The settings screen as the home screen's settings button opens it, its rows and the update check. */
@RunWith(RobolectricTestRunner.class)
public class WeatherSettingActivityTest {
    @Before
    public void setUp() {
        TestServer.get();
        NotificationPermission.getInstance().applyPermissionValue(2);
    }

    @After
    public void pointAtTheServer() {
        // Runs after every test and is also called mid-test to restore the address before a retry.
        System.setProperty("weather.server", TestServer.get().url());
    }

    private static Activity openSettings() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeatherSettingActivity.class);
        return Robolectric.buildActivity(WeatherSettingActivity.class, intent).setup().get();
    }

    /**
     * Checks the condition before any waiting, then sleeps 20 ms and idles the main looper between
     * checks; it fails with "timed out" after 10 s.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            SystemClock.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static long recorded(String event) {
        // Counts only events with this id whose source is "set". Tests take a count before an
        // action and compare after it, so earlier events do not matter.
        return MobclickAgent.getEvents().stream().filter(e -> e.id.equals(event) && "set".equals(e.properties.get("source"))).count();
    }

    /** The next screen of that class the activity started (a returning app may also start its splash). */
    private static Intent started(Activity from, Class<?> screen) {
        Intent next;
        do {
            // Discards other started intents until one of the wanted class appears; the assertion
            // names the class when none does.
            next = shadowOf(from).getNextStartedActivity();
        } while (next != null && !next.getComponent().getClassName().equals(screen.getName()));
        assertNotNull(screen.getName(), next);
        return next;
    }

    @Test
    public void rowsOpenWarningManagementAndAboutWithItsPrivacyLink() {
        Activity settings = openSettings();
        // This row opens warning management; hourly_container below opens About.
        settings.findViewById(R.id.detail_container).performClick();
        started(settings, WeatherWarnManagerActivity.class);

        settings.findViewById(R.id.hourly_container).performClick();
        Activity aboutScreen = Robolectric.buildActivity(AboutActivity.class, started(settings, AboutActivity.class)).setup().get();
        assertEquals("V1.0.2", ((TextView) aboutScreen.findViewById(R.id.tv_about_version)).getText().toString());
        // Waits past the one-second window so the next click is not ignored.
        SystemClock.sleep(1100); // the app ignores a tap within a second of the last one
        aboutScreen.findViewById(R.id.tv_about_privacy).performClick();
        // toUri(0) includes the intent's data and extras, so the privacy link is found wherever
        // the intent carries it.
        assertTrue(started(aboutScreen, WebViewActivity.class).toUri(0).contains("privacy.html"));
    }

    @Test
    public void upArrowReturnsToTheMainScreen() {
        ActivityController<WeatherMainActivity> home = Robolectric.buildActivity(WeatherMainActivity.class).setup();
        waitFor(() -> home.get().findViewById(R.id.settingButton) != null);
        home.get().findViewById(R.id.settingButton).performClick();
        Intent intent = started(home.get(), WeatherSettingActivity.class);
        // Home goes into the background, as it would behind the settings screen.
        home.pause().stop();
        try {
            Activity settings = Robolectric.buildActivity(WeatherSettingActivity.class, intent).setup().get();
            // Drains starts left in the queue so the final check sees only what the up arrow does.
            while (shadowOf(settings).getNextStartedActivity() != null) {
                // what the home screen started by itself
            }

            // The up arrow must return by finishing the settings screen, without starting the main
            // screen again.
            assertTrue(shadowOf(settings).clickMenuItem(android.R.id.home));
            assertTrue(settings.isFinishing());
            assertNull(shadowOf(settings).getNextStartedActivity());
        } finally {
            // Destroyed in finally so the home activity is not left running when an assertion
            // fails.
            home.destroy();
        }
    }

    @Test
    public void newerVersionOnServerShowsRedDotAndDialogOnTap() {
        long shown = recorded("yc_exposure_update");
        long closed = recorded("yc_close_update");
        Activity settings = openSettings();
        View dot = settings.findViewById(R.id.divider);
        // The dot becomes visible once the server's answer shows a newer version.
        waitFor(() -> dot.getVisibility() == View.VISIBLE);
        assertNull(ShadowDialog.getLatestDialog());

        settings.findViewById(R.id.forecast_container).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(shown + 1, recorded("yc_exposure_update"));
        View close = ((androidx.appcompat.app.AlertDialog) dialog).getButton(Dialog.BUTTON_NEGATIVE);
        // The close event is recorded on touch-down alone, before any click.
        close.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(closed + 1, recorded("yc_close_update"));
        close.performClick();
        // Lets the dismissal posted by the click run before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void currentVersionShowsNoDotAndTellsSoOnTap() {
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // Both version fields are set to 4, so the app sees 4 whichever one it reads, and the
        // check finds no newer version.
        info.versionCode = 4;
        info.setLongVersionCode(4);
        Activity settings = openSettings();
        settings.findViewById(R.id.forecast_container).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, settings.findViewById(R.id.divider).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void tapWithoutNetworkOffersTheSystemSettings() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, so the check offers system settings instead of asking the server.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity settings = openSettings();
        settings.findViewById(R.id.forecast_container).performClick();
        // Read right after the click without waiting, because this dialog does not depend on any
        // request.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(settings).getNextStartedActivity().getAction());
    }

    @Test
    public void failedCheckOffersRetryWhichFindsTheUpdate() {
        // An address the check cannot reach, so the failure dialog appears.
        System.setProperty("weather.server", "http://127.0.0.1:1/");
        Activity settings = openSettings();
        settings.findViewById(R.id.forecast_container).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog failed = ShadowDialog.getLatestDialog();
        assertEquals(settings.getString(R.string.update_check_failed),
                ((TextView) failed.findViewById(android.R.id.message)).getText().toString());

        // Restored before the retry so the second check reaches the test server.
        pointAtTheServer();
        ((androidx.appcompat.app.AlertDialog) failed).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // The retry's dialog is a new one, so the wait ends only when it replaces the failure
        // dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != failed);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().length() > 0);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.divider).getVisibility());
    }

    @Test
    public void mainScreenOffersTheNewerVersionOnStart() {
        // Counts exposure events from any source; skip(shown) then finds the first new one, which
        // must come from the home screen.
        long shown = MobclickAgent.getEvents().stream().filter(e -> e.id.equals("yc_exposure_update")).count();
        Robolectric.buildActivity(WeatherMainActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("home", MobclickAgent.getEvents().stream().filter(e -> e.id.equals("yc_exposure_update"))
                .skip(shown).findFirst().get().properties.get("source"));
    }
}
