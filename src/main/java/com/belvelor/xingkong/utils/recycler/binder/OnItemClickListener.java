/*
 * Callback for taps and long presses on an adapter row, given the row's view, holder, item and
 * position.
 */
package com.belvelor.xingkong.utils.recycler.binder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemClickListener<T> {
    void onItemClick(View view, RecyclerView.ViewHolder holder, T item, int position);

    boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, T item, int position);
}
