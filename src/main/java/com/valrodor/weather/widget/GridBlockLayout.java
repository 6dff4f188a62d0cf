/*
 * A GridLayout fed by a ListAdapter. Each data change rebuilds every child from the adapter and
 * tags each child with its position. Child clicks go to an OnItemClickListener along with that
 * position and the adapter's item id. setAdapter moves the data observer to the new adapter and
 * repopulates, so the grid follows later changes.
 */
package com.valrodor.weather.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ListAdapter;

import androidx.gridlayout.widget.GridLayout;

public class GridBlockLayout extends GridLayout {
    private ListAdapter adapter;
    private final DataSetObserver adapterObserver = new AdapterDataObserver();
    /**
     * One shared click handler for all children. The Integer tag set in populateViews is both the
     * adapter position and the child index, because children are added in adapter order. A click
     * is dropped if no listener or adapter is set, or if the tag is not an Integer.
     */
    private final OnClickListener childClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (itemClickListener != null && adapter != null) {
                Object tag = v.getTag();
                if (tag instanceof Integer) {
                    int position = ((Integer) tag).intValue();
                    View item = getChildAt(position);
                    long id = adapter.getItemId(position);
                    itemClickListener.onItemClick(GridBlockLayout.this, item, position, id);
                }
            }
        }
    };
    private OnItemClickListener itemClickListener;

    public GridBlockLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridBlockLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void populateViews() {
        removeAllViews();
        if (adapter != null && adapter.getCount() > 0) {
            int size = adapter.getCount();
            for (int i = 0; i < size; i++) {
                // No convertView is passed, so every rebuild asks the adapter for a fresh view at
                // each position.
                View view = adapter.getView(i, null, null);
                view.setTag(i);
                view.setOnClickListener(childClickListener);
                // Integer.MIN_VALUE is GridLayout's UNDEFINED start, so each child takes the next
                // free cell. Weight 1 on both axes shares the space evenly.
                LayoutParams params = new LayoutParams(spec(Integer.MIN_VALUE, 1f), spec(Integer.MIN_VALUE, 1f));
                view.setLayoutParams(params);
                addView(view);
            }
        }
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ListAdapter adapter) {
        // The check runs before the old adapter is detached, so a rejected adapter leaves the
        // current one in place.
        if (adapter != null && adapter.getViewTypeCount() > 1) {
            throw new IllegalArgumentException("This Grid layout support one view type only.");
        }

        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(adapterObserver);
        }
        this.adapter = adapter;
        if (this.adapter != null) {
            this.adapter.registerDataSetObserver(adapterObserver);
        }
        // Also runs for a null adapter, which just clears all children.
        populateViews();
    }

    @Override
    public void setColumnCount(int columnCount) {
        int count = getColumnCount();
        // Only a real change resets every child's layout params to the defaults, which drops the
        // weighted specs from populateViews until the next rebuild.
        if (count != columnCount) {
            Log.d("GridBlockLayout", "Grid layout count changed:" + count + " to " + columnCount);
            count = getChildCount();
            for (int i = 0; i < count; i++) {
                getChildAt(i).setLayoutParams(new LayoutParams());
            }
            super.setColumnCount(columnCount);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.itemClickListener = onItemClickListener;
    }

    class AdapterDataObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            super.onChanged();
            // Any data change rebuilds the whole grid.
            populateViews();
        }

        @Override
        public void onInvalidated() {
            // Invalidation leaves the current children in place.
            super.onInvalidated();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View parentView, View view, int position, long id);
    }
}
