/*
 * Base Rx observer for HTTP calls that return an HttpResponse. A loading dialog appears on
 * subscribe only when the message constructor was used. Responses with code 200 go to onSuccess
 * and all others to onFailed. Stream errors and completion dismiss the dialog. Errors are logged
 * by type, passed to onFailed as null, and network failures also show a toast. Cancelling the
 * dialog disposes the subscription, so no later results arrive.
 */
package com.belvelor.xingkong.net;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.belvelor.xingkong.utils.Logger2;

import app.core.base.AppContext;
import com.meizu.common.app.LoadingDialog;

import io.reactivex.observers.DisposableObserver;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public abstract class RxRequestCallBack<T> extends DisposableObserver<HttpResponse<T>> implements DialogInterface.OnCancelListener {
    /**
     * Null unless built by the message constructor, which is why show and dismiss both check it
     * first.
     */
    private LoadingDialog dialog;
    private static final String TAG = "-----" + RxRequestCallBack.class.getSimpleName();

    protected RxRequestCallBack() {
    }

    protected RxRequestCallBack(Context context) {

    }

    /**
     * 带有progressDialog
     */
    public RxRequestCallBack(Context context, String content) {

        // A null message falls back to the default loading text. Registering this as the cancel
        // listener makes backing out of the dialog end the request.
        dialog = new LoadingDialog(context);
        dialog.setMessage(content == null ? "加载中..." : content);
        dialog.setOnCancelListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.dialog;
        if (dialog != null) {

            dialog.show();
            Logger2.error("dialogShow");
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The guard keeps a cancel after completion or disposal from disposing again.
        if (!isDisposed()) {
            dispose();
        }

    }


    @Override
    public void onComplete() {
        dismissDialog();
        Log.e(TAG, "onCompleted: ");
    }


    @Override
    public void onError(Throwable e) {
        dismissDialog();
        // Stays empty for non-network errors, so those show no toast. Timeout, refused connection
        // and unknown host all share one message.
        String msg = "";
        if (e instanceof SocketTimeoutException) {
            Log.e(TAG, "SocketTimeoutException: 网络中断，请检查您的网络状态");
            msg = "网络错误，请检查您的网络状态";
        } else if (e instanceof ConnectException) {
            Log.e(TAG, "ConnectException: 网络中断，请检查您的网络状态");
            msg = "网络错误，请检查您的网络状态";
        } else if (e instanceof UnknownHostException) {
            Log.e(TAG, "UnknownHostException: 网络中断，请检查您的网络状态");
            msg = "网络错误，请检查您的网络状态";
        } else {
            Log.e(TAG, "onError:" + "其他错误：" + e.getMessage() + "  cause: " + e.getCause());
        }
        // Passes null because no server response exists here, so subclasses that override onFailed
        // must handle a null argument.
        onFailed(null);
        e.printStackTrace();
        if (msg.length() > 0) {
            Toast.makeText(AppContext.getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    protected void onFailed(HttpResponse<T> result) {
        if (result != null) {
            if (result.getMsg() != null && result.getMsg().length() > 0) {
                if (result.getMsg().contains("重新登录")) {

                }
            }
        }
    }

    @Override
    public void onNext(HttpResponse<T> result) {
        if (result.getMsg() != null && result.getMsg().length() > 0)
            Logger2.info("onNext:--code:" + result.getCode() + "--msg:" + result.getMsg());
        // Only code 200 counts as success. Every other code, whatever its message, is routed to
        // onFailed.
        if (result.getCode() == 200) {
            Logger2.info(TAG + " onNext: " + " onSuccess");
            onSuccess(result);
        } else {
            Logger2.error(TAG + " onNext: " + " code!=0");
            onFailed(result);
        }
    }

    /**
     * Gets the whole response wrapper, not only its data, so code and message stay available.
     */
    public abstract void onSuccess(HttpResponse<T> result);

    private void dismissDialog() {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
