/*
 * A static entry point that passes the activity and the result listener straight to c_2.a,
 * unchanged.
 */
package com.valrodor.weather.setting;

import android.app.Activity;

import com.meizu.update.h.a_2;
import com.meizu.update.h.c_2;

public class UpdateHelper {
    public static void checkUpdate(Activity context, a_2 listener) {
        c_2.a(context, listener);
    }
}
