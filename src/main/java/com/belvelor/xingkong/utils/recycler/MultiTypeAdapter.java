/*
 * Feeds a RecyclerView from one list of mixed objects, handing each item to the binder registered
 * for its class. Callers register binders and set the list. RecyclerView then asks
 * getItemViewType, which lets the BinderPool pick a view type. onCreateViewHolder inflates that
 * binder's layout and sizes the recycled pool for the type, and onBindViewHolder looks the binder
 * up again by the holder's type to fill the row. Items must be set, and every item class
 * registered, before the list is shown.
 */
package com.belvelor.xingkong.utils.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belvelor.xingkong.utils.recycler.binder.BinderPool;
import com.belvelor.xingkong.utils.recycler.binder.ItemViewBinder;
import com.belvelor.xingkong.utils.recycler.binder.OnItemClickListener;
import com.belvelor.xingkong.utils.recycler.binder.ViewHolder;

import java.util.List;

public class MultiTypeAdapter extends RecyclerView.Adapter<ViewHolder> {

    /**
     * Kept by reference from setItems, not copied; a null list gives a count of zero.
     */
    List<?> items;

    @Nullable
    protected LayoutInflater inflater;

    private OnItemClickListener listener;

    BinderPool binderPool = new BinderPool();

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The binder and the listener get the adapter position read from the holder, not the
        // position argument, and the click handlers keep that value as it was at bind time.
        int index = holder.getAdapterPosition();
        final Object item = items.get(index);
        //noinspection unchecked
        binderPool.getBinder(holder.getItemViewType()).bindViewHolder(holder, item, index);
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //noinspection unchecked
                    listener.onItemClick(v, holder, item, index);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    //noinspection unchecked
                    return listener.onItemLongClick(v, holder, item, index);
                }
            });
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is made once from the first parent's context and reused for every later
        // view type.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        ItemViewBinder binder = binderPool.getBinder(viewType);
        binderPool.setupRecycledPool(parent, viewType);
        return new ViewHolder(inflater.getContext(), inflater.inflate(binder.getLayoutId(), parent, false));
    }


    //通知对应的binder视图已附加到窗口
    public void bindHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions past the end are skipped, so a layout position left over after the list shrank
        // does not index past the list.
        if (position < getItemCount()) {
            ItemViewBinder binder =
                    binderPool.getBinder(binderPool.getItemViewType(items.get(position), position));
            binder.onViewAttached(holder);
        }
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        bindHolder(holder, holder.getLayoutPosition());
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        return binderPool.getItemViewType(item, position);

    }


    public <T> MultiTypeAdapter register(@NonNull final Class<? extends T> clazz,
                                         @NonNull final ItemViewBinder<T> binder) {
        binderPool.register(clazz, binder);
        return this;
    }

    public MultiTypeAdapter setItems(List<?> items) {
        this.items = items;
        return this;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
