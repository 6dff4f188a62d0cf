/*
 * Initializes the KS ad SDK at most once per process, guarded by a static flag.
 */
package com.belvelor.xingkong.utils.ttad;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

public class KsSdkInitializer {
    private static boolean initialized = false;

    private static void initKsSdk(Context context,String appId) {
        try {
            KsAdSDK.init(context, new SdkConfig.Builder()
                    .appId(appId)
                    .appName("测试demo")
                    .showNotification(true)
                    .debug(true)
                    .build()
            );
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The flag is set after initKsSdk returns, and that method swallows exceptions, so a failed
     * init still counts as done and is not attempted again.
     */
    private static void initKsSdkOnce(Context context,String appId) {
        if (!initialized) {
            initKsSdk(context,appId);
            initialized = true;
        }
    }

    /**
     * True once init has been attempted, whether or not it succeeded.
     */
    public static boolean isInitialized() {
        return initialized;
    }

    public static void init(Context context,String appId) {
        initKsSdkOnce(context,appId);
    }
}
