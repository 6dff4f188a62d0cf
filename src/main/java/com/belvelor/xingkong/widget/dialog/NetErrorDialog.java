/*
 * A full-screen dialog for an activity whose loading failed. Its reload button calls the
 * OnRetryListener. Pressing back closes both the dialog and its activity. setListener returns the
 * dialog, so it can be chained before show().
 */
package com.belvelor.xingkong.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.belvelor.xingkong.utils.ToastUtils;

import com.belvelor.xingkong.R;

/**
 * @Description: 自定义界面异常Dialog
 */
public class NetErrorDialog extends Dialog {
    Button reloadButton;
    public OnRetryListener listener;
    /**
     * The host activity is kept so the back key can finish it along with the dialog.
     */
    private Activity activity;

    /**
     * @param activity 加载框加载的位置
     */
    public NetErrorDialog(Activity activity) {
        // The dialog_theme style sets the dialog's look. The activity is also the dialog's
        // context.
        super(activity, R.style.dialog_theme);
        this.activity = activity;
    }

    public NetErrorDialog setListener(OnRetryListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //加载布局
        setContentView(R.layout.dialog_net_error);
        //不可点击外部取消
        setCanceledOnTouchOutside(false);

        //设置宽度
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        reloadButton = (Button) findViewById(R.id.btn_reload);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast("重新加载");
                // A listener must be set through setListener before the button is tapped, because
                // it is called here directly.
                listener.onReload();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled only while the dialog is showing. The dialog is dismissed before the
        // activity finishes, and returning true consumes the key so the default cancel behaviour
        // does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK && isShowing()) {
            dismiss();
            activity.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public interface OnRetryListener {
        void onReload();
    }
}
