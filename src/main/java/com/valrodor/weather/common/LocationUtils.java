/*
 * Wraps the system location switch: it reads whether location is on and opens the settings page
 * where the user can change it.
 */
package com.valrodor.weather.common;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.core.location.LocationManagerCompat;

/**
 * The system location switch: whether it is on, and the settings page that turns it on.
 */
public class LocationUtils {

    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing location service counts as location being off.
        return manager != null && LocationManagerCompat.isLocationEnabled(manager);
    }

    /**
     * Opens the system location settings. Returns false when no screen could be started, so the
     * caller can tell the user to do it by hand.
     */
    public static boolean openLocationSettings(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            if (!(context instanceof android.app.Activity)) {
                // Starting an activity from a context that is not an activity requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            // Any failure, such as no settings screen being found on the device, returns false.
            return false;
        }
    }
}
