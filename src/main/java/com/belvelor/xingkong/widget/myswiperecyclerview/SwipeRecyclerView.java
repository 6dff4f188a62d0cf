/*
 * Wraps the adapter given to setAdapter in FooterAdapter, which reports the inner items followed
 * by one extra position per footer view. This view owns the footer list, and the wrapper reads it
 * on every count. Footers added before setAdapter therefore appear once the wrapper exists, and
 * footers added afterwards are announced with an insert notification. Changes reported by the
 * inner adapter are passed on unchanged, because footers always sit after the inner items.
 */
package com.belvelor.xingkong.widget.myswiperecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView that shows footer views after the adapter's items. The adapter given to
 * setAdapter is wrapped; footers added before or after setAdapter both show.
 */
public class SwipeRecyclerView extends RecyclerView {

    /**
     * A footer's view type is this base plus its index, far from the small non-negative numbers
     * adapters usually return, and onCreateViewHolder subtracts the base to get the index back.
     */
    private static final int FOOTER_TYPE_BASE = Integer.MIN_VALUE / 2;

    private final List<View> footerViews = new ArrayList<>();
    private FooterAdapter footerAdapter;

    public SwipeRecyclerView(Context context) {
        super(context);
    }

    public SwipeRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        if (footerAdapter != null) {
            // The new footer takes the last position, so inserting at count minus one animates it
            // in at the end.
            footerAdapter.notifyItemInserted(footerAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // A null adapter clears the list without a wrapper, and addFooterView then only records
        // views.
        footerAdapter = adapter == null ? null : new FooterAdapter(adapter);
        super.setAdapter(footerAdapter);
    }

    private class FooterAdapter extends Adapter<ViewHolder> {
        private final Adapter<ViewHolder> inner;

        @SuppressWarnings("unchecked")
        FooterAdapter(Adapter<?> inner) {
            this.inner = (Adapter<ViewHolder>) inner;
            // Inner positions equal wrapper positions, so range notifications pass through as they
            // are.
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // A move is reported as a full change instead of being passed on.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + footerViews.size();
        }

        @Override
        public int getItemViewType(int position) {
            int count = inner.getItemCount();
            // Example: with 5 inner items and 2 footers, position 6 gets type base + 1, the second
            // footer.
            return position < count ? inner.getItemViewType(position) : FOOTER_TYPE_BASE + position - count;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int footer = viewType - FOOTER_TYPE_BASE;
            if (footer >= 0 && footer < footerViews.size()) {
                View view = footerViews.get(footer);
                if (view.getLayoutParams() == null) {
                    // A footer without layout params gets full width and its own height, using
                    // RecyclerView's params type.
                    view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                // ViewHolder is abstract, so an empty anonymous subclass wraps the footer view.
                return new ViewHolder(view) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Footer holders have nothing to bind, so only inner positions reach the inner
            // adapter.
            if (position < inner.getItemCount()) {
                inner.onBindViewHolder(holder, position);
            }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            // Attach events are split the same way as binding: those of footer holders are not
            // passed to the inner adapter.
            if (holder.getLayoutPosition() < inner.getItemCount()) {
                inner.onViewAttachedToWindow(holder);
            }
        }
    }
}
