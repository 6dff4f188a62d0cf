/*
 * Hands out transformers that end bound streams at a given lifecycle event.
 */
package lifecycle;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nonnull;

public interface LifecycleProvider<E> {


    @CheckReturnValue
    @Nonnull
    <T> LifecycleTransformer<T> bindUntilEvent(@Nonnull E event);
}
