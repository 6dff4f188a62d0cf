/*
 * Singleton that wraps the blocking locate of an AMap helper in an RxJava Observable, with a
 * location permission check and a permission dialog builder. observeLocation defers the work to
 * subscription. locateAndEmit builds the helper on first use and blocks in locateSync. It then
 * emits the fix and completes, or fails with a LocationException whose type depends on whether
 * system location is off. Because the locate blocks for up to about 10 seconds, subscribers should
 * subscribe off the main thread.
 */
package com.valrodor.weather.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.valrodor.weather.R;
import com.valrodor.weather.WeatherApplication;
import com.valrodor.weather.common.ColorUtils;
import com.valrodor.weather.log.AppLogger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import flyme.support.v7.app.AlertDialog;

public final class LocationManager {

    private static LocationManager instance;

    private LocationManager() {

    }

    /**
     * Creation happens under the class lock; the inner block re-enters the same lock.
     */
    public static LocationManager getInstance() {
        synchronized (LocationManager.class) {
            if (instance == null) {
                synchronized (LocationManager.class) {
                    instance = new LocationManager();
                }
            }
            return instance;
        }
    }

    public static AlertDialog createPermissionDialog(Context context, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        // Dialogs need an Activity, so for any other context this returns null and callers must
        // check for it.
        if (!(context instanceof Activity)) {
            return null;
        }

        return new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(context.getString(R.string.permission_title_location_permission))
                .setMessage(context.getString(R.string.permission_text_location_permission))
                .setNegativeButton(android.R.string.cancel, negativeListener)
                .setPositiveButton(R.string.setting_title, positiveListener)
                .create();
    }

    public static boolean hasLocationPermission(Context context) {
        // Only fine location is checked; coarse permission alone returns false.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private BaseLocationHelper helper;

    private void locateAndEmit(final ObservableEmitter<AMapLocation> emitter) throws Exception {
        if (helper == null) {
            // Built once with the application context and then reused, so its cached fix answers
            // subscriptions made within 60 s of it.
            helper = new AmapLocationHelper(WeatherApplication.getInstance());
        }

        AMapLocation aMapLocation = helper.locateSync();

        if (aMapLocation == null) {
            synchronized (LocationManager.class) {
                // With no fix, switched-off location services give ERROR_LOCATION_DISABLE, and
                // every other case gives ERROR_FORBIDE_LOCATION.
                if (!ColorUtils.isLocationEnabled(WeatherApplication.getInstance())) {
                    emitter.onError(new LocationException(BaseLocationHelper.ERROR_LOCATION_DISABLE));
                    return;
                }
                emitter.onError(new LocationException(BaseLocationHelper.ERROR_FORBIDE_LOCATION));
                return;
            }
        } else {
            AppLogger.info("LocationManager", "Location: " + aMapLocation.getCity() + " " + aMapLocation.getCityCode());
        }

        // A fix also needs positive longitude and latitude; for example, longitude -0.1 ends in a
        // plain LocationException.
        if (aMapLocation != null && (aMapLocation.getLongitude() > 0 && aMapLocation.getLatitude() > 0)) {
            emitter.onNext(aMapLocation);
            emitter.onComplete();
        } else {
            emitter.onError(new LocationException());
        }
    }

    public Observable<AMapLocation> observeLocation() {
        // Each subscriber runs locateAndEmit on its subscribing thread, and anything it throws
        // reaches that subscriber's onError.
        return Observable.create(emitter -> locateAndEmit(emitter));
    }
}
