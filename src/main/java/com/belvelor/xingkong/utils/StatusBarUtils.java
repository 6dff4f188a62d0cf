/*
 * Makes an activity's status bar transparent with content drawn beneath it, on API 22 and up only;
 * older versions are left unchanged.
 */
package com.belvelor.xingkong.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils {

    /**
     * 设置沉浸式状态栏
     *
     * @param activity Activity
     */
    public static void setTransparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // The translucent flags must be cleared, because setStatusBarColor has no effect while
            // FLAG_TRANSLUCENT_STATUS is set and needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which is
            // added below.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            int flag;
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 and asks for dark status bar
            // icons over light content.
            if (Build.VERSION.SDK_INT >= 23) {
                flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            }

            window.getDecorView().setSystemUiVisibility(flag);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

    }
}
