/*
 * Switches the status bar icons between dark and light, choosing one of three routes at run time.
 * A static initializer looks up an Activity method and the LayoutParams statusBarColor field by
 * reflection, once. setDarkIcon calls that method when it was found. Otherwise
 * setDarkStatusBarIcon edits the window: before API 23 it sets or clears a bit in the meizuFlags
 * field, and from API 23 it flips SYSTEM_UI_FLAG_LIGHT_STATUS_BAR on the decor view and zeroes
 * statusBarColor. Each step compares the old and new values and writes back only on a change, and
 * reflection failures are printed rather than thrown.
 */
package com.valrodor.weather.common;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.belvelor.xingkong.widget.StatusBar.StatusBarUtil;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 状态栏
 *
 */

public class StatusBarUtils {
    /**
     * Both are resolved once in the static block. A null means the platform lacks the member, and
     * callers fall back.
     */
    private static Method setDarkIconMethod;
    private static Field statusBarColorField;

    static {
        // Runs once, when the class is initialized, so every later call sees the same lookup
        // results.
        try {
            // The result of this lookup is discarded; only the boolean overload is used.
            Activity.class.getMethod("setStatusBarDarkIcon", int.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            // Not supported
        }
        try {
            // getMethod finds only public methods, inherited ones included; when none takes a
            // boolean, setDarkIconMethod stays null and setDarkIconInternal takes the window
            // route.
            setDarkIconMethod = Activity.class.getMethod("setStatusBarDarkIcon", boolean.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            // Not supported
        }
        try {
            // getField finds only a public field; when it is absent, statusBarColorField stays
            // null and setStatusBarColor does nothing.
            statusBarColorField = WindowManager.LayoutParams.class.getField("statusBarColor");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefers Activity.setStatusBarDarkIcon(boolean) when it exists. Otherwise falls back to
     * window flags.
     */
    public static void setDarkIcon(Activity activity, boolean dark) {
        // saveSetting true means the window fallback runs whenever the Activity method is missing.
        setDarkIconInternal(activity, dark, true);
    }

    /**
     * Reads the int constant named flagName and sets or clears those bits in meizuFlags. Returns
     * true only when meizuFlags actually changed, and returns false on any reflection failure.
     */
    private static boolean updateMeizuFlag(WindowManager.LayoutParams lp, String flagName, boolean enabled) {
        boolean lpChanged = false;
        try {
            // getDeclaredField searches only the runtime class of lp, not its superclasses, so a
            // field declared higher up lands in the catch and the method returns false.
            Field flagField = lp.getClass().getDeclaredField(flagName);
            flagField.setAccessible(true);
            int flags = flagField.getInt(lp);
            Field meizuFlagsField = lp.getClass().getDeclaredField("meizuFlags");
            meizuFlagsField.setAccessible(true);
            int meizuFlags = meizuFlagsField.getInt(lp);
            int newFlags;
            // Example: meizuFlags 0x1 and flags 0x4 give 0x5 when enabled, so the field is
            // written. Disabling with meizuFlags 0x1 and flags 0x4 leaves 0x1, so nothing is
            // written and false is returned.
            if (enabled) {
                newFlags = meizuFlags | flags;
            } else {
                newFlags = meizuFlags & ~flags;
            }
            if (meizuFlags != newFlags) {
                meizuFlagsField.setInt(lp, newFlags);
                lpChanged = true;
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return lpChanged;
    }
    /**
     * Writes the color and re-applies the attributes only when it differs from the current one.
     */
    private static void setStatusBarColor(Window window, int statusBarColor) {
        // lp is changed in place, and the window applies it only once it goes back through
        // setAttributes.
        WindowManager.LayoutParams lp = window.getAttributes();
        if (statusBarColorField != null) {
            try {
                int oldColor = statusBarColorField.getInt(lp);
                if (oldColor != statusBarColor) {
                    statusBarColorField.set(lp, statusBarColor);
                    window.setAttributes(lp);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * When the method is missing and saveSetting is false, nothing happens.
     */
    private static void setDarkIconInternal(Activity activity, boolean dark, boolean saveSetting) {
        if (setDarkIconMethod != null) {
            try {
                // dark is boxed to fit the boolean parameter; an exception inside the called
                // method arrives wrapped in InvocationTargetException and is only printed.
                setDarkIconMethod.invoke(activity, dark);
            } catch (IllegalAccessException e) {
                // Ignored
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                // Ignored
            }
        } else if (saveSetting) {
            Window window = activity.getWindow();
            setDarkStatusBarIcon(window, dark);
        }
    }


    /**
     * Setting LIGHT_STATUS_BAR makes the icons dark. Other visibility bits are kept, and the view
     * is updated only on a change.
     */
    private static void setLightStatusBar(View decor, boolean darkStatusBarText) {
        // Example: if the light flag is already set and darkStatusBarText is true, vis equals
        // oldVis and setSystemUiVisibility is not called.
        int oldVis = decor.getSystemUiVisibility();
        int vis = oldVis;
        if (darkStatusBarText) {
            vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (vis != oldVis) {
            decor.setSystemUiVisibility(vis);
        }
    }

    /**
     * Below API 23 there is no light status bar flag, so the Meizu flag is used. From API 23 on,
     * the standard flag is set and the status bar color is made transparent.
     */
    public static void setDarkStatusBarIcon(Window window, boolean dark) {
        // Build.VERSION_CODES.M is API 23, the first level with SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // setAttributes runs only when updateMeizuFlag reports a change, so an unknown flag
            // name or an unchanged bit leaves the window untouched.
            if (updateMeizuFlag(lp, "MEIZU_FLAG_DARK_STATUS_BAR_ICON", dark)) {
                window.setAttributes(lp);
            }
        } else {
            final View decor = window.getDecorView();
            if (decor != null) {
                setLightStatusBar(decor, dark);
                // 0x00000000 has zero alpha, so the bar is fully transparent; this runs on every
                // switch, dark or light.
                setStatusBarColor(window, 0x00000000);
            }
        }
    }

    /** Height of the status bar in pixels, as StatusBarUtil gives it. */
    public static int getStatusBarHeight(Context context) {
        return StatusBarUtil.getStatusBarHeight(context);
    }
}
