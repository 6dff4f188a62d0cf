// Stand-in for the Meizu usage-stats SDK (com.meizu.statsapp.v3.lib.plugin.sdk.UmidFetcher): the app install's stats id (UMID).
// The vendor's id server is not used: the id is generated once and kept in preferences.
package com.meizu.statsapp.v3.lib.plugin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UmidFetcher {
    private static final String KEY_UMID = "umid";
    private static UmidFetcher instance;

    private final SharedPreferences prefs;

    private UmidFetcher(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("statsapp_umid", Context.MODE_PRIVATE);
    }

    public static synchronized UmidFetcher getInstance(Context context) {
        if (instance == null) {
            instance = new UmidFetcher(context);
        }
        return instance;
    }

    /** The stored UMID, or null when none was made yet. */
    public String readUmidFromLocal() {
        return prefs.getString(KEY_UMID, null);
    }

    /** The stored UMID, made and stored first if there is none. */
    public synchronized String fetchOrRequestUMID() {
        String umid = readUmidFromLocal();
        if (umid == null) {
            umid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_UMID, umid).apply();
        }
        return umid;
    }
}
