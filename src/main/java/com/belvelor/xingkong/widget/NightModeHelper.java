/*
 * Copies the system night-mode global setting into stored preferences, on demand through
 * syncNightMode or on every change once registerNightModeObserver has run.
 */
package com.belvelor.xingkong.widget;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

import com.belvelor.xingkong.utils.SpUtils;

import app.core.base.AppContext;

public class NightModeHelper {
    /**
     * 同步魅族 Flyme 系统的夜间模式设置，返回当前是否为夜间模式
     */
    public static boolean syncNightMode() {
        boolean isNightMode = false;
        int mode = Settings.Global.getInt(AppContext.getInstance().getContentResolver(),
                "flymelab_flyme_night_mode", 0);
        // A missing setting reads as 0 and is saved as day mode. Values other than 0 and 1 leave
        // the stored flag as it was and return false.
        if (mode == 1) {
            SpUtils.saveNightMode(true);
            isNightMode = true;
        } else if (mode == 0) {
            SpUtils.saveNightMode(false);
        }
        return isNightMode;
    }

    public static void registerNightModeObserver() {
        //监听夜间模式设置的变化
        AppContext.getInstance().getContentResolver().registerContentObserver(
                Settings.Global.getUriFor("flymelab_flyme_night_mode"), true,
                new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                super.onChange(selfChange, uri);
                //验证Uri
                if (uri.equals(Settings.Global.getUriFor("flymelab_flyme_night_mode"))) {
                    syncNightMode();
                }
            }
        });
    }
}
