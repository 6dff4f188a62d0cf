// Stand-in for flyme.support.v7.widget.SimpleItemAnimator (Meizu Flyme support library, not served).
// AndroidX's DefaultItemAnimator does the work (setSupportsChangeAnimations and the animations); the
// flyme RecyclerView installs one, so callers' casts of getItemAnimator() to this type hold.
package flyme.support.v7.widget;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Concrete and a subclass of DefaultItemAnimator, the reverse of AndroidX, where
 * SimpleItemAnimator is abstract and DefaultItemAnimator extends it.
 */
public class SimpleItemAnimator extends DefaultItemAnimator {
}
