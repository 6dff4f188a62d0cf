// Stand-in for flyme.support.v7.widget.LinearLayoutManager (Meizu Flyme support library, not served):
// AndroidX's LinearLayoutManager does the work.
package flyme.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends androidx.recyclerview.widget.LinearLayoutManager {

    public LinearLayoutManager(Context context) {
        super(context);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
