/*
 * Registers one default-network callback when the singleton is built and turns its events into
 * main-thread calls to every listener. onAvailable always reports true, while onLost asks for the
 * active network again, because another network may still be connected.
 */
package com.valrodor.base.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One observer of the default network for the whole app. Listeners are told on the main thread
 * when the network becomes available or is lost.
 */
public final class NetStatusObserver {

    private static volatile NetStatusObserver instance;

    private final ConnectivityManager connectivityManager;
    /**
     * A copy-on-write list iterates over a snapshot, so a listener can add or remove listeners
     * inside onStatusChanged without disturbing the loop.
     */
    private final List<NetStatusListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private NetStatusObserver(Context context) {
        // registerDefaultNetworkCallback requires API 24.
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        connectivityManager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                notifyListeners(true);
            }

            @Override
            public void onLost(Network network) {
                notifyListeners(isNetworkAvailable());
            }
        });
    }

    public static NetStatusObserver getInstance(Context context) {
        if (instance == null) {
            synchronized (NetStatusObserver.class) {
                if (instance == null) {
                    // The application context is kept, so the singleton holds on to no activity.
                    instance = new NetStatusObserver(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public boolean isNetworkAvailable() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // No active network, or one that is not yet connected, counts as unavailable.
        return info != null && info.isConnected();
    }

    public void addListener(NetStatusListener listener) {
        // Null and repeated registrations are ignored, so each listener hears each change once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(NetStatusListener listener) {
        listeners.remove(listener);
    }

    private void notifyListeners(final boolean available) {
        // Network callbacks arrive off the main thread, and posting moves the listener calls onto
        // it in the order the events came.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (NetStatusListener listener : listeners) {
                    listener.onStatusChanged(available);
                }
            }
        });
    }
}
