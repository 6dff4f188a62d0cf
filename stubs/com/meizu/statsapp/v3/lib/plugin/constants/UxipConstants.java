// Stand-in for the Meizu usage-stats SDK (com.meizu.statsapp.v3.lib.plugin.constants.UxipConstants).
package com.meizu.statsapp.v3.lib.plugin.constants;

public class UxipConstants {
    /**
     * Base of the upload URL (followed by the package key and "/batch"). The vendor's server is not
     * used: the base is read from the system property "weather.stats.url", unset by default.
     */
    public static final String UPLOAD_URL = System.getProperty("weather.stats.url", "http://127.0.0.1/stats/");
}
