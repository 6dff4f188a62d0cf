/*
 * Runs the app's start as a loop of at most 12 steps over a stack of ActivityControllers. Each
 * step opens the intent the last step caught, or answers a permission request instead. It then
 * settles the top screen until that screen starts something or finishes. Otherwise it acts as the
 * user on the consent or city screen, or stops. The stack is the shared state: open and close keep
 * the pause, stop, restart and resume order around it, and settle takes the screenshots numbered
 * by shots.
 */
package com.valrodor.weather;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrodor.weather.modules.city.CityManagementActivity;
import com.valrodor.weather.permission.PermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The start: {@code mvn test -Dtest=StartApp}. Starts the replacement server, launches the app's LAUNCHER
 * activity under Robolectric (the host) as the launcher does, steps the main looper, and follows the activities
 * the app starts, keeping them in a back stack as the system does. Where the app waits for the user on a first
 * start it acts as the user: on the consent screen it presses the agree button (and, as the system, grants the
 * permissions the app then asks for); on the city screen the app opens while no city is saved it taps a city
 * ({@code -Dstart.city=NAME}, default 北京, the app's default city). As the host's display and media player, it
 * gives each SurfaceView its surface and plays the videos the app hands its MediaPlayer. It saves a screenshot of each screen that
 * opens as target/start-N-Activity.png, and the log as target/start-log.txt.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class StartApp {
    /**
     * The top of the deque is the front activity; peek gives it, and peekLast gives the first one
     * launched.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Screenshot counter; it is incremented before use, so the first file is start-1-….
     */
    private int shots;

    @Test
    public void start() throws Exception {
        // Deletes screenshots from an earlier run so the numbers all belong to this one. listFiles
        // gives null when target is missing, hence the empty array.
        File[] old = new File("target").listFiles((dir, name) -> name.startsWith("start-") && name.endsWith(".png"));
        for (File f : old == null ? new File[0] : old) {
            f.delete();
        }
        // Robolectric writes Log output to ShadowLog.stream. Autoflush keeps the file current, and
        // UTF-8 keeps the Chinese text readable.
        ShadowLog.stream = new PrintStream(new FileOutputStream("target/start-log.txt"), true, "UTF-8");
        System.out.println("server: " + TestServer.get().url());
        // Installed before any activity starts, so every MediaPlayer the app creates uses this
        // provider.
        playsEveryVideo();
        Application app = RuntimeEnvironment.getApplication();
        String city = System.getProperty("start.city", "北京");
        // The package's launch intent, the same intent a home screen launcher fires.
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Bounded to 12 steps, so an app that keeps moving between screens still ends the run.
        for (int step = 0; step < 12; step++) {
            // A permission request is answered on the activity that asked, which is still the top,
            // instead of being opened as a screen.
            if (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                grantRequestedPermissions(stack.peek().get());
            } else if (next != null) {
                open(next);
            }
            Activity top = stack.peek().get();
            next = settle(top, 5_000);
            // The started activity is opened at the top of the next step.
            if (next != null) {
                continue;
            }
            // The top finished without starting anything: it is popped and the one below is
            // settled next; an empty stack ends the run.
            if (top.isFinishing()) {
                close();
                if (stack.isEmpty()) {
                    break;
                }
                continue;
            }
            // Nothing was started and the top is still up, so the user is mimicked: agree on the
            // consent screen, or tap the city on the city screen. Any other screen, or a city
            // screen without that text, ends the run.
            if (top instanceof PermissionActivity) {
                top.findViewById(R.id.agree_button).performClick();
            } else if (top instanceof CityManagementActivity && tapText(top.getWindow().getDecorView(), city)) {
                System.out.println("tapped: " + city);
            } else {
                break;
            }
        }
        System.out.println("on screen: " + stack.peek().get().getClass().getSimpleName());
    }

    /** Starts the activity an intent names on top of the stack (the one below pauses, then stops). */
    private void open(Intent intent) throws Exception {
        // An implicit intent is resolved through the package manager and made explicit. One that
        // no activity answers is logged and skipped, leaving the stack unchanged.
        if (intent.getComponent() == null) {
            android.content.pm.ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                System.out.println("not an activity of the app, left alone: " + intent);
                return;
            }
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> below = stack.peek();
        // The one below is paused before the new activity is created and stopped after it. An
        // activity already finishing is neither paused nor stopped.
        if (below != null && !below.get().isFinishing()) {
            below.pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        System.out.println("started: " + cls.getSimpleName());
        if (below != null && !below.get().isFinishing()) {
            below.stop();
        }
        stack.push(controller);
    }

    /** Takes the finishing top activity off the stack; the one below comes back to the front. */
    private void close() throws Exception {
        // Pause, stop and destroy run in order; then the new top gets restart and resume, so it is
        // in front again as after going back.
        ActivityController<? extends Activity> top = stack.pop();
        top.pause().stop().destroy();
        System.out.println("finished: " + top.get().getClass().getSimpleName());
        ActivityController<? extends Activity> below = stack.peek();
        if (below != null) {
            below.restart().resume();
        }
    }

    /**
     * Steps the main looper, giving the app's background threads time, until the app starts another activity or
     * the top one finishes, or until timeoutMs pass. Takes the screenshot of the screen as it then is. Returns
     * the intent of a started activity, or null. (A screen that asks for permissions is taken once it has its answer.)
     */
    private Intent settle(Activity top, long timeoutMs) throws Exception {
        // Surfaces are given before the wait, so a video view set up in onCreate can start playing
        // while the looper is stepped.
        createSurfaces(top.getWindow().getDecorView());
        Intent started = waitForNextActivity(top, timeoutMs);
        boolean askingPermission = started != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.getAction());
        // A finishing screen is shot only when it is the bottom of the stack, the first one
        // launched. A screen that has just asked for permissions is not shot now; it is shot on
        // the next settle, after its answer.
        if ((!top.isFinishing() || top == stack.peekLast().get()) && !askingPermission) {
            shoot(top);
        }
        return started;
    }

    /**
     * Each round moves the main looper's clock on by 50 ms, then sleeps 50 ms of real time for
     * background threads. A started intent is returned as soon as one is recorded. A finishing top
     * and a timeout both give null.
     */
    public static Intent waitForNextActivity(Activity top, long timeoutMs) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            // the main looper's clock moves on with the time that passes
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            if (top.isFinishing()) {
                return null;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** The system's answer to the activity's permission request: every permission granted. */
    public static void grantRequestedPermissions(Activity activity) {
        // The last request Robolectric recorded for this activity; with none there is nothing to
        // answer.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return;
        }
        // Permissions are granted to the application first, so checks made later agree with the
        // callback delivered next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // One PERMISSION_GRANTED code per requested permission, so the two arrays have the same
        // length.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /**
     * The host's display: each SurfaceView in the window gets its surface (its holder's callbacks hear
     * surfaceCreated once), as the system's compositor gives it on a device.
     */
    public static void createSurfaces(View view) {
        // surfaced.add returns false for a view already handled, so each holder hears
        // surfaceCreated once, although settle calls this on every step.
        if (view instanceof SurfaceView && view.isAttachedToWindow() && surfaced.add(view)) {
            ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(view)).getFakeSurfaceHolder();
            // The callbacks are copied so that one which adds or removes callbacks during
            // surfaceCreated cannot upset the loop.
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                callback.surfaceCreated(holder);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                createSurfaces(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Weak keys let the views of destroyed screens be collected; the set is static, so it spans
     * every activity of the run.
     */
    private static final Set<View> surfaced = Collections.newSetFromMap(new WeakHashMap<>());

    /**
     * The host's media player: any video the app hands it prepares at once, plays for 10 s and reports its first
     * rendered frame 100 ms into playing.
     */
    public static void playsEveryVideo() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // 10,000 ms duration with a preparation delay of 0, so prepare completes at once.
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(10_000, 0);
            // Delivers MEDIA_INFO_VIDEO_RENDERING_START to the info listener 100 ms into playback.
            info.scheduleInfoAtOffset(100, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            return info;
        });
    }

    /** Clicks the view that shows the text (or its nearest clickable parent), as a tap would. */
    public static boolean tapText(View view, String text) {
        // contentEquals accepts any CharSequence, so styled text matches too; isShown skips a copy
        // of the text that is hidden.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            // Walks up to the first view with a click listener. If none has one, this branch taps
            // nothing and the search goes on with the siblings in the caller.
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) {
                    return v.performClick();
                }
            }
        }
        // Depth-first over the children, stopping at the first tap that succeeds.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (tapText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Draws the activity's window into a bitmap and saves it as target/start-N-Name.png. */
    private void shoot(Activity activity) throws Exception {
        // Idles first so pending layout reaches the views. A window not yet measured (width or
        // height 0) is skipped and does not advance shots.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        if (decor.getWidth() == 0 || decor.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // ++shots numbers the files from 1, for example start-3-CityManagementActivity.png for the
        // third screenshot.
        File file = new File("target", "start-" + (++shots) + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getPath());
    }
}
