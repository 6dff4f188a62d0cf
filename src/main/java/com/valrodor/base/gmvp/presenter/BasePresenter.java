/*
 * Gives each presenter two shared pieces: the lifecycle provider passed in by its view, and the
 * app-wide default scheduler provider. Together they let streams be bound to fragment events and
 * run on chosen threads.
 */
package com.valrodor.base.gmvp.presenter;

import androidx.annotation.NonNull;

import lifecycle.LifecycleProvider;
import lifecycle.event.FragmentEvent;
import scheduler.provider.DefaultSchedulerProvider;
import scheduler.provider.SchedulerProvider;

/**
 * Base presenter: holds the view's lifecycle provider, so subclasses can end their streams with
 * {@code provider.bindUntilEvent(FragmentEvent.DESTROY)}.
 */
public abstract class BasePresenter {

    /**
     * Set once in the constructor from the view and kept for the presenter's whole life.
     */
    protected final LifecycleProvider<FragmentEvent> provider;

    /** The io and main-thread schedulers the presenter's streams run on. */
    protected final SchedulerProvider schedulerProvider = DefaultSchedulerProvider.getInstance();

    public BasePresenter(@NonNull LifecycleProvider<FragmentEvent> provider) {
        this.provider = provider;
    }
}
