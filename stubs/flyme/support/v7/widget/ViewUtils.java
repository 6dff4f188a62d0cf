// Stand-in for flyme.support.v7.widget.ViewUtils (Meizu Flyme support library, not served).
// The Flyme library prepares its view helpers here; the AndroidX classes that stand in for them need
// no preparation, so init() has nothing to do.
package flyme.support.v7.widget;

public class ViewUtils {

    private ViewUtils() {
    }

    public static void init() {
    }
}
