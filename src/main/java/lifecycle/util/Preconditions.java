/*
 * Wraps Objects.requireNonNull: returns the reference, or throws NullPointerException with
 * message.
 */
package lifecycle.util;

import java.util.Objects;

public final class Preconditions {

    public static <T> T checkNotNull(T reference, String message) {
        return Objects.requireNonNull(reference, message);
    }
}
