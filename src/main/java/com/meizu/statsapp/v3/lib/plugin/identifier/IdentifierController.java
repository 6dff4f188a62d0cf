/*
 * Serves as the process-wide entry point for device IDs. It chooses one fetcher at construction
 * and forwards every getter to it. The choice depends on kaiJiXiangDao, the brand, the Flyme
 * version and the Android level, and the chosen fetcher is wrapped in CacheIdentifierFetcher so
 * stored values are reused. When no fetcher is chosen, the getters return null and isSupported
 * returns false.
 */
package com.meizu.statsapp.v3.lib.plugin.identifier;

import android.content.Context;

import com.meizu.statsapp.v3.lib.plugin.utils.FlymeOSUtils;
import com.meizu.statsapp.v3.lib.plugin.utils.Utils;
import com.meizu.statsapp.v3.utils.log.Logger;

public class IdentifierController {

    private static final String TAG = "IdentifierController";

    private Context mContext;
    private IdentifierFetcher mFetcher;

    private static volatile IdentifierController sInstance;

    /**
     * Double-checked locking on the volatile field ensures only one instance is built. The context
     * from the first caller is kept, and contexts passed later are ignored.
     */
    public static IdentifierController getInstance(Context context) {
        if (sInstance == null) {
            synchronized (IdentifierController.class) {
                if (sInstance == null) {
                    sInstance = new IdentifierController(context);
                }
            }
        }
        return sInstance;
    }

    private IdentifierController(Context context) {
        mContext = context;
        // The choice is made only once, here. If kaiJiXiangDao is false at the first getInstance
        // call, the singleton keeps a null fetcher for the life of the process.
        if (FlymeOSUtils.kaiJiXiangDao(mContext)) {
            // Meizu and Unisoc devices from Flyme 8 on use SafeIdentifier; others use the MIIT helper on Android Q and later
            if ((FlymeOSUtils.isBrandMeizu() || FlymeOSUtils.isBrandUnisoc()) && !FlymeOSUtils.isPreFlyme8()) {
                Logger.d(TAG, "SafeIdentifierFetcher init");

                SafeIdentifierFetcher fetcherTmp = new SafeIdentifierFetcher(mContext);
                mFetcher = new CacheIdentifierFetcher(context, fetcherTmp);
            } else {
                if (Utils.isAndroidQ()) {
                    Logger.d(TAG, "ExtIdentifierFetcher init");

                    ExtIdentifierFetcher fetcherTmp = new ExtIdentifierFetcher(mContext);
                    mFetcher = new CacheIdentifierFetcher(context, fetcherTmp);
                } else {
                    Logger.d(TAG, "ExtIdentifierFetcher not init.");

                    mFetcher = null;
                }
            }
        } else {
            mFetcher = null;
        }
    }

    /**
     * Each getter returns null when there is no fetcher. Callers must therefore handle null as
     * well as the empty string the cache layer can return.
     */
    public String getAAID() {
        if (mFetcher != null) {
            return mFetcher.getAAID();
        }
        return null;
    }

    public String getOAID() {
        if (mFetcher != null) {
            return mFetcher.getOAID();
        }
        return null;
    }

    public String getUDID() {
        if (mFetcher != null) {
            return mFetcher.getUDID();
        }
        return null;
    }

    public String getVAID() {
        if (mFetcher != null) {
            return mFetcher.getVAID();
        }
        return null;
    }

    public boolean isSupported() {
        if (mFetcher != null) {
            return mFetcher.isSupported();
        }
        return false;
    }
}
