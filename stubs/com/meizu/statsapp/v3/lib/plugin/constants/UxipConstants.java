// Stand-in for the Meizu usage-stats SDK (com.meizu.statsapp.v3.lib.plugin.constants.UxipConstants).
package com.meizu.statsapp.v3.lib.plugin.constants;

public class UxipConstants {
    /**
     * Base of the upload URL (followed by the package key and "/batch"). The vendor's server is not
     * used: the base is read from the system property "weather.stats.url". Unset, it is empty: the
     * upload URL then has no scheme, so HttpSecureRequester sends nothing and reports the upload as
     * failed (null), and the events stay stored.
     */
    public static final String UPLOAD_URL = System.getProperty("weather.stats.url", "");
}
