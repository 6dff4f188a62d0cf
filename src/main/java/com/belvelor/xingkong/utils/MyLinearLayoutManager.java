/*
 * Wraps LinearLayoutManager so that an IndexOutOfBoundsException in the layout pass is printed
 * instead of crashing. This is the exception RecyclerView raises when adapter data changes without
 * a matching notify call. The failed pass ends early, so the list can show stale rows until the
 * next layout.
 */
package com.belvelor.xingkong.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MyLinearLayoutManager extends LinearLayoutManager {

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * RecyclerView uses the four-argument form when it creates the manager from a layout XML
     * attribute.
     */
    public MyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

}
