/*
 * Routes the multitype binder hooks to subclass methods: onCreateViewHolder goes to
 * createViewHolder, onBindViewHolder to bindItem, and onViewDetachedFromWindow to onViewDetached,
 * which does nothing unless overridden.
 */
package binder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Multitype binder whose subclasses create their own holder and bind one item into it.
 */
public abstract class BaseItemBinder<T, VH extends RecyclerView.ViewHolder> extends ItemViewBinder<T, VH> {

    @NonNull
    protected abstract VH createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

    protected abstract void bindItem(@NonNull VH holder, @NonNull T item);

    @NonNull
    @Override
    protected VH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull VH holder, @NonNull T item) {
        bindItem(holder, item);
    }

    @Override
    protected void onViewDetachedFromWindow(@NonNull VH holder) {
        onViewDetached(holder);
    }

    /** Called when the holder's view leaves the window. */
    protected void onViewDetached(@NonNull VH holder) {
    }

    /** The items of the adapter this binder is registered with. */
    @Nullable
    protected ItemList getItemList() {
        final MultiTypeAdapter adapter = getAdapter();
        // The method reference calls adapter.getItems() each time it is asked, so it sees the
        // adapter's current list rather than a snapshot.
        return adapter::getItems;
    }
}
