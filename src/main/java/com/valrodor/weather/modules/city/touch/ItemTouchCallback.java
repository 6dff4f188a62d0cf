/*
 * Adapts RecyclerView drag and swipe gestures to an ItemMoveListener and lets view holders that
 * implement TouchViewHolder react to selection, moves and release. Long-press drag and touch swipe
 * are both turned off, so gestures begin only when code starts them on the helper. Grid layouts
 * allow moves in four directions with no swipe, while other layouts move vertically and declare
 * horizontal swipe. Moves across different view types are refused.
 */
package com.valrodor.weather.modules.city.touch;

import android.graphics.Canvas;

import flyme.support.v7.widget.GridLayoutManager;
import flyme.support.v7.widget.RecyclerView;
import flyme.support.v7.widget.helper.ItemTouchHelper;

public class ItemTouchCallback extends ItemTouchHelper.Callback {

    private final ItemMoveListener listener;

    public ItemTouchCallback(ItemMoveListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Returning false stops ItemTouchHelper from starting a drag on long press, so a drag has
        // to be started explicitly.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // Swiping by touch is off, so the swipe flags below only take effect when a swipe is
        // started in code.
        return false;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Restores full opacity in case a swipe faded the item in onChildDraw, then lets the
        // holder reset its own look.
        viewHolder.itemView.setAlpha(1);
        if (viewHolder instanceof TouchViewHolder) {
            ((TouchViewHolder) viewHolder).onItemClear();
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Grids get up, down, left and right drag with no swipe; lists get vertical drag plus
        // start and end swipe.
        if (manager instanceof GridLayoutManager) {
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        }
        return makeMovementFlags(ItemTouchHelper.DOWN | ItemTouchHelper.UP, ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // The item fades with swipe distance and is translated by hand rather than by super.
            // For example, a dX of half the width gives alpha 0.5, and a full width gives 0.
            float alpha = 1 - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Items of different view types never swap; returning false leaves both positions as they
        // are.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        // Returns true whatever moveItem reports, so the helper treats the move as done. The
        // target holder is notified with the positions read after the listener call.
        listener.moveItem(source.getAdapterPosition(), target.getAdapterPosition());

        if (target instanceof TouchViewHolder) {
            ((TouchViewHolder) target).onItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
        }
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Holders are notified only when a drag or swipe becomes active; the return to idle is
        // handled in clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof TouchViewHolder) {
            ((TouchViewHolder) viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The item is removed at the holder's current adapter position.
        listener.removeItem(viewHolder.getAdapterPosition());
    }

}
