package com.belvelor.xingkong.utils;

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
            // Off the main thread, this needs a thread without a Looper, since prepare throws
            // otherwise. loop runs until the looper is quit, so this call blocks the thread.
            Looper.prepare();
            Toast toast = Toast.makeText(AppContext.getContext(), msg, Toast.LENGTH_SHORT);
            if (toast == null) {
                toast = Toast.makeText(AppContext.getContext(), msg, Toast.LENGTH_SHORT);
            } else {
                toast.setText(msg);
            }
            toast.show();
            Looper.loop();
        }
    }
}
