/*
 * Answers whether a network is connected by asking DeviceInfo.
 */
package com.valrodor.weather.common;

import android.content.Context;

/**
 * Network state for the web pages: whether a connected network is there now.
 */
public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        return DeviceInfo.isNetworkConnected(context);
    }
}
