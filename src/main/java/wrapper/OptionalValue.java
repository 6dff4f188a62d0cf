/*
 * Holds one possibly null value; empty() and of(null) both give a wrapper whose get returns null,
 * with no presence check.
 */
package wrapper;

public class OptionalValue<T> {
    private T value;

    public static <T> OptionalValue<T> empty() {
        return new OptionalValue<>(null);
    }

    public static <T> OptionalValue<T> of(T value) {
        return new OptionalValue<>(value);
    }

    public OptionalValue(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }
}
