// Stand-in for the Meizu usage-stats SDK (com.meizu.statsapp.v3.lib.plugin.payload.TrackerPayload): the key/value content of one event.
package com.meizu.statsapp.v3.lib.plugin.payload;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class TrackerPayload {
    private final Map<String, Object> map = new LinkedHashMap<>();

    /** A null value leaves the key out. */
    public void add(String key, Object value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    public Map<String, Object> getMap() {
        return map;
    }

    /** The payload as a JSON object text (maps become nested objects). */
    @Override
    public String toString() {
        return new JSONObject(map).toString();
    }
}
