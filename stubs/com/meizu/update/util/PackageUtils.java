// Stand-in for the Meizu update SDK (com.meizu.update.util.PackageUtils): installed versions and the network kind.
package com.meizu.update.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

public class PackageUtils {
    /** The app's own version name. */
    public static String getSelfVersion(Context context) {
        return getPackageVersion(context, context.getPackageName());
    }

    /** The app's own version code; 0 if unknown. */
    public static long getSelfVersionCode(Context context) {
        PackageInfo info = packageInfo(context, context.getPackageName());
        if (info == null) {
            return 0;
        }
        return Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode;
    }

    /** The version name of an installed package; null if it is not installed. */
    public static String getPackageVersion(Context context, String packageName) {
        PackageInfo info = packageInfo(context, packageName);
        return info == null ? null : info.versionName;
    }

    public static boolean isWifiActive(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static PackageInfo packageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
