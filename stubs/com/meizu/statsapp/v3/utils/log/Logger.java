// Stand-in for the Meizu usage-stats SDK (com.meizu.statsapp.v3.utils.log.Logger): its log, handed on to android.util.Log.
package com.meizu.statsapp.v3.utils.log;

import android.util.Log;

public class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
