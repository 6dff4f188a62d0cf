/*
 * Hooks a view holder implements to react to drag selection, release and moves.
 */
package com.valrodor.weather.modules.city.touch;

public interface TouchViewHolder {
    void onItemSelected();
    void onItemClear();

    void onItemMoved(int from,int to);
}
