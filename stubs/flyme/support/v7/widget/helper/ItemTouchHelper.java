// Stand-in for flyme.support.v7.widget.helper.ItemTouchHelper (Meizu Flyme support library, not
// served): AndroidX's ItemTouchHelper does the work (attachToRecyclerView, startDrag, the UP/DOWN/...
// and ACTION_STATE_* constants). Callback is declared again so that overrides written with the flyme
// RecyclerView are the ones AndroidX calls.
package flyme.support.v7.widget.helper;

import android.graphics.Canvas;

import flyme.support.v7.widget.RecyclerView;

public class ItemTouchHelper extends androidx.recyclerview.widget.ItemTouchHelper {

    public ItemTouchHelper(Callback callback) {
        super(callback);
    }

    /**
     * Only these four methods are redirected; canDropOver, onChildDrawOver, onMoved and the other
     * Callback methods that take a RecyclerView must still be written with AndroidX's type, or
     * AndroidX never calls them.
     */
    public abstract static class Callback extends androidx.recyclerview.widget.ItemTouchHelper.Callback {

        public abstract int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                RecyclerView.ViewHolder target);

        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
        }

        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                float dX, float dY, int actionState, boolean isCurrentlyActive) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

        @Override
        public final int getMovementFlags(androidx.recyclerview.widget.RecyclerView recyclerView,
                RecyclerView.ViewHolder viewHolder) {
            return getMovementFlags((RecyclerView) recyclerView, viewHolder);
        }

        @Override
        public final boolean onMove(androidx.recyclerview.widget.RecyclerView recyclerView,
                RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return onMove((RecyclerView) recyclerView, viewHolder, target);
        }

        @Override
        public final void clearView(androidx.recyclerview.widget.RecyclerView recyclerView,
                RecyclerView.ViewHolder viewHolder) {
            clearView((RecyclerView) recyclerView, viewHolder);
        }

        @Override
        public final void onChildDraw(Canvas c, androidx.recyclerview.widget.RecyclerView recyclerView,
                RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            onChildDraw(c, (RecyclerView) recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }
}
