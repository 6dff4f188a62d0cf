/*
 * Wraps the process-wide default MMKV store in typed static getters and setters. Each call fetches
 * the default instance and throws NullPointerException if it is null, so MMKV must be set up
 * before any call.
 */
package com.valrodor.weather.common;

import com.tencent.mmkv.MMKV;

import java.util.Objects;

public class KvStore {

    /**
     * Returns defValue when the key is absent.
     */
    public static boolean getBoolean3(String key, boolean defValue) {
        MMKV mmkv = MMKV.defaultMMKV();
        Objects.requireNonNull(mmkv);
        return mmkv.getBoolean(key, defValue);
    }

    public static int getInt3(String key, int defValue) {
        MMKV mmkv = MMKV.defaultMMKV();
        Objects.requireNonNull(mmkv);
        return mmkv.getInt(key, defValue);
    }

    public static long getLong3(String key, long defValue) {
        MMKV mmkv = MMKV.defaultMMKV();
        Objects.requireNonNull(mmkv);
        return mmkv.getLong(key, defValue);
    }

    public static String getString3(String key, String defValue) {
        MMKV mmkv = MMKV.defaultMMKV();
        Objects.requireNonNull(mmkv);
        return mmkv.getString(key, defValue);
    }

    /**
     * Writes go straight to the store with no separate commit step.
     */
    public static void putInt2(String key, int value) {
        MMKV mmkv = MMKV.defaultMMKV();
        Objects.requireNonNull(mmkv);
        mmkv.putInt(key, value);
    }

    public static void putLong2(String key, long value) {
        MMKV mmkv = MMKV.defaultMMKV();
        Objects.requireNonNull(mmkv);
        mmkv.putLong(key, value);
    }

    public static void putString2(String key, String value) {
        MMKV mmkv = MMKV.defaultMMKV();
        Objects.requireNonNull(mmkv);
        mmkv.putString(key, value);
    }

    public static void putBoolean2(String key, boolean value) {
        MMKV mmkv = MMKV.defaultMMKV();
        Objects.requireNonNull(mmkv);
        mmkv.putBoolean(key, value);
    }

    /**
     * getInt and putInt are plain aliases of getInt3 and putInt2 and use the same keys, so values
     * written through either pair are visible to both.
     */
    public static int getInt(String key, int defValue) {
        return getInt3(key, defValue);
    }

    public static void putInt(String key, int value) {
        putInt2(key, value);
    }
}
