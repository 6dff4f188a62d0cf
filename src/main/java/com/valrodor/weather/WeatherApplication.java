/*
 * Starts the app process. onCreate sets up storage, rendering, Rx error logging, the device id and
 * activity tracking. It then runs the permission-gated setup at once, or defers it to a
 * NotificationPermission listener until a later change reports granted. A flag guards
 * initAfterPermission, so the immediate and deferred paths together run it at most once. The
 * widget refresh and the routing and lifecycle monitoring run on every start whatever the
 * permission state. getInstance exposes the object stored in onCreate.
 */
package com.valrodor.weather;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.fm.sdk.deviceid.DeviceId;
import com.meizu.common.renderer.effect.GLRenderer;
import com.tencent.mmkv.MMKV;
import com.valrodor.weather.analytics.UsageStatsHelper;
import com.valrodor.weather.appWidget.handle.WidgetActionHandler;
import com.valrodor.weather.common.BatteryWhitelist;
import com.valrodor.weather.common.ThemeColors;
import com.valrodor.weather.thread.NamedThreadFactory;
import com.valrodor.weather.hf.ScenicHomeActivity;
import com.valrodor.weather.perf.PerfSdkManager;

import flyme.support.v7.widget.ViewUtils;

import java.util.LinkedList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class WeatherApplication extends Application {
    private static WeatherApplication instance;
    /**
     * Set by the first call of initAfterPermission. Later calls see it and return at once.
     */
    private boolean initialized = false;
    private ActivityTracker activityTracker;

    // 类加载时创建线程池（未保留引用）
    static {
        new ThreadPoolExecutor(8, 8,
                0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), new NamedThreadFactory("thread-pool", 10));
    }

     /**
     * 获取对应进程的名字.
     */
     private String getCurrentProcessName () {
         // Walks the running processes for this pid. When none matches it returns "", which never
         // equals the package name, so the main-process-only call in initAfterPermission is
         // skipped.
         int pid = android.os.Process. myPid();
         ActivityManager manager = (ActivityManager) getApplicationContext().getSystemService(Context. ACTIVITY_SERVICE);
         String processName = "";
         for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
             if (pid == process.pid) {
                 processName = process.processName;
             }
         }
         return processName;
     }

     /**
      * Returns null until onCreate has stored the instance. NotificationPermission and
      * WidgetActionHandler call this, so they rely on onCreate having run first.
      */
     public static synchronized WeatherApplication getInstance () {
         return instance ;
     }

     private void initAfterPermission () {
         if (initialized) {
             return;
         }
         // The flag is set before any work, so a listener that fires again after setup has started
         // returns immediately.
         initialized = true;

         UsageStatsHelper.preload();

         d.c.a.a_2.f(this);

         // The call below runs only in the process whose name equals the package name, not in
         // secondary processes of the app.
         boolean isMainProcess = getCurrentProcessName().equals(getPackageName());
         if (isMainProcess) {
             d.d.a.a_2.b().c(WeatherApplication.this, "YOUR_APP_KEY", false);
         }

         ThemeColors.getInstance().preloadColors(this);

         PerfSdkManager.init(this);

         UsageStatsHelper.init(this);
     }

    private void initMonitoring() {
         com.alibaba.android.arouter.launcher.ARouter.init(this);
         // 注册所有Activity的生命周期回调
         registerActivityLifecycleCallbacks(new app.analytics.AppLifecycleTracker());
     }
     @Override
     public void onCreate () {
         super. onCreate();
         ViewUtils.init();
         MMKV.initialize(this);
         // Stored before NotificationPermission and WidgetActionHandler are used below, because
         // both read WeatherApplication.getInstance() when they notify or refresh.
         instance = this;

         GLRenderer. initialize(this, true);

         // 设置全局异常处理，打印异常
         io.reactivex.plugins.RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);

         DeviceId. init(this);
         registerActivityLifecycleCallbacks(activityTracker  = new ActivityTracker());
         BatteryWhitelist.addToPowerWhitelist(getPackageName());

         //如果尚未授权，则监听授权变化
         if (NotificationPermission.getInstance().isGranted()) {
             initAfterPermission();
         } else {
             // Without permission, setup waits for a listener that runs initAfterPermission on the
             // first change reported as granted. The listener stays registered afterwards.
             NotificationPermission. getInstance()
                     .addListener(new NotificationPermission. PermissionListener() {
                         @Override
                         public void onPermissionChanged(Context context, boolean granted) {
                             if (granted) {
                                 initAfterPermission();
                             }
                         }
                     });
         }

         // Runs even without permission, because refreshWidgets then only logs and returns. This
         // first use also builds WidgetActionHandler, which registers its own listeners.
         WidgetActionHandler.getInstance().refreshWidgets(this, true);
         initMonitoring();
     }

     @Override
     public void onTerminate () {
         super. onTerminate();
     }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Passes the same trim level on to Glide's memory caches.
        com.bumptech.glide.Glide.get(this).onTrimMemory(level);
    }

    /**
     * Tracks every activity of the process and keeps at most two ScenicHomeActivity instances
     * alive.
     */
    private static class ActivityTracker implements Application.ActivityLifecycleCallbacks {

        /**
         * Activities are added on create and removed on destroy, so the list holds those not yet
         * destroyed, oldest first.
         */
        private final LinkedList<Activity> activities  = new LinkedList<>();
        private int startedActivityCount ;

        @Override
        public void onActivityCreated (Activity activity , Bundle savedInstanceState) {
            if (activity != null) {
                activities.add(activity);
            }
            // When a third home activity appears, the oldest one is finished. For example, with A
            // and B alive and C new, the filtered list is [A, B, C], its size 3 exceeds 2, and
            // A.finish() is called. A leaves the list only when its onActivityDestroyed arrives.
            if (activity instanceof ScenicHomeActivity) {
                LinkedList<Activity> list = new LinkedList<>();
                for (Activity a : activities) {
                    if (a instanceof ScenicHomeActivity) {
                        list.add(a);
                    }
                }
                if (list.size() > 2) {
                    Activity finish = list.get(0);
                    if (finish != null) {
                        finish.finish();
                    }
                }
            }
        }

        @Override
        public void onActivityStarted (Activity activity) {
            // Rises on start and falls on stop, so it counts activities currently started.
            startedActivityCount++;
        }

        @Override
        public void onActivityResumed (Activity activity) {

        }

        @Override
        public void onActivityPaused (Activity activity) {

        }

        @Override
        public void onActivityStopped (Activity activity) {
            startedActivityCount--;
        }

        @Override
        public void onActivitySaveInstanceState (Activity activity , Bundle outState) {

        }

        @Override
        public void onActivityDestroyed (Activity activity) {
            if (activity != null) {
                activities.remove(activity);
            }
        }
    }
}
