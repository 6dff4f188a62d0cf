package lifecycle.event;

/**
 * Lifecycle events for Activity
 */
public enum ActivityEvent {
    /**
     * Constants are declared in lifecycle order, so ordinal() follows that order.
     */
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}
