/*
 * Listener receiving a FrameLayout together with an action string naming the event.
 */
package app.callback;

import android.widget.FrameLayout;

public interface LayoutCallback {
    void onLayout(String action, FrameLayout layout);
}
