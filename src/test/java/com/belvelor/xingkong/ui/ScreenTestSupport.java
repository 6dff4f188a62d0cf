/*
 * Static helpers for Robolectric screen tests. prepare readies the server, the consent, the city
 * and the tap guard. caller and started capture the intent that a navigator call or a tap starts,
 * and open builds the target screen from that intent. waitFor and waitForText poll the main
 * looper, and screenshot renders the window to a PNG. Tests call prepare in setUp, then open(X,
 * started(...)), then wait before asserting.
 */
package com.belvelor.xingkong.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.belvelor.xingkong.utils.SpUtils;
import com.valrodor.weather.NotificationPermission;
import com.valrodor.weather.TestServer;
import com.valrodor.weather.common.RapidClickGuard;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Shared steps of the detail-screen tests: server, consent, the caller's intent, waiting, screenshots. */
public final class ScreenTestSupport {
    /** The city a new user picks first in the server's data (北京). */
    public static final int CITY_ID = 2;

    private ScreenTestSupport() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Server on, consent granted as the consent screen's agree button does, the city chosen. */
    public static void prepare() {
        TestServer.get();
        NotificationPermission.getInstance().applyPermissionValue(2);
        SpUtils.saveCityId(app(), CITY_ID);
        noRecentTap();
    }

    /**
     * RapidClickGuard keeps the previous tap's wall-clock time in a static (it outlives a test): the tap about
     * to come is the user's first in a while, as a user's taps are more than a second apart.
     */
    private static void noRecentTap() {
        try {
            // Zeroing the static makes the time since the last tap large, so the guard lets the
            // next tap through. If the field is renamed, the test fails through the
            // IllegalStateException.
            java.lang.reflect.Field last = RapidClickGuard.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The screen the user is on when tapping (the home screen's place): the caller's context. */
    public static Activity caller() {
        // setup takes the activity through create, start and resume, so it is a live context for
        // starting other activities.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The activity the action (a tap, a navigator call) starts; what was started before it is dropped. */
    public static Intent started(Runnable action) {
        // Clearing the queue first makes the result the first activity that action started, or
        // null if it started none.
        shadowOf(app()).clearNextStartedActivities();
        // Reset again, because a tap made earlier in the same test would have set the guard's
        // time.
        noRecentTap();
        action.run();
        idle();
        return shadowOf(app()).getNextStartedActivity();
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (Rx io threads deliver there), at most 10 s. */
    public static boolean waitFor(BooleanSupplier condition) {
        // nanoTime is monotonic, so wall-clock changes neither stretch nor cut the 10 s limit.
        long end = System.nanoTime() + 10_000_000_000L;
        while (System.nanoTime() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            // An interrupt restores the interrupt flag and ends the wait with false instead of
            // throwing.
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        // One last check after the limit, so a condition met during the final sleep still counts.
        idle();
        return condition.getAsBoolean();
    }

    /** Whether a shown TextView in the activity's window contains the text. */
    public static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    public static boolean shows(View view, String text) {
        // Searches the tree depth-first. isShown needs the view and all its ancestors to be
        // visible, so text inside a hidden section does not match.
        if (view instanceof android.widget.TextView && view.isShown()
                && String.valueOf(((android.widget.TextView) view).getText()).contains(text)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Waits until the activity shows the text (the server's answer arrived and was bound). */
    public static boolean waitForText(Activity activity, String text) {
        return waitFor(() -> {
            // Laying the window out on each round lets a RecyclerView create its item views, whose
            // texts shows can then find.
            layOut(activity);
            return shows(activity, text);
        });
    }

    /** Measures and lays the window out at the display's size (the qualifiers of the test). */
    private static View layOut(Activity activity) {
        return layOut(activity.getWindow().getDecorView());
    }

    /** Measures and lays a window's root view out at the display's size. */
    public static View layOut(View root) {
        android.util.DisplayMetrics metrics = root.getResources().getDisplayMetrics();
        // EXACTLY specs fix the root at the display's size: w360dp-h740dp at xhdpi (density 2)
        // gives 720 × 1480 px.
        root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        return root;
    }

    /** Saves the window, 540 px wide, as target/screens/<name>.png. */
    public static void screenshot(Activity activity, String name) {
        // Lets running animations (the sun and moon arcs) reach their end first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View decor = layOut(activity);
        // At 720 px wide the scale is 0.75, so a 1480 px window is saved as 540 × 1110.
        float scale = 540f / decor.getWidth();
        Bitmap bitmap = Bitmap.createBitmap(540, Math.round(decor.getHeight() * scale), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(scale, scale);
        decor.draw(canvas);
        // A relative path, so the folder lands under the test's working directory; mkdirs does no
        // harm when the folder already exists.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
