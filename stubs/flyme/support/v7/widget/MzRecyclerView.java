// Stand-in for flyme.support.v7.widget.MzRecyclerView (Meizu Flyme support library, not served):
// the flyme RecyclerView (AndroidX underneath) with ListView-style item click and long-click
// listeners and contentFits().
package flyme.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;

import androidx.annotation.NonNull;

public class MzRecyclerView extends RecyclerView {

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int position, long id);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(RecyclerView parent, View view, int position, long id);
    }

    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    private GestureDetector gestureDetector;

    public MzRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public MzRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MzRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            // Only a touch tap reaches the listener here, while a ListView also gives its item
            // click for a key press such as D-pad centre on the selected row.
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = findChildViewUnder(e.getX(), e.getY());
                int position = child == null ? NO_POSITION : getChildAdapterPosition(child);
                if (itemClickListener == null || position == NO_POSITION) {
                    return false;
                }
                playSoundEffect(SoundEffectConstants.CLICK);
                itemClickListener.onItemClick(MzRecyclerView.this, child, position, itemId(position));
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = findChildViewUnder(e.getX(), e.getY());
                int position = child == null ? NO_POSITION : getChildAdapterPosition(child);
                if (itemLongClickListener == null || position == NO_POSITION) {
                    return;
                }
                if (itemLongClickListener.onItemLongClick(MzRecyclerView.this, child, position, itemId(position))) {
                    performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                }
            }
        });
        // Watches every touch without taking it, so the item views still get their own clicks.
        addOnItemTouchListener(new SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull androidx.recyclerview.widget.RecyclerView rv, @NonNull MotionEvent e) {
                // Events reach the detector even when an item view takes the touch for its own
                // click, so that item gets both clicks, whereas a ListView gives no item click for
                // a row that handles the touch itself.
                if (itemClickListener != null || itemLongClickListener != null) {
                    gestureDetector.onTouchEvent(e);
                }
                return false;
            }
        });
    }

    // As in a ListView, the id is the adapter's id of the item.
    private long itemId(int position) {
        return getAdapter() != null ? getAdapter().getItemId(position) : NO_ID;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    /** True when the whole content is shown, so the list cannot scroll either way. */
    public boolean contentFits() {
        return !canScrollVertically(-1) && !canScrollVertically(1)
                && !canScrollHorizontally(-1) && !canScrollHorizontally(1);
    }
}
