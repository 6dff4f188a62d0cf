/*
 * Holds app-wide constants: a data directory under external storage, and the key passed to
 * UsageStatsProxy3.init, both set when the class first loads.
 */
package com.valrodor.weather.common;

import android.os.Environment;

public class AppConfig {
    public static final String baseDir = Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.valrodor.weather/";
    public static String secretKey;

    static {
        String tempImageDir = baseDir + "TempImage/";
        secretKey = "YOUR_MEIZU_STATS_APP_KEY";
    }
}
