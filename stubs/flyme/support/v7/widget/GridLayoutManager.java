// Stand-in for flyme.support.v7.widget.GridLayoutManager (Meizu Flyme support library, not served):
// AndroidX's GridLayoutManager does the work (its SpanSizeLookup is inherited).
package flyme.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends androidx.recyclerview.widget.GridLayoutManager {

    public GridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
