/*
 * Adjusts the status bar of an activity's window. setStatusBarColor paints it,
 * setStatusBarDarkTheme flips the icon tint bit, and getStatusBarHeight reads its size from
 * platform resources. The fits-system-windows pair decides whether the layout's root view is
 * padded to stay clear of the bar. Each call acts on the window or views directly and keeps no
 * state here.
 */
package com.belvelor.xingkong.widget.StatusBar;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helpers: its colour, light or dark icons, its height, and whether the content view
 * leaves room for it (fitsSystemWindows).
 */
public class StatusBarUtil {

    /** Sets fitsSystemWindows on the first child of the content view. */
    public static void setRootViewFitsSystemWindows(Activity activity, boolean fitSystemWindows) {
        // android.R.id.content is the frame that holds the layout given to setContentView, and its
        // first child is that layout's root.
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        View root = content.getChildAt(0);
        if (root != null) {
            root.setFitsSystemWindows(fitSystemWindows);
        }
    }

    public static void setFitsSystemWindows(Activity activity, boolean fitSystemWindows) {
        setRootViewFitsSystemWindows(activity, fitSystemWindows);
    }

    /**
     * Dark status-bar icons when dark is true, light ones otherwise. Returns false where the
     * platform can't change the icon colour (before API 23).
     */
    public static boolean setStatusBarDarkTheme(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        // The flags are read, changed and written back so that only the light-status-bar bit
        // changes and other system UI flags, such as those set by WindowUtils.setImmersive, stay
        // as they were.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            // The light-status-bar flag is the one that asks the system for dark icons.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        return true;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // The translucent flag would override the colour, and the system only paints a colour
        // behind the bar when the window draws system bar backgrounds.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** The platform's status_bar_height dimension, 0 when absent. */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the name is not found, and the next line turns that into a
        // height of 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
