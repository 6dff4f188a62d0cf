/*
 * Tracks two device-state flags, charging and high power, from two broadcast actions and passes
 * each change on to registered listeners. One process-wide instance is built through getInstance,
 * and its constructor registers the broadcast receiver. When a broadcast arrives, the receiver
 * sets isCharge or isHighPower from the status extra and notifies every listener. addEnvListener
 * replays both current flags to a new listener, so it starts in step even if it joins late.
 */
package com.meizu.statsapp.v3.lib.plugin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.meizu.statsapp.v3.utils.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class WatchEnvironmentReceiver {

    private static final String TAG = "WatchEnvironmentReceiver";

    private static final String ACTION_SCENE_LOW_POWER = "com.meizu.scene.low_power";

    private static final String ACTION_SCENE_CHARGING = "com.meizu.scene.charging";

    private static final String EXTRA_STATUS = "status";

    public static final String WATCH_CHANGE_NAME_CHARGING = "watch_change_charging";

    public static final String WATCH_CHANGE_NAME_HIGH_POWER = "watch_change_high_power";

    private Context mContext;

    /**
     * Stays non-null once built. Holds listeners in the order they were added, and duplicates are
     * allowed.
     */
    private List<IWatchEnvListener> mEnvListeners;

    private static WatchEnvironmentReceiver sInstance;

    private boolean isCharge;

    private boolean isHighPower;

    private class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_SCENE_LOW_POWER.equals(action)) {
                int status = intent.getIntExtra(EXTRA_STATUS, 0);
                // Status 0, which is also the default when the extra is missing, makes isHighPower
                // true; any other value, such as 1, makes it false.
                isHighPower = status == 0;
                notifyAllEnvironmentChanged(WATCH_CHANGE_NAME_HIGH_POWER, isHighPower);
                Logger.d(TAG, "ACTION_SCENE_LOW_POWER, status = " + status);
            } else if (ACTION_SCENE_CHARGING.equals(action)) {
                int status = intent.getIntExtra(EXTRA_STATUS, 0);
                // Only status 1 counts as charging, so a missing extra (read as 0) gives false.
                isCharge = status == 1;
                notifyAllEnvironmentChanged(WATCH_CHANGE_NAME_CHARGING, isCharge);
                Logger.d(TAG, "ACTION_SCENE_CHARGING, charging = " + (status == 1));
            }
        }
    }

    public interface IWatchEnvListener {
        /**
         * The boolean holds the state that name refers to, charging or high power, despite its
         * parameter name.
         */
        void watchEnvironmentChanged(String name, boolean isCharge);
    }

    WatchEnvironmentReceiver(Context context) {
        mContext = context;
        mEnvListeners = new ArrayList<>();
        Receiver receiver = new Receiver();
        try {
            mContext.unregisterReceiver(receiver);
        } catch (Exception e) {
            //do nothing
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_SCENE_LOW_POWER);
        filter.addAction(ACTION_SCENE_CHARGING);
        try {
            // If registration fails, the failure is only logged and no later changes reach
            // listeners.
            // From Android 13 a receiver of another app's broadcasts says it is exported.
            if (android.os.Build.VERSION.SDK_INT >= 33) mContext.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED); else
            mContext.registerReceiver(receiver, filter);
        } catch (Exception e) {
            Logger.w(TAG,"Exception: " + e.toString() + " - Cause: " + e.getCause());
        }
    }

    /**
     * Lazy creation with a double check, so only the first call's context is kept and contexts
     * passed later are ignored.
     */
    public static WatchEnvironmentReceiver getInstance(Context context) {
        if (sInstance == null) {
            synchronized (WatchEnvironmentReceiver.class) {
                if (sInstance == null) {
                    sInstance = new WatchEnvironmentReceiver(context);
                }
            }
        }
        return sInstance;
    }

    private void notifyAllEnvironmentChanged(String name, boolean flag) {
        // Runs on whatever thread delivers the broadcast, calling listeners one by one in the
        // order they were added.
        for (IWatchEnvListener listener : mEnvListeners) {
            if (listener != null) {
                listener.watchEnvironmentChanged(name, flag);
            }
        }
    }

    private void notifyEnvironmentChanged(IWatchEnvListener listener, String name, boolean flag) {
        if (listener != null) {
            listener.watchEnvironmentChanged(name, flag);
        }
    }

    public void addEnvListener(IWatchEnvListener listener){
        if (mEnvListeners == null || listener == null) {
            return;
        }
        // Adding the same listener twice keeps both entries, so it is notified twice for each
        // change.
        mEnvListeners.add(listener);
        // Before any broadcast arrives, both replayed flags are false.
        notifyEnvironmentChanged(listener, WATCH_CHANGE_NAME_CHARGING, isCharge);
        notifyEnvironmentChanged(listener, WATCH_CHANGE_NAME_HIGH_POWER, isHighPower);
    }
}
