// Stand-in for the Meizu usage-stats SDK (com.meizu.statsapp.v3.UsageStatsProxy3), which no registry serves.
// Events and page starts/stops are recorded in memory as payloads, in the order they arrive; nothing is uploaded.
package com.meizu.statsapp.v3;

import android.app.Application;

import com.meizu.statsapp.v3.lib.plugin.payload.TrackerPayload;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UsageStatsProxy3 {
    private static UsageStatsProxy3 instance;

    private final Application application;
    private final PkgType pkgType;
    private final String pkgKey;
    private final InitConfig config;
    private final List<TrackerPayload> events = new ArrayList<>();

    private UsageStatsProxy3(Application application, PkgType pkgType, String pkgKey, InitConfig config) {
        this.application = application;
        this.pkgType = pkgType;
        this.pkgKey = pkgKey;
        this.config = config;
    }

    /** The first call creates the instance; later calls keep it. */
    public static synchronized void init(Application application, PkgType pkgType, String pkgKey, InitConfig config) {
        if (instance == null) {
            instance = new UsageStatsProxy3(application, pkgType, pkgKey, config);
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
        record(pagePayload(pageName, "launch"));
    }

    public void onPageStop(String pageName) {
        record(pagePayload(pageName, "terminate"));
    }

    /** The payloads recorded so far. */
    public synchronized List<TrackerPayload> getEvents() {
        return new ArrayList<>(events);
    }

    private TrackerPayload pagePayload(String pageName, String timeKey) {
        TrackerPayload payload = new TrackerPayload();
        payload.add("name", pageName);
        payload.add("type", "page");
        payload.add(timeKey, String.valueOf(System.currentTimeMillis()));
        return payload;
    }

    private synchronized void record(TrackerPayload payload) {
        events.add(payload);
    }
}
