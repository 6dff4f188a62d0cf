// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk.TTAdSdk), which no registry serves.
// It loads no ad: its TTAdNative offers no ad to load.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static TTAdManager adManager;

    /**
     * Ignores the context and config and never calls back, while Pangle's init reports success or
     * failure to the callback.
     */
    public static synchronized void init(Context context, TTAdConfig config, InitCallback callback) {
        if (adManager == null) {
            adManager = new TTAdManager();
        }
    }

    /** Null until init was called. */
    public static synchronized TTAdManager getAdManager() {
        return adManager;
    }

    /** Told the outcome of init; the code gives an empty one. */
    public interface InitCallback {
    }
}
