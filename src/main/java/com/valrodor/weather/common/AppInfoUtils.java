/*
 * Reads an installed package's manifest meta-data bundle, used by the analytics channel lookup.
 */
package com.valrodor.weather.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

public class AppInfoUtils {
    /**
     * Returns null when the context is null, the package is not found, or the package declares no
     * meta-data, so callers must check the result before reading keys.
     */
    public static Bundle getMetaData(Context context, String pkgName) {
        Bundle metaData = null;
        if(context != null) {
            PackageManager packageManager = context.getPackageManager();
            try {
                ApplicationInfo packageInfo = packageManager.getApplicationInfo(
                        pkgName, PackageManager.GET_META_DATA);
                metaData = packageInfo.metaData;
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("AppInfoUtils", "video onCreate NameNotFoundException: " + e);
            }
        }
        return metaData;
    }
}
