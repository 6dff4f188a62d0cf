/*
 * Lets drag and swipe gestures change the adapter's item list in place and then tell the
 * RecyclerView which rows moved or went away. Positions outside the list are ignored. The list
 * returned by getItems must be mutable for both calls to work.
 */
package com.valrodor.weather.modules.city.touch;

import java.util.Collections;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Multi-type adapter whose rows ItemTouchCallback can reorder and remove: the item list changes
 * with the gesture and the adapter reports the change.
 */
public class MovableMultiTypeAdapter extends MultiTypeAdapter implements ItemMoveListener {

    @Override
    public boolean moveItem(int fromPosition, int toPosition) {
        List<?> items = getItems();
        if (fromPosition < 0 || toPosition < 0 || fromPosition >= items.size() || toPosition >= items.size()) {
            return false;
        }
        // Swaps only the two entries: moving 0 to 1 in [A, B, C] gives [B, A, C].
        Collections.swap(items, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void removeItem(int position) {
        List<?> items = getItems();
        if (position < 0 || position >= items.size()) {
            return;
        }
        items.remove(position);
        notifyItemRemoved(position);
    }
}
