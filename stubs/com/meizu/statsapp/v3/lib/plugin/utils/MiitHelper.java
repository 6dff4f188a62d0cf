// Stand-in for the Meizu usage-stats SDK's wrapper of the MSA device-identifier SDK
// (com.meizu.statsapp.v3.lib.plugin.utils.MiitHelper). The MSA SDK is not available, so every
// request reports that the identifiers are not supported.
package com.meizu.statsapp.v3.lib.plugin.utils;

import android.content.Context;

public class MiitHelper {
    private final AppIdsUpdater updater;

    public MiitHelper(AppIdsUpdater updater) {
        this.updater = updater;
    }

    public void getDeviceIds(Context context) {
        if (updater != null) {
            updater.OnIdsAvalid(false, null, null, null, null);
        }
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(boolean isSupported, String udid, String oaid, String vaid, String aaid);
    }
}
