// Stand-in for flyme.support.v7.widget.StaggeredGridLayoutManager (Meizu Flyme support library, not
// served): AndroidX's StaggeredGridLayoutManager does the work.
package flyme.support.v7.widget;

public class StaggeredGridLayoutManager extends androidx.recyclerview.widget.StaggeredGridLayoutManager {

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }
}
