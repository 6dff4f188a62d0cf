/*
 * Static helpers that read device identifiers. OAID, IMEI, MAID and the serial are cached in
 * static fields after a non-empty read, and an empty cache makes the next call look again. VAID,
 * OAID and AAID come from the IdentityManager singleton, which init hands the context to. The
 * fallbacks are SonyIdProvider for OAID on Sony devices, TelephonyManager for IMEI and the
 * ro.serialno system property for the serial.
 */
package com.fm.sdk.deviceid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Method;

import device.identity.provider.impl.IdentityManager;
import device.identity.provider.impl.ImeiProvider;
import device.identity.provider.impl.MaidProvider;
import device.identity.provider.impl.SonyIdProvider;

public class DeviceId {

    public static String serialNumber;
    public static String oaid;
    public static String imei;
    public static String maid;

    public static String getVaid(Context context) {
        return IdentityManager.getInstance().getVaid();
    }

    public static String getOaid(Context context) {
        if (TextUtils.isEmpty(oaid)) {
            oaid = IdentityManager.getInstance().getOaid();
        }

        if (TextUtils.isEmpty(oaid)) {
            if ("sony".equalsIgnoreCase(Build.BRAND)) {
                oaid = SonyIdProvider.getOaid(context);
            }
        }

        return oaid;
    }

    public static String getAaid(Context context) {
        return IdentityManager.getInstance().getAaid();
    }

    /**
     * Read from Settings.System on every call and never cached.
     */
    public static String getAndroidId(Context context) {
        return Settings.System.getString(context.getContentResolver(), "android_id");
    }

    /**
     * A value from TelephonyManager is returned without being stored in imei, so the next call
     * repeats the lookup. Any exception, such as a missing permission, falls through to the cached
     * value.
     */
    public static String getImei(Context context) {
        if (TextUtils.isEmpty(imei)) {
            imei = ImeiProvider.getImei(context);
            if (TextUtils.isEmpty(imei)) {
                try {
                    TelephonyManager tm = (TelephonyManager) context
                            .getSystemService(Context.TELEPHONY_SERVICE);
                    // getImei exists from API 26 (O); getDeviceId serves older releases.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        return tm.getImei();
                    } else {
                        return tm.getDeviceId();
                    }
                } catch (Exception e) {
                    //ignore
                }
            }
        }
        return imei;
    }

    @SuppressLint("NewApi")
    public static String getMaid(Context context) {
        if (TextUtils.isEmpty(maid)) {
            maid = MaidProvider.getMaid(context);
        }
        return maid;
    }

    public static String getSn() {
        if (!TextUtils.isEmpty(serialNumber)) {
            return serialNumber;
        } else {
            try {
                // Build.getSerial exists from API 26. Any exception is swallowed and leaves
                // serialNumber as last set, possibly null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    serialNumber = Build.getSerial();
                } else {
                    serialNumber = Build.SERIAL;
                }

                if (TextUtils.isEmpty(serialNumber)) {
                    // Reads ro.serialno through reflection on SystemProperties.get; because the
                    // method is static, the receiver passed to invoke is ignored.
                    Class<?> clazz = Class.forName("android.os.SystemProperties");
                    Method getMethod = clazz.getMethod("get", String.class);
                    serialNumber = (String) getMethod.invoke(clazz, "ro.serialno");
                }
            } catch (Exception e) {
                //ignore
            }
        }
        return serialNumber;
    }

    public static void init(Context context) {
        IdentityManager.getInstance().init(context);
    }
}
