package scheduler.provider;

import androidx.annotation.NonNull;

import io.reactivex.Scheduler;

/**
 * Supplies the schedulers that work runs on.
 */
public interface SchedulerProvider {
    /**
     * Implementations must not return null from either method.
     */
    @NonNull
    Scheduler mainThread();

    @NonNull
    Scheduler io();
}
