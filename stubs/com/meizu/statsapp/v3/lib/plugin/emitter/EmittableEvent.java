// Stand-in for the Meizu usage-stats SDK (com.meizu.statsapp.v3.lib.plugin.emitter.EmittableEvent): a stored event with its store id.
package com.meizu.statsapp.v3.lib.plugin.emitter;

import com.meizu.statsapp.v3.lib.plugin.payload.TrackerPayload;

public class EmittableEvent {
    private final long id;
    private final TrackerPayload payload;

    public EmittableEvent(long id, TrackerPayload payload) {
        this.id = id;
        this.payload = payload;
    }

    public long getId() {
        return id;
    }

    public TrackerPayload getPayload() {
        return payload;
    }
}
