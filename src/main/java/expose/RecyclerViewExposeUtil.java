/*
 * attach stores the list and the listener, and hooks a scroll listener that reruns
 * checkVisibleItems. Each check collects the positions that are now at least half visible and
 * compares them with the set from the previous check. Positions that are new are reported as true
 * and positions that are gone as false; the new set then replaces the old one. That set is the
 * only state carried from one check to the next.
 */
package expose;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

/**
 * Reports items of a list as they come into view (exposed: at least half of the item is on
 * screen) and as they leave it. The list is checked after each scroll and whenever
 * {@link #checkVisibleItems()} is called.
 */
public class RecyclerViewExposeUtil {

    /** Told when the item at position comes into view (true) or leaves it (false). */
    public interface OnItemExposeListener {
        void onItemViewVisible(boolean isExposure, int position);
    }

    private RecyclerView recyclerView;
    private OnItemExposeListener listener;
    private final Set<Integer> visiblePositions = new HashSet<>();

    public void attach(@NonNull RecyclerView recyclerView, @NonNull OnItemExposeListener listener) {
        this.recyclerView = recyclerView;
        this.listener = listener;
        // Each attach adds another scroll listener, so attaching twice to one list runs the check
        // twice per scroll; the second run reports nothing, because the set is already up to date.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                checkVisibleItems();
            }
        });
    }

    /** Compares the items now in view with those seen before and reports the changes. */
    public void checkVisibleItems() {
        if (recyclerView == null || listener == null
                || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = manager.findFirstVisibleItemPosition();
        int last = manager.findLastVisibleItemPosition();
        Set<Integer> now = new HashSet<>();
        // A list that is not shown or has no items leaves now empty, so every position reported
        // before is reported as gone.
        if (first != RecyclerView.NO_POSITION && recyclerView.isShown()) {
            Rect rect = new Rect();
            for (int position = first; position <= last; position++) {
                View view = manager.findViewByPosition(position);
                // For example, a 200 px item with 100 px inside its visible rect counts (200 >=
                // 200), while one with 99 px does not (198 < 200). Items of zero height never
                // count.
                if (view != null && view.getLocalVisibleRect(rect) && view.getHeight() > 0
                        && rect.height() * 2 >= view.getHeight()) {
                    now.add(position);
                }
            }
        }
        // Entries are reported before exits, each group in HashSet order rather than by position.
        for (Integer position : now) {
            if (!visiblePositions.contains(position)) {
                listener.onItemViewVisible(true, position);
            }
        }
        for (Integer position : visiblePositions) {
            if (!now.contains(position)) {
                listener.onItemViewVisible(false, position);
            }
        }
        visiblePositions.clear();
        visiblePositions.addAll(now);
    }
}
