/*
 * Prepares the process-wide state that the real application's start-up reads, then hands over to
 * WeatherApplication.onCreate. It starts the shared test server, fills in the running-process
 * list, installs a new WorkManager and resets ARouter, in that order. Each of these must be in
 * place before the super call, because the super call reads them.
 */
package com.valrodor.weather;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.os.Process;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

/**
 * Robolectric takes this class in place of WeatherApplication (Test + its name). It initialises WorkManager
 * first, as WorkManagerInitializer does on a device before Application.onCreate (Robolectric runs no
 * manifest provider before it), replacing the instance a previous test's application left behind.
 */
public class TestWeatherApplication extends WeatherApplication {
    @Override
    public void onCreate() {
        // The server every API call of the app reaches, set before any client is built.
        TestServer.get();
        // The app's own process, as the system lists it (the app's main-process check reads it).
        shadowOf((ActivityManager) getSystemService(ACTIVITY_SERVICE)).setProcesses(java.util.Collections.singletonList(
                new ActivityManager.RunningAppProcessInfo(getPackageName(), Process.myPid(), null)));
        // Dropping the instance that an earlier test's application left behind lets initialize
        // bind WorkManager to this application.
        WorkManagerImpl.setDelegate(null);
        WorkManager.initialize(this, new Configuration.Builder().build());
        try {
            // ARouter keeps its init (and the application it routes from) in statics; a new
            // application starts it again, as a new process would.
            com.alibaba.android.arouter.launcher.ARouter.getInstance().destroy();
        } catch (com.alibaba.android.arouter.exception.InitException notStartedYet) {
            // first application in this sandbox
        }
        // Runs last, so the real start-up sees the server property, the process list, a new
        // WorkManager and an ARouter that has not yet been started.
        super.onCreate();
    }
}
