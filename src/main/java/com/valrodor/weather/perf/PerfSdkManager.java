/*
 * Tracks temporary CPU affinity boosts per package through AffinityService and releases each boost
 * within five seconds. init must run once before getInstance. A package holds at most one boost at
 * a time, guarded by the boostedPackages list. Every release, automatic or delayed, runs on the
 * main looper and goes through cancelBoostAffinity.
 */
package com.valrodor.weather.perf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import perf.sdk.affinity.AffinityService;

import java.util.ArrayList;
import java.util.List;

public final class PerfSdkManager {
    private static PerfSdkManager instance;

    private AffinityService affinityService;
    private Handler handler;
    /**
     * Packages that currently hold a boost; the list is also the lock for requests and cancels.
     */
    private final List<String> boostedPackages;

    private PerfSdkManager(Context context) {
        // Uses the application context so the singleton does not keep an Activity alive.
        affinityService = AffinityService.getInstance(context.getApplicationContext());
        handler = new Handler(Looper.getMainLooper());
        boostedPackages = new ArrayList<>();
    }

    /**
     * Throws IllegalStateException until init has been called.
     */
    public synchronized static PerfSdkManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("PerfSdkManager must be called init(Context context) first");
        }
        return instance;
    }

    public synchronized static void init(Context context) {
        if (instance == null) {
            instance = new PerfSdkManager(context);
        }
    }

    /**
     * A second request for a package that is already boosted is ignored and does not start a new
     * timeout. Whatever timeoutMillis is, a release is scheduled 5000 ms later.
     */
    public void requestBoostAffinity(final String packageName, long timeoutMillis, final int[] cores) {
        synchronized (boostedPackages) {
            if (boostedPackages.contains(packageName)) {
                return;
            }
            Log.i("PerfSdkManager", "requestBoostAffinity " + packageName);
            affinityService.requestAffinity(packageName, timeoutMillis, cores);
            boostedPackages.add(packageName);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    cancelBoostAffinity(packageName, cores);
                }
            }, 5000l);
        }
    }

    /**
     * Does nothing if the package holds no boost, so the automatic release that follows an earlier
     * manual one is a no-op.
     */
    public void cancelBoostAffinity(String packageName, int[] cores) {
        synchronized (boostedPackages) {
            if (boostedPackages.contains(packageName)) {
                Log.i("PerfSdkManager", "cancelBoostAffinity " + packageName);
                affinityService.cancelAffinity(packageName, cores);
                boostedPackages.remove(packageName);
            }
        }
    }

    /**
     * Caps the delay at 5000 ms: 8000 becomes 5000, while 2000 stays as it is. This matches the
     * 5000 ms automatic release scheduled by requestBoostAffinity.
     */
    public void cancelBoostAffinityDelayed(final String packageName, final int[] cores, long delayMillis) {
        if (delayMillis >= 5000l) {
            delayMillis = 5000l;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                cancelBoostAffinity(packageName, cores);
            }
        }, delayMillis);
    }

}
