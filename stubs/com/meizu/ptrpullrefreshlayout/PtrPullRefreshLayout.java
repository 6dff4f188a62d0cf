// Stand-in for com.meizu.ptrpullrefreshlayout.PtrPullRefreshLayout (Meizu pull-to-refresh library, not
// served): a PtrFrameLayout whose pull can be switched off and whose refresh asks a
// PullGetDataListener for data.
package com.meizu.ptrpullrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.meizu.ptrpullrefreshlayout.listener.PullGetDataListener;

public class PtrPullRefreshLayout extends PtrFrameLayout {

    private boolean pullEnabled = true;
    private PullGetDataListener pullGetDataListener;

    public PtrPullRefreshLayout(Context context) {
        this(context, null);
    }

    public PtrPullRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrPullRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setPtrHandler(new b_2() {
            @Override
            public void a(PtrFrameLayout frame) {
                if (pullGetDataListener != null) {
                    pullGetDataListener.onPullGetData();
                }
            }
        });
    }

    public void setEnablePull(boolean enable) {
        pullEnabled = enable;
    }

    public void setPullGetDataListener(PullGetDataListener listener) {
        pullGetDataListener = listener;
    }

    @Override
    protected boolean isPullEnabled() {
        return pullEnabled;
    }
}
