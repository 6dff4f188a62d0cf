package com.valrodor.weather.push;

import com.valrodor.weather.common.KvStore;

/**
 * Push state is kept in KvStore. When unset, the id defaults to an empty string and the subscribed
 * flag to false.
 */
public class PushSettings {

    public static String getPushId() {
        return KvStore.getString3("KEY_PUSH_ID", "");
    }

    public static void savePushId(String id) {
        KvStore.putString2("KEY_PUSH_ID", id);
    }

    public static boolean isSubscribed() {
        return KvStore.getBoolean3("subscribe", false);
    }

    public static void setSubscribed(boolean sub) {
        KvStore.putBoolean2("subscribe", sub);
    }

    /**
     * Whether the server holds the current warning cities; the same flag as the subscription.
     */
    public static void setSynced(boolean synced) {
        setSubscribed(synced);
    }
}
