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
            // Off the main thread, the toast is made and shown on the main thread, so the calling
            // thread goes on at once.
            new Handler(Looper.getMainLooper()).post(() -> {
                Toast toast = Toast.makeText(AppContext.getContext(), msg, Toast.LENGTH_SHORT);
                if (toast == null) {
                    toast = Toast.makeText(AppContext.getContext(), msg, Toast.LENGTH_SHORT);
                } else {
                    toast.setText(msg);
                }
                toast.show();
            });
        }
    }
}
