/*
 * Keeps one process-wide list of index listeners and delivers index changes to them on the main
 * thread. Listeners are matched by identity, so the same object is stored once. notifyListeners
 * posts to a main-looper Handler, so callbacks run later on the main thread, never inside the
 * caller. release empties and drops all state and clears the singleton, so the next getInstance
 * call builds a fresh dispatcher.
 */
package com.valrodor.weather.modules.home;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Description: 事件分发
 */

public class HomeEventDispatcher {

    private static HomeEventDispatcher instance;
    private Handler handler;
    private ArrayList<IndexListener> listeners;

    public interface IndexListener {
        void onIndexChanged(int index);
    }

    /**
     * Lazily creates the single instance; synchronized so two threads calling at once cannot each
     * build one.
     */
    public static synchronized HomeEventDispatcher getInstance() {
        if (instance == null) {
            instance = new HomeEventDispatcher();
        }
        return instance;
    }

    private HomeEventDispatcher() {
        handler = new Handler(Looper.getMainLooper());
        listeners = new ArrayList<>();
    }

    /**
     * Compares with ==, not equals, so two distinct but equal listeners are both kept while
     * re-adding the same object is ignored.
     */
    public void addListener(IndexListener listener) {
        boolean flag = false;
        for (IndexListener l : listeners)
            if (l == listener) {
                flag = true;
                break;
            }
        if (!flag) {
            listeners.add(listener);
        }
    }

    public void removeListener(IndexListener listener) {
        for (IndexListener l : listeners)
            if (l == listener) {
                // Stops right after the removal, so the loop never continues over the list it just
                // changed.
                listeners.remove(l);
                break;
            }
    }

    public void release() {
        listeners.clear();
        listeners = null;
        handler = null;
        instance = null;
    }

    public void notifyListeners(final int index) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Covers a release() that runs after the post but before this Runnable executes.
                if (listeners != null) {
                    for (IndexListener listener : listeners) {
                        listener.onIndexChanged(index);
                    }
                }
            }
        });
    }
}
