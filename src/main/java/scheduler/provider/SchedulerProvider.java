package scheduler.provider;

import androidx.annotation.NonNull;

import f.a.p;

/**
 * Supplies the schedulers that work runs on.
 */
public interface SchedulerProvider {
    /**
     * Implementations must not return null from either method.
     */
    @NonNull
    p mainThread();

    @NonNull
    p io();
}
