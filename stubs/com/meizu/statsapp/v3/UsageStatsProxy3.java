// Stand-in for the Meizu usage-stats SDK (com.meizu.statsapp.v3.UsageStatsProxy3), which no registry serves.
// Events and page starts/stops (the tree's PageEvent) are built as payloads and handed to the tree's emitter
// (WereableLocalEmitter), which stores them and uploads them in batches to UxipConstants.UPLOAD_URL (system property
// weather.stats.url) when its worker's conditions are met.
package com.meizu.statsapp.v3;

import android.app.Application;

import com.meizu.statsapp.v3.lib.plugin.emitter.Emitter;
import com.meizu.statsapp.v3.lib.plugin.emitter.local.wearable.WereableLocalEmitter;
import com.meizu.statsapp.v3.lib.plugin.events.EventUtil;
import com.meizu.statsapp.v3.lib.plugin.payload.TrackerPayload;

import java.util.Map;

public class UsageStatsProxy3 {
    private static UsageStatsProxy3 instance;

    private final Application application;
    private final Emitter emitter;

    private UsageStatsProxy3(Application application, String pkgKey) {
        this.application = application;
        this.emitter = new WereableLocalEmitter(application, pkgKey);
        emitter.init();
    }

    /** The first call creates the instance; later calls keep it. */
    public static synchronized void init(Application application, PkgType pkgType, String pkgKey, InitConfig config) {
        if (instance == null) {
            instance = new UsageStatsProxy3(application, pkgKey);
        }
    }

    /** Null until init was called. */
    public static synchronized UsageStatsProxy3 getInstance() {
        return instance;
    }

    public void onEvent(String eventName, String pageName, Map<String, String> properties) {
        TrackerPayload payload = new TrackerPayload();
        payload.add("name", eventName);
        payload.add("type", "action");
        payload.add("page", pageName);
        if (properties != null && !properties.isEmpty()) {
            payload.add("value", properties);
        }
        record(payload);
    }

    public void onPageStart(String pageName) {
        record(EventUtil.buildPageEvent(application, pageName, String.valueOf(System.currentTimeMillis()), null).generatePayload());
    }

    public void onPageStop(String pageName) {
        record(EventUtil.buildPageEvent(application, pageName, null, String.valueOf(System.currentTimeMillis())).generatePayload());
    }

    private synchronized void record(TrackerPayload payload) {
        emitter.add(payload);
    }
}
