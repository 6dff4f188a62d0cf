package scheduler.provider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import f.a.p;

/**
 * Lazily created single instance of the [SchedulerProvider].
 */
public final class DefaultSchedulerProvider implements SchedulerProvider {
    @Nullable
    private static DefaultSchedulerProvider INSTANCE;

    private DefaultSchedulerProvider() {
    }

    /**
     * synchronized makes the lazy check-and-create atomic, so concurrent first calls share one
     * instance.
     */
    public synchronized static DefaultSchedulerProvider getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new DefaultSchedulerProvider();
        }

        return INSTANCE;
    }

    @NonNull
    @Override
    public p mainThread() {
        // Looked up on every call; nothing is cached in this class.
        return f.a.r.b.a_2.a();
    }

    @NonNull
    @Override
    public p io() {
        return f.a.y.a_2.b();
    }
}
