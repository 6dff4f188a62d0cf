// Stand-in for the Meizu usage-stats SDK (com.meizu.statsapp.v3.lib.plugin.events.Event): the base of the event kinds.
package com.meizu.statsapp.v3.lib.plugin.events;

import com.meizu.statsapp.v3.lib.plugin.payload.TrackerPayload;

public abstract class Event {
    protected String eventName;
    protected String network;

    protected Event(String eventName, String network) {
        this.eventName = eventName;
        this.network = network;
    }

    public abstract TrackerPayload generatePayload();
}
