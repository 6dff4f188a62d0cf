/*
 * Receives reorder and removal requests, by adapter position, from the touch callback.
 */
package com.valrodor.weather.modules.city.touch;

public interface ItemMoveListener {
    boolean moveItem(int fromPosition, int toPosition);

    void removeItem(int position);
}
