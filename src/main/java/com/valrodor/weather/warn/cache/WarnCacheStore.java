/*
 * Stores per-city warning state in KvStore under keys built from the city ID: a sent-warnings JSON
 * array, read back with "[]" as the default, and a separately written warning key string.
 */
package com.valrodor.weather.warn.cache;

import com.valrodor.weather.common.KvStore;

public class WarnCacheStore {
    public static String getWarnCache(String cityID) {
        // A missing entry yields the text of an empty JSON array, so callers can parse the result
        // directly.
        String warnCache = KvStore.getString3(String.format("city_sent_warn_%s",cityID), "[]");
        return warnCache;
    }

    public static void saveWarnData(String cityID, String value) {
        KvStore.putString2(String.format("city_sent_warn_%s",cityID), value);
    }

    /**
     * Writes under a different key from saveWarnData, so the two values never overwrite each
     * other.
     */
    public static void saveWarnKey(String cityID, String value) {
        KvStore.putString2(String.format("city_warn_key_%s", cityID), value);
    }
}
