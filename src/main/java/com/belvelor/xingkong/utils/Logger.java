package com.belvelor.xingkong.utils;

import android.util.Log;

/**
 * Info-level log lines under one tag.
 */
public class Logger {

    private static final String TAG = "Logger";

    public static void info(String msg) {
        Log.i(TAG, msg);
    }
}
