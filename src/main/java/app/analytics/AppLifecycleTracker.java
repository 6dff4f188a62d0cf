/*
 * Counts activities that are started but not yet stopped. The count reaching zero marks the app
 * going to the background, and rising from zero marks its return. The stop callback records when
 * the count hit zero. On return, the start callback compares against that time and launches the
 * hot splash activity if more than ten minutes passed. Resume callbacks send a page show event for
 * activities that supply a page name.
 */
package app.analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvelor.xingkong.utils.ttad.SplashColdAdActivity;
import com.belvelor.xingkong.utils.ttad.SplashHotAdActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks{
    private Map<String,String> pageNames = new HashMap<>();
    private AtomicInteger activeCount = new AtomicInteger(0);
    /**
     * Starts at 0, so the first start after launch sees an elapsed time far above ten minutes and
     * launches the hot splash, unless that activity is itself one of the splash classes.
     */
    private long lastBackgroundTime = 0L; // 上次进入后台的时间

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        Log.e("RuntimeActivityCallback", "onActivityStarted: " + activity.getClass().getSimpleName());
        boolean isColdAd = activity instanceof SplashColdAdActivity;
        boolean isHotAd = activity instanceof SplashHotAdActivity;
        if (activeCount.get() == 0) {
            long elapsed = System.currentTimeMillis() - lastBackgroundTime;
            // 10*60*1000 = 600000 ms. Splash activities are exempt, so returning onto a splash
            // screen does not stack a second one.
            if (elapsed > 10*60*1000 && !isColdAd && !isHotAd) {
                SplashHotAdActivity.startHotSplash(activity);
            }
        }
        activeCount.getAndAdd(1);

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        if (activity instanceof PageNamed) {
            String pageName = ((PageNamed)activity).getPageName();
            EventTracker.trackShow(pageName);
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        Log.e("RuntimeActivityCallback", "onActivityStopped: " + activity.getClass().getSimpleName());
        activeCount.getAndDecrement();
        if(activeCount.get() == 0) {
            lastBackgroundTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }
}
