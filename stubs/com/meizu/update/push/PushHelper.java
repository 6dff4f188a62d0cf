// Stand-in for the Meizu update SDK (com.meizu.update.push.PushHelper): remembers the version the user
// declined, so that an update push for it is not offered again.
package com.meizu.update.push;

import android.content.Context;
import android.content.SharedPreferences;

public class PushHelper {
    private static final String KEY_DECLINED = "declined_version";

    public static void onUpdateDeclined(Context context, String versionName) {
        prefs(context).edit().putString(KEY_DECLINED, versionName).apply();
    }

    public static boolean isDeclined(Context context, String versionName) {
        return versionName != null && versionName.equals(prefs(context).getString(KEY_DECLINED, null));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("mz_update_push", Context.MODE_PRIVATE);
    }
}
