// Stand-in for the Meizu update SDK (com.meizu.update.stats.UpdateStats): the SDK's usage events,
// handed on to the usage-stats stand-in (UsageStatsProxy3) once that is initialised.
package com.meizu.update.stats;

import android.content.Context;

import com.meizu.statsapp.v3.UsageStatsProxy3;

import java.util.HashMap;
import java.util.Map;

public class UpdateStats {
    public enum StatsEvent {
        UpdateDisplay_Alert, UpdateDisplay_Alert_Silent, UpdateAlert_Yes, UpdateAlert_No,
        Download_Done, Download_Del, Install_Yes, Install_No
    }

    private static UpdateStats instance;

    public static synchronized UpdateStats getInstance(Context context) {
        if (instance == null) {
            instance = new UpdateStats();
        }
        return instance;
    }

    public void onEvent(StatsEvent event, String versionName) {
        send(event, versionName, null, null);
    }

    public void onEventWithLocalVersion(StatsEvent event, String versionName, String localVersion) {
        send(event, versionName, localVersion, null);
    }

    public void onEventWithPushState(StatsEvent event, String versionName, String localVersion, boolean pushEnabled) {
        send(event, versionName, localVersion, pushEnabled);
    }

    private void send(StatsEvent event, String versionName, String localVersion, Boolean pushEnabled) {
        UsageStatsProxy3 proxy = UsageStatsProxy3.getInstance();
        if (proxy == null) {
            return;
        }
        Map<String, String> properties = new HashMap<>();
        properties.put("new_version", versionName);
        if (localVersion != null) {
            properties.put("local_version", localVersion);
        }
        if (pushEnabled != null) {
            properties.put("push", String.valueOf(pushEnabled));
        }
        proxy.onEvent("update_" + event.name(), null, properties);
    }
}
