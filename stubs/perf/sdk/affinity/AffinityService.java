// Stand-in for perf.sdk.affinity.AffinityService (Flyme's CPU-affinity boost service, not served and
// absent off a Flyme device). This host has no service that pins threads to cores, so a request and
// its cancel have no effect.
package perf.sdk.affinity;

import android.content.Context;

public class AffinityService {

    private static AffinityService instance;

    private AffinityService() {
    }

    public static synchronized AffinityService getInstance(Context context) {
        if (instance == null) {
            instance = new AffinityService();
        }
        return instance;
    }

    public void requestAffinity(String tag, long timeoutMillis, int[] cores) {
    }

    public void cancelAffinity(String tag, int[] cores) {
    }
}
