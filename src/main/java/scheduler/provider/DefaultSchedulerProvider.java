/*
 * Supplies RxJava schedulers, the Android main-thread scheduler for UI work and the shared io
 * scheduler for blocking work, through one lazily created process-wide instance.
 */
package scheduler.provider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Lazily created single instance of the [SchedulerProvider].
 */
public final class DefaultSchedulerProvider implements SchedulerProvider {
    @Nullable
    private static DefaultSchedulerProvider INSTANCE;

    private DefaultSchedulerProvider() {
    }

    /**
     * Synchronized so concurrent first calls cannot create two instances; every later call returns
     * the same object.
     */
    public synchronized static DefaultSchedulerProvider getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new DefaultSchedulerProvider();
        }

        return INSTANCE;
    }

    @NonNull
    @Override
    public Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    @NonNull
    @Override
    public Scheduler io() {
        return Schedulers.io();
    }
}
