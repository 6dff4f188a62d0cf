/*
 * Tries, through reflection on hidden platform classes, to add a package to the device-idle
 * power-save whitelist, and caps the number of attempts with a counter kept in KvStore.
 */
package com.valrodor.weather.common;

import android.os.IBinder;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * 电量的白名单
 */

public class BatteryWhitelist {
    /**
     * The counter under "deviceidle" limits tries to three across launches: each failure stores
     * the incremented count, and success stores maxCount so later calls stop. Example: stored 2,
     * the call fails, 3 is saved, and every later call returns at once.
     */
    public static void addToPowerWhitelist(String pkgName) {
        int maxCount = 3;
        int alreadyTryCount = KvStore.getInt3("deviceidle", 0);
        if (alreadyTryCount >= maxCount) {
            return;
        }
        alreadyTryCount++;
        try {
            Class<?> clss = Class.forName("android.os.IDeviceIdleController$Stub");
            Method asInterface = clss.getMethod("asInterface", new Class[]{IBinder.class});
            asInterface.setAccessible(true);

            Class<?> ServiceManager = Class.forName("android.os.ServiceManager");
            Method getService = ServiceManager.getMethod("getService", new Class[]{String.class});
            getService.setAccessible(true);

            IBinder iBinder = (IBinder) getService.invoke(null, new Object[]{"deviceidle"});
            Object iDeviceIdleController = asInterface.invoke(null, new Object[]{iBinder});
            Method addPowerSaveWhitelistApp = iDeviceIdleController.getClass().
                    getDeclaredMethod("addPowerSaveWhitelistApp", new Class[]{String.class});
            addPowerSaveWhitelistApp.setAccessible(true);
            // Any step that throws, such as a missing class or a call the system rejects, lands in
            // the catch and consumes one attempt.
            addPowerSaveWhitelistApp.invoke(iDeviceIdleController, new Object[]{pkgName});
            KvStore.putInt2("deviceidle", maxCount);
            Log.i("AddWhiteDemo1", "成功设置到白名单");
        } catch (Exception e) {
            e.printStackTrace();
            KvStore.putInt2("deviceidle", alreadyTryCount);
            Log.i("AddWhiteDemo1", "异常: " + e.getMessage());
        }
    }

}
