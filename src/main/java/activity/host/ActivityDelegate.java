/*
 * Declares an activity delegate API with a nested Builder and an empty Listener interface; no
 * method keeps state or calls another method.
 */
package activity.host;

import android.app.Activity;

/**
 * Every method here always throws NullPointerException.
 */
public class ActivityDelegate {
    public void release() {
        throw null;
    }

    public void attachActivity(Activity activity) {
        throw null;
    }

    public static final class Builder {
        public ActivityDelegate build() {
            throw null;
        }
    }

    public void setListener(Listener listener) {
        throw null;
    }

    public interface Listener {
    }
}
