// Stand-in for the Meizu usage-stats SDK's event builder (com.meizu.statsapp.v3.lib.plugin.events): builds the
// tree's PageEvent for a page start or stop, with the network type of the moment.
package com.meizu.statsapp.v3.lib.plugin.events;

import android.content.Context;

import com.meizu.statsapp.v3.lib.plugin.utils.NetInfoUtils;

public class EventUtil {
    private EventUtil() {
    }

    /** launch or terminate is the time of the start or the stop (the other one null). */
    public static PageEvent buildPageEvent(Context context, String pageName, String launch, String terminate) {
        PageEvent event = new PageEvent(pageName, NetInfoUtils.isWiFiWorking(context) ? "wifi"
                : NetInfoUtils.isOnline(context) ? "mobile" : "none");
        event.setLaunch(launch);
        event.setTerminate(terminate);
        return event;
    }
}
