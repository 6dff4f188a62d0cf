// Stand-in for the Umeng common SDK (com.umeng.commonsdk.UMConfigure), which no registry serves.
// init only records the configuration; events go to com.umeng.analytics.MobclickAgent, which keeps them in memory.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    /** True once init has run. */
    public static boolean isInit = false;

    private static boolean logEnabled;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /**
     * Umeng starts its SDK with these; here they are only logged or dropped.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        isInit = true;
        if (logEnabled) {
            Log.i("UMConfigure", "init appKey=" + appKey + " channel=" + channel + " deviceType=" + deviceType);
        }
    }
}
