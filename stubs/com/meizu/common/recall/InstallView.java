// Stand-in for com.meizu.common.recall.InstallView (Meizu common "recall" widget, not served): a bar
// that offers to reinstall a removed system app. It has an install button and a close button; the
// install reports through the listener that no system copy of the app is found on this host.
package com.meizu.common.recall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class InstallView extends LinearLayout {

    public interface OnInstallViewListener {
        void onFindSystemAppPathFailed();

        void onStartInstall();

        void onInstallCompelte();

        void onInstallError(int err);

        void onClose();

        void onOpen();
    }

    private OnInstallViewListener listener;

    public InstallView(Context context) {
        this(context, null);
    }

    public InstallView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InstallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        ImageButton install = new ImageButton(context);
        install.setImageResource(android.R.drawable.stat_sys_download);
        install.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFindSystemAppPathFailed();
                }
            }
        });
        ImageButton close = new ImageButton(context);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
        addView(install, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnInstallViewListener(OnInstallViewListener listener) {
        this.listener = listener;
    }
}
