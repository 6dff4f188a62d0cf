// Stand-in for com.amap.api.location.AMapLocationClient (AMap location SDK, not served).
// It hands on to Android's LocationManager: startLocation delivers the newest last known fix of the
// providers the mode allows (network for Battery_Saving, GPS for Device_Sensors, both otherwise), or
// else waits for the next fix the platform reports. Addresses come from the platform's Geocoder.
// Without a permitted, enabled provider it delivers a location without coordinates (0, 0), which is
// how the SDK reports a failed fix.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {

    private final Context context;
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (option.isOnceLocation()) {
                stopLocation();
            }
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The key AMap's servers check; no AMap server is asked here. */
    public static void setApiKey(String key) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        List<String> providers = providers();
        Location newest = null;
        for (String provider : providers) {
            try {
                Location fix = locationManager.getLastKnownLocation(provider);
                if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                    newest = fix;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // No permission for, or no such, provider: try the next one.
            }
        }
        if (newest != null && option.isOnceLocation()) {
            deliver(newest);
            return;
        }
        boolean listening = false;
        for (String provider : providers) {
            try {
                // Asks for every platform fix with no minimum time or distance; the AMap SDK
                // instead spaces continuous fixes by the option's interval, which this option
                // lacks.
                locationManager.requestLocationUpdates(provider, 0L, 0f, platformListener, Looper.getMainLooper());
                listening = true;
            } catch (SecurityException | IllegalArgumentException e) {
                // No permission for, or no such, provider: try the next one.
            }
        }
        started = listening;
        if (newest != null) {
            deliver(newest);
        } else if (!listening) {
            deliver(null);
        }
    }

    public void stopLocation() {
        if (started) {
            locationManager.removeUpdates(platformListener);
            started = false;
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private List<String> providers() {
        List<String> providers = new ArrayList<>();
        if (locationManager == null) {
            return providers;
        }
        AMapLocationClientOption.AMapLocationMode mode = option.getLocationMode();
        if (mode != AMapLocationClientOption.AMapLocationMode.Device_Sensors) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        if (mode != AMapLocationClientOption.AMapLocationMode.Battery_Saving) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        List<String> enabled = new ArrayList<>();
        for (String provider : providers) {
            try {
                if (locationManager.isProviderEnabled(provider)) {
                    enabled.add(provider);
                }
            } catch (IllegalArgumentException e) {
                // Unknown provider on this device.
            }
        }
        return enabled;
    }

    private void deliver(Location fix) {
        // A failed fix here is only a location without coordinates and nothing else in it marks
        // the failure, while the AMap SDK sets an error code on the location it delivers.
        final AMapLocation location = fix != null ? new AMapLocation(fix) : new AMapLocation("");
        if (fix != null && Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    location.setAddress(addresses.get(0));
                }
            } catch (Exception e) {
                // No address for this fix: the coordinates alone are delivered.
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }
}
