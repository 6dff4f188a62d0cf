/*
 * A single-method view of a list of items, such as an adapter's current items.
 */
package binder;

import java.util.List;

/**
 * The list of items shown by the adapter a binder is registered with.
 */
public interface ItemList {
    List<?> getItems();
}
