package com.belvelor.xingkong.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.core.base.AppContext;

public class ToastUtils {

    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static void showToast(String msg) {
        if (isMainThread()) {
            Toast toast = Toast.makeText(AppContext.getContext(), msg, Toast.LENGTH_SHORT);
            if (toast == null) {
                toast = Toast.makeText(AppContext.getContext(), msg, Toast.LENGTH_SHORT);
            } else {
                toast.setText(msg);
            }
            toast.show();
        } else {
            // Off the main thread, the call is handed to the main thread, which shows the toast
            // through the branch above, so the calling thread goes on at once.
            new Handler(Looper.getMainLooper()).post(() -> showToast(msg));
        }
    }
}
