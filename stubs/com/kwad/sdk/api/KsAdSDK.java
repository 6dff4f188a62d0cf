// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api.KsAdSDK), which no registry serves.
// It loads no ad: every load request is answered through the listener's onError.
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class KsAdSDK {
    /** Error code of this stand-in: no ad is available. */
    public static final int ERROR_NO_AD = 40003;
    static final String NO_AD_MESSAGE = "no ad: the Kuaishou ad SDK is not available (stand-in)";

    private static KsLoadManager loadManager;

    /** Returns whether the SDK is ready; the load manager exists from here on. */
    public static synchronized boolean init(Context context, SdkConfig config) {
        if (loadManager == null) {
            loadManager = new NoAdLoadManager();
        }
        // Always true here, whatever the context and config; the Kuaishou SDK's init returns false
        // when it fails.
        return true;
    }

    /** Null until init was called. */
    public static synchronized KsLoadManager getLoadManager() {
        return loadManager;
    }

    /** Answers each request on the main thread, as the SDK does, with "no ad". */
    private static class NoAdLoadManager implements KsLoadManager {
        private final Handler main = new Handler(Looper.getMainLooper());

        @Override
        public void loadConfigFeedAd(KsScene scene, final FeedAdListener listener) {
            main.post(() -> listener.onError(ERROR_NO_AD, NO_AD_MESSAGE));
        }

        @Override
        public void loadSplashScreenAd(KsScene scene, final SplashScreenAdListener listener) {
            main.post(() -> listener.onError(ERROR_NO_AD, NO_AD_MESSAGE));
        }
    }
}
