/*
 * Callback to request that a drag begin on a given view holder.
 */
package com.valrodor.weather.modules.city.touch;

import flyme.support.v7.widget.RecyclerView;

public interface DragStartListener {
    void startDrag(RecyclerView.ViewHolder viewHolder);
}
