// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent), which no registry serves.
// Events are kept in memory, in the order they arrive, instead of being uploaded.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    public enum PageMode {
        AUTO, MANUAL
    }

    /** One recorded event: its id and properties (empty when none were given). */
    public static final class Event {
        public final String id;
        public final Map<String, String> properties;

        Event(String id, Map<String, String> properties) {
            this.id = id;
            this.properties = properties;
        }
    }

    private static final List<Event> events = Collections.synchronizedList(new ArrayList<>());

    /**
     * This stub ignores the mode, while Umeng's SDK uses it to choose automatic or manual page
     * collection.
     */
    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onEvent(Context context, String eventId) {
        events.add(new Event(eventId, Collections.emptyMap()));
    }

    public static void onEvent(Context context, String eventId, Map<String, String> properties) {
        events.add(new Event(eventId, new HashMap<>(properties)));
    }

    /** The events recorded so far. */
    public static List<Event> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
