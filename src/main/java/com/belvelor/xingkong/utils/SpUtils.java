/*
 * Reads and writes app settings in one private SharedPreferences file, "hfxtxk.cfg". The typed
 * getters and put methods at the bottom do the file access, and the named methods above fix a key
 * and default for each setting. Ad lists are stored as JSON strings and parsed back into bean
 * lists, the city id falls back to AppConstants.defaultCityId, and a random virtual id is created
 * and saved on first read. Writes use commit, so they are on disk before the call returns.
 */
package com.belvelor.xingkong.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.belvelor.xingkong.moduel.mvp.bean.response.AdCloudResponse;
import app.core.base.AppContext;
import weather.sdk.core.config.AppConstants;

import java.util.List;
import java.util.UUID;

public class SpUtils {

    /**
     * Returns null when nothing is stored under the key or the stored string is empty; otherwise
     * JsonUtils parses the JSON array into beans.
     */
    public static List<AdCloudResponse.DspInfosBean> getDspInfos(Context context) {
        String json = getString(context, "AD_CLOUDRESPONSE_KEY");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return JsonUtils.listFromJsonArray(json , AdCloudResponse.DspInfosBean.class);
    }

    /**
     * Same as getDspInfos but under its own key, so the two lists never overwrite each other.
     */
    public static List<AdCloudResponse.SourceInfosBean> getSourceInfos(Context context) {
        String json = getString(context, "AD_init_CLOUDRESPONSE_KEY");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return JsonUtils.listFromJsonArray(json , AdCloudResponse.SourceInfosBean.class);
    }

    public static void saveDspInfos(Context context, List<AdCloudResponse.DspInfosBean> dspInfos) {
        // If toJsonSafe gives null, SharedPreferences treats putString with a null value like
        // remove, and getDspInfos then returns null.
        putString(context, "AD_CLOUDRESPONSE_KEY", JsonUtils.toJsonSafe(dspInfos));
    }

    public static void saveSourceInfos(Context context, List<AdCloudResponse.SourceInfosBean> sourceInfosBeans) {
        putString(context, "AD_init_CLOUDRESPONSE_KEY", JsonUtils.toJsonSafe(sourceInfosBeans));
    }

    public static int getCityId(Context context) {
        return getInt(context, "city_id_key", AppConstants.defaultCityId);
    }

    public static void saveCityId(Context context, int cityId) {
        putInt(context, "city_id_key", cityId);
    }

    public static void saveCityArea(Context context, String cityArea) {
        putString(context, "city_area", cityArea);
    }

    /**
     * Uses the application context from AppContext rather than a caller's context, so it can be
     * called without one.
     */
    public static void saveNightMode(boolean isNight) {
        putBoolean(AppContext.getContext(), "mz_night_model", isNight);
    }

    public static boolean isNightMode() {
        return getBoolean(AppContext.getContext(), "mz_night_model", false);
    }

    /**
     * The first call with no stored id creates a UUID and saves it, so later calls return that
     * same string until the preferences are cleared.
     */
    public static String getVirtualId() {
        String virtualId = getString(AppContext.getContext(), "StringVirtualIDTag");
        if (TextUtils.isEmpty(virtualId)) {
            virtualId = createVirtualId();
        }
        return virtualId;
    }

    private static String createVirtualId() {
        String virtualId = UUID.randomUUID().toString();
        putString(AppContext.getContext(), "StringVirtualIDTag", virtualId);
        return virtualId;
    }

    public static String getToken(Context context) {
        return getString(context, "token_key");
    }

    public static void saveToken(Context context, String token) {
        putString(context, "token_key", token);
    }

    /**
     * Returns null for a missing key; unlike the put methods, the getters do not check context for
     * null.
     */
    public static String getString(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("hfxtxk.cfg", Context.MODE_PRIVATE);
        return sp.getString(key, null);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        SharedPreferences sp = context.getSharedPreferences("hfxtxk.cfg", Context.MODE_PRIVATE);
        return sp.getBoolean(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        SharedPreferences sp = context.getSharedPreferences("hfxtxk.cfg", Context.MODE_PRIVATE);
        return sp.getInt(key, defaultValue);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        SharedPreferences sp = context.getSharedPreferences("hfxtxk.cfg", Context.MODE_PRIVATE);
        return sp.getLong(key, defaultValue);
    }

    /**
     * Copies the stored "UID" long into the shared AppConstants.uid field, using 0 when none is
     * stored; it must run before code reads that field.
     */
    public static void loadUid(Context context){
        AppConstants.uid = SpUtils.getLong(context, "UID", 0);
    }

    public static void putString(Context context, String key, String value) {
        // A null context makes the write a silent no-op rather than an exception.
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("hfxtxk.cfg", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("hfxtxk.cfg", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void putInt(Context context, String key, int value) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("hfxtxk.cfg", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.commit();
    }
}
