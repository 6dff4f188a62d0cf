// Stand-in for the Meizu update SDK's facade, under its obfuscated name (com.meizu.update.c).
package com.meizu.update;

import android.app.Activity;
import android.content.Context;

import com.meizu.update.common.ActionCallback;
import com.meizu.update.display.UpdateAlertDisplay;

public class c_2 {
    /**
     * Shows the dialog that offers the update to download and install, and returns it; null when
     * there is no update. pushEnabled: whether update pushes are on (a decline is then not
     * recorded); flag is handed to the display.
     */
    public static e_2 c(Activity activity, ActionCallback callback, UpdateInfo info, boolean pushEnabled, boolean flag) {
        if (info == null || !info.mExistsUpdate) {
            return null;
        }
        UpdateAlertDisplay display = new UpdateAlertDisplay(activity, callback, info, flag);
        display.setPushEnabled(pushEnabled);
        display.show();
        return display;
    }

    /**
     * Told that the app registered for push. The replacement server sends no update pushes, so
     * there is nothing to register.
     */
    public static void g(Context context) {
    }
}
