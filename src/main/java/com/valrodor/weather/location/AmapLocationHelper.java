/*
 * Drives the AMap location client for the base helper's start and stop hooks. Starting lazily
 * builds a battery-saving, one-shot client, attaches the callback and starts it. Stopping stops
 * and destroys the client and drops it, so the next start builds a fresh one. The callback hands a
 * fix to handleLocation, and any other result is handed on as null, which the base class counts as
 * a failed request.
 */
package com.valrodor.weather.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;

public class AmapLocationHelper extends BaseLocationHelper {
    public com.amap.api.location.AMapLocationClient client;
    private Context appContext;

    public AmapLocationHelper(Context context) {
        super(context, 0);
        appContext = context.getApplicationContext();
        com.amap.api.location.AMapLocationClient
                .setApiKey("YOUR_AMAP_API_KEY");
    }

    @Override
    protected void onStartLocate() {
        // The client is only built when absent, so a start that follows a stop always gets a new
        // client with the same options.
        if (client == null) {
            client = new com.amap.api.location.AMapLocationClient(
                    appContext.getApplicationContext());
            AMapLocationClientOption clientOption = new AMapLocationClientOption();
            clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            clientOption.setOnceLocation(true);
            client.setLocationOption(clientOption);
            client.setLocationListener(new LocationCallback());
        }
        client.startLocation();
    }

    @Override
    protected void onStopLocate() {
        if (client != null) {
            client.stopLocation();
            client.onDestroy();
            client = null;
        }
    }

    public class LocationCallback implements com.amap.api.location.AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Only a positive latitude counts as a fix; a null result or a latitude of 0 or below
            // is passed on as null.
            if (aMapLocation != null && aMapLocation.getLatitude() > 0.0) {
                handleLocation(aMapLocation);
            } else {
                handleLocation(null);
            }
        }
    }
}
