/*
 * Gives RecyclerView view types to binders and finds the binder for an item. register files each
 * binder under the item's class, or its sub-binders in its place, and gives each one the next free
 * integer type. getItemViewType asks that class's binders, in registration order, whether they
 * accept the item, and getBinder maps a type back to its binder. setupRecycledPool applies a
 * binder's recycled-view limit once per type.
 */
package com.belvelor.xingkong.utils.recycler.binder;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BinderPool {

    @NonNull
    private final Map<Class<?>, CopyOnWriteArrayList<ItemViewBinder>> binderMap =
            new ConcurrentHashMap<>();

    final Map<Integer, ItemViewBinder> viewTypeToBinder = new ConcurrentHashMap<>();

    final Map<ItemViewBinder, Integer> binderToViewType = new ConcurrentHashMap<>();

    /**
     * Records the view types whose pool limit is already set, keyed by type with the limit as the
     * value.
     */
    final Map<Integer, Integer> configuredTypes = new ConcurrentHashMap<>();

    public <T> int getItemViewType(@NonNull final T item, int position) {
        // Lookup uses the item's exact runtime class, so a subclass finds no binders registered
        // for its parent class.
        final Class<?> clazz = item.getClass();
        final CopyOnWriteArrayList<ItemViewBinder> binders = binderMap.get(clazz);
        for (ItemViewBinder binder : binders) {
            if (binder.canBindData(item, position)) {
                return binderToViewType.get(binder);
            }
        }
        return -1;
    }


    public ItemViewBinder getBinder(int itemViewType) {
        return viewTypeToBinder.get(itemViewType);
    }

    public <T> void register(@NonNull final Class<? extends T> clazz,
                             @NonNull final ItemViewBinder<T> binder) {

        CopyOnWriteArrayList<ItemViewBinder> binders = binderMap.get(clazz);
        if (binders == null) {
            binders = new CopyOnWriteArrayList<>();
        }
        // New types start at the count already assigned. After class A's single binder took 0, a
        // class B with two sub-binders gets 1 and 2.
        int start = viewTypeToBinder.size();

        if (binder.hasSubBinders()) {
            binders.addAll(binder.getSubBinders());
            int viewTypeCount = start;
            for (ItemViewBinder<T> sub : binder.getSubBinders()) {
                viewTypeToBinder.put(viewTypeCount, sub);
                binderToViewType.put(sub, viewTypeCount);
                viewTypeCount++;
            }
        } else {
            binders.add(binder);
            viewTypeToBinder.put(start, binder);
            binderToViewType.put(binder, start);
        }
        binderMap.put(clazz, binders);
    }

    public void setupRecycledPool(ViewGroup parent, int viewType) {
        if (!configuredTypes.containsKey(viewType)) {
            ItemViewBinder binder = viewTypeToBinder.get(viewType);
            configuredTypes.put(viewType, binder.getMaxRecycledViews());
            ((RecyclerView)parent).getRecycledViewPool()
                    .setMaxRecycledViews(viewType, binder.getMaxRecycledViews());
        }
    }
}
