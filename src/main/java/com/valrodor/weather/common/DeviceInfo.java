/*
 * Collects device, network and app facts as static lookups: build fields, SIM operator,
 * identifiers from DeviceId, active network state and the app's version name. The identifier
 * methods return an empty string when DeviceId throws. The haptic-motor check caches its result in
 * static fields after the first reflective read.
 */
package com.valrodor.weather.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.fm.sdk.deviceid.DeviceId;

import java.lang.reflect.Field;

public class DeviceInfo {
    public static String getBuildDisplay() {
        return Build.DISPLAY;
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * Returns "" when the telephony service is unavailable; otherwise it returns whatever
     * getSimOperator gives.
     */
    public static String getSimOperator(Context context) {
        String simOperator = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            simOperator = telephonyManager.getSimOperator();
        }
        return simOperator;
    }

    /**
     * Any exception from DeviceId is swallowed, so callers see "" instead of a failure; getOaid
     * and getImei behave the same way.
     */
    public static String getAndroidId(Context context) {
        String androidId = "";
        try {
            androidId = DeviceId.getAndroidId(context);
        } catch (Exception e) {
            // Do nothing
        }
        return androidId;
    }

    public static String getOaid(Context context) {
        String oaid = "";
        try {
            oaid = DeviceId.getOaid(context);
        } catch (Exception e) {
            // Do nothing
        }
        return oaid;
    }

    public static String getImei(Context context) {
        String imei = "";
        try {
            imei = DeviceId.getImei(context);
        } catch (Exception e) {
            // Do nothing
        }
        return imei;
    }

    /**
     * Returns 0 when there is no connectivity service or no active network, which looks the same
     * as an unknown subtype reported by the network.
     */
    public static int getNetworkSubtype(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.getSubtype();
            }
        }
        return 0;
    }

    /**
     * True only when an active network exists and reports itself connected.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo networkinfo = cm.getActiveNetworkInfo();
            if (networkinfo != null && networkinfo.isConnected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks up the fixed app package rather than the context's own package; returns "" if the
     * package manager is null or the package is not found.
     */
    public static String getAppVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        if (packageManager != null) {
            try {
                packageInfo = packageManager.getPackageInfo("com.valrodor.weather", PackageManager.GET_CONFIGURATIONS);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return packageInfo == null ? "" : packageInfo.versionName;
    }

    /**
     * Cached result of hasHapticMotor, where null means not yet checked; the Field is kept so
     * later lookups skip Class.forName.
     */
    private static Boolean hapticMotor;
    private static Field flymeFeatureField;
    /**
     * The cache is set to false before the reflective read, so if the class or field is missing,
     * false is kept and the lookup is never retried. A found field is read as a static boolean.
     */
    public static boolean hasHapticMotor() {
        if (hapticMotor != null) {
            return hapticMotor.booleanValue();
        }
        hapticMotor = false;
        try {
            if (flymeFeatureField == null) {
                flymeFeatureField = Class.forName("flyme.config.FlymeFeature").getDeclaredField("SHELL_HAPTICFEEDBACK_MOTOR");
            }
            Field field = flymeFeatureField;
            hapticMotor = field.getBoolean(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hapticMotor;
    }

}
