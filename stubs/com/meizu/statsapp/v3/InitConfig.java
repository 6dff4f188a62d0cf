// Stand-in for the Meizu usage-stats SDK (com.meizu.statsapp.v3.InitConfig), which no registry serves: options given to UsageStatsProxy3.init.
package com.meizu.statsapp.v3;

public class InitConfig {
    /** When set, emitters send one batch at a time on the calling thread. */
    public static boolean sendEventSync = false;

    /** The stand-in reports no location. */
    public InitConfig setReportLocation(boolean reportLocation) {
        return this;
    }
}
