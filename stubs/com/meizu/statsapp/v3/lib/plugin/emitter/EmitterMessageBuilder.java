// Stand-in for the Meizu usage-stats SDK (com.meizu.statsapp.v3.lib.plugin.emitter.EmitterMessageBuilder): the body of an upload.
package com.meizu.statsapp.v3.lib.plugin.emitter;

import com.meizu.statsapp.v3.lib.plugin.payload.TrackerPayload;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class EmitterMessageBuilder {
    /** The payloads as one JSON array text. */
    public static String buildEvents(ArrayList<TrackerPayload> payloads) {
        JSONArray array = new JSONArray();
        for (TrackerPayload payload : payloads) {
            array.put(new JSONObject(payload.getMap()));
        }
        return array.toString();
    }
}
