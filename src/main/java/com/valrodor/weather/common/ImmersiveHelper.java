/*
 * Adds two layout flags to a window's decor view so the content extends under the status bar.
 */
package com.valrodor.weather.common;

import android.view.View;

/**
 * Lets a screen draw under the status bar: the content is laid out full screen, behind a stable
 * status bar.
 */
public class ImmersiveHelper {

    public static void applyImmersive(View decorView) {
        if (decorView == null) {
            return;
        }
        // The flags are OR-ed into the current visibility, so any flags already set stay set.
        int flags = decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(flags);
    }
}
