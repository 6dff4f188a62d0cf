/*
 * NetStatusObserver computes available and delivers it on the main thread.
 */
package com.valrodor.base.network;

/**
 * Told by NetStatusObserver when the network becomes available or is lost.
 */
public interface NetStatusListener {
    void onStatusChanged(boolean available);
}
