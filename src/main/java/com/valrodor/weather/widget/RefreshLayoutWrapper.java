/*
 * A PtrFrameLayout that exposes two listeners. The handler installed at construction forwards its
 * a callback to pullRefreshListener.a(), and the t override passes ptrIndicator.c() to
 * scrollOffsetListener. After inflation, a header of type d_2 is passed to g. autoRefresh forwards
 * to A, and setRefreshDelay forwards to h. Both listeners may be null, and each call site checks
 * for that.
 */
package com.valrodor.weather.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.meizu.ptrpullrefreshlayout.PtrFrameLayout;
import com.meizu.ptrpullrefreshlayout.a.a_2;
import com.meizu.ptrpullrefreshlayout.a.b_2;
import com.meizu.ptrpullrefreshlayout.d_2;

public class RefreshLayoutWrapper extends PtrFrameLayout {

    private a_2 pullRefreshListener;
    private b_2 scrollOffsetListener;

    public RefreshLayoutWrapper(Context context, AttributeSet attrs) {
        // Delegates with defStyleAttr 0, so initPullRefresh runs exactly once for either
        // constructor.
        this(context, attrs, 0);
    }

    public RefreshLayoutWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPullRefresh();
    }

    private void initPullRefresh() {
        j(true);
        setPtrHandler(new com.meizu.ptrpullrefreshlayout.b_2() {
            @Override
            public void a(PtrFrameLayout frame) {
                if (pullRefreshListener != null) {
                    pullRefreshListener.a();
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View header = getHeaderView();
        // Only a header that is a d_2 is passed to g. Any other header is left alone.
        if (header != null && header instanceof d_2) {
            g((d_2) header);
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        // Accessibility services see this class name instead of the base class's.
        info.setClassName(RefreshLayoutWrapper.class.getName());
    }

    public void setOnPullRefreshListener(a_2 listener) {
        this.pullRefreshListener = listener;
    }

    public void setScrollOffsetListener(b_2 listener) {
        this.scrollOffsetListener = listener;
    }

    @Override
    protected void t(boolean isUnderTouch, byte status, com.meizu.ptrpullrefreshlayout.l.a_2 ptrIndicator) {
        if (scrollOffsetListener != null) {
            scrollOffsetListener.a(ptrIndicator.c());
        }
    }

    public void autoRefresh() {
        A();
    }

    @Override
    public void h(long delay) {
        super.h(delay);
    }

    /**
     * Ends the refresh after the given delay.
     */
    public void setRefreshDelay(int delay) {
        // The int delay is widened to long and passed to h.
        h(delay);
    }
}
