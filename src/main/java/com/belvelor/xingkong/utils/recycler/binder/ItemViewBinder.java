package com.belvelor.xingkong.utils.recycler.binder;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds data to corresponding views.
 *
 * @param <T> the data class.
 */
public abstract class ItemViewBinder<T> {

    /**
     * When non-empty, register adds these instead of this binder. Each gets its own view type in
     * list order.
     */
    private final List<ItemViewBinder<T>> subBinders = new ArrayList<>();

    public List<ItemViewBinder<T>> getSubBinders() {
        return subBinders;
    }

    public boolean hasSubBinders() {
        return !subBinders.isEmpty();
    }

    @NonNull
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * The maximum number of recycled view can be used for this binder.
     *
     * @return 5 by default
     */
    public int getMaxRecycledViews() {
        // Given to the RecyclerView pool the first time a holder of this binder's view type is
        // created.
        return 5;
    }

    /**
     * The method can be used to implement Item-driven-Binder.
     *
     * @param item     Data object.
     * @param position Zero-based position of the data object in the adapter.
     * @return Whether to use this binder for the data object by ItemViewBinder, {@code true} by default
     */
    public boolean canBindData(T item, int position) {
        // Among binders registered for the same class, the first one returning true decides the
        // view type.
        return true;
    }

    public abstract void bindViewHolder(@NonNull ViewHolder holder, @NonNull T item, int position);

    /**
     * Call if the {@link ViewHolder#itemView} has been attached to a window.
     */
    public void onViewAttached(RecyclerView.ViewHolder holder) {
        // no-op
    }
}
