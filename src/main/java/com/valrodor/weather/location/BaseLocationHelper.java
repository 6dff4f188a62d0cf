/*
 * Turns a subclass's asynchronous start and stop hooks into a blocking locate call. locateSync
 * returns a fix younger than 60 seconds at once. Otherwise it posts beginLocate to the main looper
 * and waits on a lock for up to 10 seconds, until handleLocation stores the result, stops locating
 * and wakes it. The isLocating flag is guarded by the instance monitor and keeps one request
 * running at a time; afterwards it tells locateSync whether the wait timed out. Since the start
 * runs on the main looper, locateSync must be called from another thread.
 */
package com.valrodor.weather.location;

import android.content.Context;
import android.os.Handler;
import android.view.animation.AnimationUtils;

import com.amap.api.location.AMapLocation;
import com.valrodor.weather.log.AppLogger;

public abstract class BaseLocationHelper {

    private static final String TAG = "BaseLocationHelper";
    protected AMapLocation lastLocation;

    public static final int ERROR_FORBIDE_LOCATION = -1;

    public static final int ERROR_LOCATION_DISABLE = 1;

    protected boolean isLocating = false;
    protected Context context;
    private Handler handler;
    private final Object lock = new Object();
    // Set when handleLocation has answered the current request, so a fix that comes before the
    // wait starts is not missed.
    private boolean answered;

    protected BaseLocationHelper(Context context, int maxWaitTime) {
        this.context = context;
        // Bound to the main looper, so every start and its subclass hook run on the main thread.
        handler = new Handler(this.context.getMainLooper());
    }

    private synchronized void beginLocate() {
        if (!isLocating) {
            isLocating = true;
            onStartLocate();
        } else {
            AppLogger.info(TAG, "request getLocationSync while locating...");
        }
    }

    protected abstract void onStartLocate();

    protected abstract void onStopLocate();

    private synchronized void endLocate() {
        isLocating = false;
        onStopLocate();
    }

    /**
     * Called by the subclass with a fix or with null; both paths stop locating and release the
     * waiting thread, but null leaves lastLocation as it was.
     */
    protected void handleLocation(AMapLocation location) {
        if (location != null) {
            AppLogger.info(TAG, "[handleLocationChanged] Get location：" + location.getCity() + " city code: " + location.getCityCode());
            lastLocation = location;
            endLocate();
            synchronized (lock) {
                answered = true;
                lock.notifyAll();
            }
        } else {
            AppLogger.info(TAG, "[handleLocationChanged] Location is null!");
            endLocate();
            synchronized (lock) {
                answered = true;
                lock.notifyAll();
            }
        }
    }

    public AMapLocation locateSync() {
        // A fix taken 30 s ago is returned directly, while one taken 60 s or more ago starts a new
        // request.
        if ((lastLocation != null && (System.currentTimeMillis() - lastLocation.getTime()) < 60 * 1000)) {
            return lastLocation;
        } else {
            // Cleared before posting, so a result from an earlier request cannot end this wait.
            answered = false;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    beginLocate();
                }
            });
        }

        final long startTime = AnimationUtils.currentAnimationTimeMillis();
        synchronized (lock) {
            try {
                // The flag check covers a result that arrives before the wait starts; an interrupt
                // is only printed, and the method goes on with whatever is stored.
                if (!answered) lock.wait(10 * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        long time = (AnimationUtils.currentAnimationTimeMillis() - startTime);

        // isLocating still being set means no result came within 10 s, so the request is stopped
        // here.
        if (isLocating) {
            AppLogger.info(TAG, "[performLocate] Locate time out! time:" + time);
            endLocate();
        } else {
            if (lastLocation != null) {
                AppLogger.info(TAG, "[performLocate] Location succeed! time:" + time + " city: " + lastLocation.getCity() + " city code: " + lastLocation.getCityCode());
            } else {
                AppLogger.info(TAG, "[performLocate] Location failed! time:" + time);
            }
        }
        // After a failed or timed-out request, this is the previous fix if one exists, or null
        // otherwise.
        return lastLocation;
    }

}
