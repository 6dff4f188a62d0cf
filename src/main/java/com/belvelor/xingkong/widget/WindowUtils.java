/*
 * Toggles two window modes independently: FLAG_FULLSCREEN hides the status bar, while setImmersive
 * lets content lay out behind the system bars without hiding them.
 */
package com.belvelor.xingkong.widget;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * Window modes of a screen: full screen (no status bar) and immersive (content below the bars).
 */
public class WindowUtils {

    public static void setFullScreen(Activity activity, boolean fullScreen) {
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void setImmersive(Activity activity, boolean immersive) {
        View decor = activity.getWindow().getDecorView();
        // LAYOUT_STABLE keeps the insets that views are given steady while bars show and hide.
        // Both bits are added or removed together, and other flags are left as they were.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (immersive) {
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | flags);
        } else {
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~flags);
        }
    }
}
