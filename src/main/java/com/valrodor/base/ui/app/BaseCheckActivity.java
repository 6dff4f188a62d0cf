/*
 * Runs a subclass-supplied check before the activity's content starts. During onCreate, the
 * subclass is asked for an ActivityDelegate.Builder. If it returns null, onContentReady is called
 * at once with the saved state. Otherwise the built delegate is kept, and its listener is set
 * inside a SerialTask. onDestroy releases the delegate and drops it.
 */
package com.valrodor.base.ui.app;

import android.os.Bundle;
import android.os.Handler;

import com.valrodor.base.ui.rx.support.RxAppCompatActivity;
import com.valrodor.weather.R;

import activity.host.ActivityDelegate;
import io.SerialTask;

/**
 * 扩展一个带check(初始化前执行一些防御性操作)的Activity，该Activity不能直接声明并使用
 */
public abstract class BaseCheckActivity extends RxAppCompatActivity {
    private Handler handler;

    /**
     * Null when getCheckCallback returned null, and again after onDestroy has released it.
     */
    private ActivityDelegate checkManager;
    private ActivityDelegate.Listener checkListener;


    /**
     * When a delegate exists, the activity is handed to it and onContentReady is not called here.
     * Otherwise onContentReady gets the state from getSavedInstanceState().
     */
    private void initContent() {
        if (checkManager != null) {
            checkManager.attachActivity(BaseCheckActivity.this);
            return;
        }

        onContentReady(getSavedInstanceState());
    }

    private void initCheck() {
        // 我们可以实现一些防御验证配置
        ActivityDelegate.Builder builder = getCheckCallback();
        if (builder != null) {
            checkManager = builder.build();
        }

        // The listener is created only once and then reused. A second initCheck keeps the same
        // instance.
        if (checkListener == null) {
            checkListener = new ActivityDelegate.Listener() {

            };
        }

        if (checkManager != null) {
            // The listener is attached from inside the task that executeSerially starts, not
            // directly in initCheck.
            SerialTask psTask = new SerialTask() {
                @Override
                protected void doWork() {
                    BaseCheckActivity.this.checkManager.setListener(checkListener);
                }

            };

            psTask.executeSerially();
        } else {
            initContent();
        }
    }

    //#region lifecycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so RxAppCompatActivity has already emitted CREATE before the
        // check starts.
        initCheck();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The delegate is released and nulled so that no later call reaches a released delegate.
        if (checkManager != null) {
            checkManager.release();
            checkManager = null;
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    //#endregion

    protected abstract void onContentReady(Bundle savedInstanceState);

    @Override
    protected int getLayoutId() {
        // 布局资源ID
        return R.layout.activity_base_check;
    }

    /**
     * Returning null means no check: content starts straight from onCreate.
     */
    protected abstract ActivityDelegate.Builder getCheckCallback();
}
