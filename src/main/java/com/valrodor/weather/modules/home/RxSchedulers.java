/*
 * Both methods go to the DefaultSchedulerProvider singleton on every call, so this class keeps no
 * state and needs no setup; background maps to the provider's io scheduler.
 */
package com.valrodor.weather.modules.home;

import io.reactivex.Scheduler;

import scheduler.provider.DefaultSchedulerProvider;

/**
 * The schedulers of the home screen's streams: background work and the main thread.
 */
final class RxSchedulers {

    private RxSchedulers() {
    }

    static Scheduler background() {
        return DefaultSchedulerProvider.getInstance().io();
    }

    static Scheduler mainThread() {
        return DefaultSchedulerProvider.getInstance().mainThread();
    }
}
