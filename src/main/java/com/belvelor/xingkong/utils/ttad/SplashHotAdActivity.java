package com.belvelor.xingkong.utils.ttad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 热启动开屏页面
 */
public class SplashHotAdActivity extends SplashColdAdActivity {

    /**
     * Starts SplashHotAdActivity with "hotFlog" set, so that page finishes without routing to the
     * launch activity.
     */
    public static void startHotSplash(Activity context) {
        Intent intent = new Intent(context, SplashHotAdActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("hotFlog", true);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
