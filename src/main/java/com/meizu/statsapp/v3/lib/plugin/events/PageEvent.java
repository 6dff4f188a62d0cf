/*
 * Builds the tracker payload for a page event. The setters store the launch, terminate and
 * property values, and generatePayload copies them into a new TrackerPayload with the type fixed
 * to "page".
 */
package com.meizu.statsapp.v3.lib.plugin.events;

import com.meizu.statsapp.v3.lib.plugin.payload.TrackerPayload;

import java.util.Map;

public class PageEvent extends Event {

    private String launch;
    private String terminate;
    private Map<String, String> properties;

    protected PageEvent(String eventName, String networkType) {
        super(eventName, networkType);
    }

    @Override
    public TrackerPayload generatePayload() {
        TrackerPayload trackerPayload = new TrackerPayload();
        trackerPayload.add("name", this.eventName);
        trackerPayload.add("network", this.network);
        trackerPayload.add("type", "page");
        trackerPayload.add("launch", this.launch);
        trackerPayload.add("terminate", this.terminate);
        // The property map is added under "value" only when it is non-null and has at least one
        // entry, so a null or empty map adds no "value" key.
        if (this.properties != null && this.properties.size() > 0) {
            trackerPayload.add("value", this.properties);
        }

        return trackerPayload;
    }

    public void setLaunch(String launch) {
        this.launch = launch;
    }

    public void setProperties(Map<String, String> properties) {
        this.properties = properties;
    }

    public void setTerminate(String terminate) {
        this.terminate = terminate;
    }
}
