// Stand-in for device.identity.provider.impl.IdentityManager (a vendor device-identifier SDK, not
// served). Like the device service it stands in for, it gives this installation its identifiers once
// (random UUIDs) and keeps them; they are null before init(Context).
package device.identity.provider.impl;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class IdentityManager {

    private static final String PREFS = "device_identity";
    private static IdentityManager instance;

    private String oaid;
    private String vaid;
    private String aaid;

    private IdentityManager() {
    }

    public static synchronized IdentityManager getInstance() {
        if (instance == null) {
            instance = new IdentityManager();
        }
        return instance;
    }

    public synchronized void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        oaid = idFor(prefs, "oaid");
        vaid = idFor(prefs, "vaid");
        aaid = idFor(prefs, "aaid");
    }

    private static String idFor(SharedPreferences prefs, String key) {
        String id = prefs.getString(key, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(key, id).apply();
        }
        return id;
    }

    public synchronized String getOaid() {
        return oaid;
    }

    public synchronized String getVaid() {
        return vaid;
    }

    public synchronized String getAaid() {
        return aaid;
    }
}
