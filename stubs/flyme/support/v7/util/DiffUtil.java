// Stand-in for flyme.support.v7.util.DiffUtil (Meizu Flyme support library, not served):
// AndroidX's DiffUtil computes the diff and dispatches the updates.
package flyme.support.v7.util;

import androidx.recyclerview.widget.RecyclerView;

public class DiffUtil {

    private DiffUtil() {
    }

    public static DiffResult calculateDiff(Callback callback) {
        return new DiffResult(androidx.recyclerview.widget.DiffUtil.calculateDiff(callback));
    }

    public abstract static class Callback extends androidx.recyclerview.widget.DiffUtil.Callback {
    }

    public static class DiffResult {
        private final androidx.recyclerview.widget.DiffUtil.DiffResult result;

        DiffResult(androidx.recyclerview.widget.DiffUtil.DiffResult result) {
            this.result = result;
        }

        /**
         * Only dispatch to an adapter is offered; AndroidX's DiffResult can also dispatch to a
         * ListUpdateCallback.
         */
        public void dispatchUpdatesTo(RecyclerView.Adapter adapter) {
            result.dispatchUpdatesTo(adapter);
        }
    }
}
