/*
 * Builds LifecycleTransformers that end a stream when a lifecycle Observable signals.
 * bindUntilEvent checks both arguments, filters the lifecycle down to emissions equal to the given
 * event and wraps that, so the bound stream completes at the first matching event.
 */
package lifecycle;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;

import lifecycle.util.Preconditions;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nonnull;

public class LifecycleOperators {

    /**
     * Any emission of the lifecycle ends the bound stream; a null lifecycle is rejected by the
     * transformer's constructor.
     */
    @Nonnull
    @CheckReturnValue
    public static <T, R> LifecycleTransformer<T> bindToLifecycle(@Nonnull final Observable<R> lifecycle) {
        return new LifecycleTransformer<T>(lifecycle);
    }

    @Nonnull
    @CheckReturnValue
    public static <T, R> LifecycleTransformer<T> bindUntilEvent(@Nonnull final Observable<R> lifecycle,
                                                               @Nonnull final R event) {
        Preconditions.checkNotNull(lifecycle, "lifecycle == null");
        Preconditions.checkNotNull(event, "event == null");
        return bindToLifecycle(takeUntilEvent(lifecycle, event));
    }

    private static <R> Observable<R> takeUntilEvent(final Observable<R> lifecycle, final R event) {
        return lifecycle.filter(new Predicate<R>() {
            public boolean test(R lifecycleEvent) throws Exception {
                return lifecycleEvent.equals(event);
            }
        });
    }
}
