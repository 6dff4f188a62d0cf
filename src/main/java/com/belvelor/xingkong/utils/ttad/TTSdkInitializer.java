/*
 * Initializes the Pangle ad SDK once per process and hands out its ad manager only after that.
 */
package com.belvelor.xingkong.utils.ttad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class TTSdkInitializer {
    private static boolean initialized = false;

    private static TTAdConfig buildConfig(Context context,String appId) {
        return new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(true)
                .allowShowNotify(true)
                .appName("app测试")
                .allowShowPageWhenScreenLock(true)
                .debug(true)
                .directDownloadNetworkType(new int[]{4, 3})
                .supportMultiProcess(true)
                .needClearTaskReset()
                .build();
    }


    private static void initTTSdk(Context context,String appId) {
        if (!initialized) {
            TTAdSdk.init(context, buildConfig(context,appId),
                    new TTAdSdk.InitCallback() {
                    });
            // The flag is set as soon as TTAdSdk.init returns, without waiting on the init
            // callback, which has no overrides here.
            initialized = true;
        }
    }

    public static TTAdManager getAdManager(){
        // Returns null until init has been called, so callers must handle null.
        if(!initialized){
            return null;
        }
        return TTAdSdk.getAdManager();
    }

    /**
     * Once initialized, later calls with a different app id are ignored.
     */
    public static void init(Context context,String appId) {
        initTTSdk(context,appId);
    }
}
