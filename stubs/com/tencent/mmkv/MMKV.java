// Stand-in for com.tencent.mmkv.MMKV (its native library does not load on the JVM or under
// Robolectric). The default instance hands on to one SharedPreferences file of the app.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {

    private static final String DEFAULT_ID = "mmkv.default";
    private static Context appContext;
    private static MMKV defaultInstance;

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** Returns the folder the stores live in, as MMKV does. */
    public static String initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return appContext.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    /** Null until initialize has been called. */
    public static synchronized MMKV defaultMMKV() {
        // Real MMKV throws IllegalStateException here when initialize has not run, while this stub
        // returns null.
        if (appContext == null) {
            return null;
        }
        if (defaultInstance == null) {
            defaultInstance = new MMKV(appContext.getSharedPreferences(DEFAULT_ID, Context.MODE_PRIVATE));
        }
        return defaultInstance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    /**
     * Real MMKV returns itself from the put methods, while this stub returns the editor of its
     * backing SharedPreferences file.
     */
    public SharedPreferences.Editor putBoolean(String key, boolean value) {
        return apply(prefs.edit().putBoolean(key, value));
    }

    public SharedPreferences.Editor putInt(String key, int value) {
        return apply(prefs.edit().putInt(key, value));
    }

    public SharedPreferences.Editor putLong(String key, long value) {
        return apply(prefs.edit().putLong(key, value));
    }

    public SharedPreferences.Editor putString(String key, String value) {
        return apply(prefs.edit().putString(key, value));
    }

    // MMKV writes at once; apply() makes the value visible to readers at once too.
    private static SharedPreferences.Editor apply(SharedPreferences.Editor editor) {
        editor.apply();
        return editor;
    }
}
