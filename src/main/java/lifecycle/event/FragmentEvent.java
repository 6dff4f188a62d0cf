/*
 * Constants follow the order a fragment moves through, from attach to detach.
 */
package lifecycle.event;

/**
 * Lifecycle events for Fragment
 */
public enum FragmentEvent {
    ATTACH,
    CREATE,
    CREATE_VIEW,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY_VIEW,
    DESTROY,
    DETACH
}
