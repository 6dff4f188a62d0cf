/*
 * Gives static access to the running application object as a Context. Every method repeats the
 * WeatherApplication.getInstance() lookup, so nothing is cached here.
 */
package app.core.base;

import android.content.Context;

import com.valrodor.weather.WeatherApplication;

/**
 * Application-wide Context for the weather screens. The context is the running application
 * object; the SDK counts as initialized once that application exists.
 */
public final class AppContext {

    private AppContext() {
    }

    public static Context getContext() {
        return WeatherApplication.getInstance();
    }

    public static Context getInstance() {
        return getContext();
    }

    /**
     * Uses the same lookup as getContext, so it is true exactly when getContext would return
     * non-null.
     */
    public static boolean isInitialized() {
        return getContext() != null;
    }
}
