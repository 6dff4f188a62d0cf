// Stand-in for flyme.support.v7.widget.RecyclerView (Meizu Flyme support library, not served).
// AndroidX's RecyclerView does the work: its nested Adapter, ViewHolder, LayoutManager, State,
// ItemAnimator ... are inherited, so they are AndroidX's. Only the callback types whose methods take a
// RecyclerView are declared again here, so overrides written with this RecyclerView are called.
package flyme.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {

    public RecyclerView(Context context) {
        super(context);
        init();
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Flyme's default animator is a SimpleItemAnimator of this package (callers cast to it).
        setItemAnimator(new SimpleItemAnimator());
    }

    public abstract static class OnScrollListener extends androidx.recyclerview.widget.RecyclerView.OnScrollListener {

        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public final void onScrollStateChanged(androidx.recyclerview.widget.RecyclerView recyclerView, int newState) {
            onScrollStateChanged((RecyclerView) recyclerView, newState);
        }

        @Override
        public final void onScrolled(androidx.recyclerview.widget.RecyclerView recyclerView, int dx, int dy) {
            onScrolled((RecyclerView) recyclerView, dx, dy);
        }
    }

    /**
     * Only getItemOffsets is redirected: an onDraw or onDrawOver written with this RecyclerView
     * type is just an overload that AndroidX never calls, so those must still take AndroidX's
     * RecyclerView.
     */
    public abstract static class ItemDecoration extends androidx.recyclerview.widget.RecyclerView.ItemDecoration {

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            super.getItemOffsets(outRect, view, parent, state);
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, androidx.recyclerview.widget.RecyclerView parent, State state) {
            getItemOffsets(outRect, view, (RecyclerView) parent, state);
        }
    }
}
