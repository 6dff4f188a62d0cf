package com.valrodor.weather;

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
        WorkManagerImpl.setDelegate(null);
        WorkManager.initialize(this, new Configuration.Builder().build());
        super.onCreate();
    }
}
