// Stand-in for the Meizu usage-stats SDK (com.meizu.statsapp.v3.lib.plugin.emitter.local.storage.LocalEventStore).
// Keeps the events, the day's mobile traffic and its last reset time in memory.
package com.meizu.statsapp.v3.lib.plugin.emitter.local.storage;

import android.content.Context;

import com.meizu.statsapp.v3.lib.plugin.emitter.EmittableEvent;
import com.meizu.statsapp.v3.lib.plugin.payload.TrackerPayload;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LocalEventStore {
    /** The oldest events are dropped beyond this count. */
    private static final int MAX_EVENTS = 5000;

    private final Map<Long, TrackerPayload> events = new LinkedHashMap<>();
    private long nextId = 1;
    private int traffic;
    private long lastResetTime;

    public LocalEventStore(Context context) {
    }

    public synchronized void insertEvent(TrackerPayload payload) {
        events.put(nextId++, payload);
    }

    public synchronized void removeEvent(long id) {
        events.remove(id);
    }

    public synchronized ArrayList<EmittableEvent> getEmittableEvents() {
        ArrayList<EmittableEvent> list = new ArrayList<>();
        for (Map.Entry<Long, TrackerPayload> entry : events.entrySet()) {
            list.add(new EmittableEvent(entry.getKey(), entry.getValue()));
        }
        return list;
    }

    /** The number of events of the given source, or of all events when source is null. */
    public synchronized long getEventsCount(String source) {
        if (source == null) {
            return events.size();
        }
        long count = 0;
        for (TrackerPayload payload : events.values()) {
            if (source.equals(payload.getMap().get("source"))) {
                count++;
            }
        }
        return count;
    }

    public synchronized void clearOldEventsIfNecessary() {
        Iterator<Long> ids = events.keySet().iterator();
        while (events.size() > MAX_EVENTS && ids.hasNext()) {
            ids.next();
            ids.remove();
        }
    }

    /** Gives every event of oldSource the source newSource; true if any changed. */
    public synchronized boolean updateEventSource(String oldSource, String newSource) {
        boolean changed = false;
        for (TrackerPayload payload : events.values()) {
            if (oldSource != null && oldSource.equals(payload.getMap().get("source"))) {
                payload.add("source", newSource);
                changed = true;
            }
        }
        return changed;
    }

    /** Events stay in memory, so there is nothing to encrypt. */
    public void setEncrypt(boolean encrypt) {
    }

    public synchronized int getTraffic() {
        return traffic;
    }

    public synchronized void updateTraffic(int traffic) {
        this.traffic = traffic;
    }

    public synchronized long getLastResetTime() {
        return lastResetTime;
    }

    public synchronized void updateLastResetTime(long time) {
        this.lastResetTime = time;
    }
}
