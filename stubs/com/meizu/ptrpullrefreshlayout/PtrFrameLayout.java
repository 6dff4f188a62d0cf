// Stand-in for com.meizu.ptrpullrefreshlayout.PtrFrameLayout (Meizu's pull-to-refresh frame, not
// served; short member names are the ones the code uses). It holds a header and a content view
// (from XML: two children are header then content, one child is the content). A downward drag while
// the content is at its top pulls both down; released past the refresh offset it starts a refresh
// (the UI handlers hear c(), the PtrHandler's a() is called) and the header stays shown while
// loading; A() completes the refresh and the header slides back.
package com.meizu.ptrpullrefreshlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.meizu.ptrpullrefreshlayout.l.a_2;

import java.util.ArrayList;
import java.util.List;

public class PtrFrameLayout extends ViewGroup {

    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    private static final float RESISTANCE = 1.7f;
    private static final float RATIO_OF_HEADER_HEIGHT_TO_REFRESH = 1.2f;
    private static final int MIN_HEADER_OFFSET_DP = 64;
    private static final int SCROLL_DURATION = 300;

    private View headerView;
    private View contentView;
    private final List<d_2> uiHandlers = new ArrayList<>();
    private b_2 ptrHandler;
    private final a_2 indicator = new a_2();
    private byte status = PTR_STATUS_INIT;
    private boolean keepHeaderWhenRefresh;
    private boolean underTouch;
    private boolean dragging;
    private boolean codeRefreshPending;
    private float downY;
    private float lastY;
    private final int touchSlop;
    private ValueAnimator scroller;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() >= 2) {
            headerView = getChildAt(0);
            contentView = getChildAt(1);
        } else if (getChildCount() == 1) {
            contentView = getChildAt(0);
        }
    }

    public View getHeaderView() {
        return headerView;
    }

    public void setHeaderView(View header) {
        if (header == headerView) {
            return;
        }
        if (headerView != null && headerView.getParent() == this) {
            removeView(headerView);
        }
        headerView = header;
        if (header.getParent() != this) {
            addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setPtrHandler(b_2 handler) {
        ptrHandler = handler;
    }

    /** Adds a UI handler (once). */
    public void g(d_2 handler) {
        if (handler != null && !uiHandlers.contains(handler)) {
            uiHandlers.add(handler);
        }
    }

    /** Whether the header stays shown (at the indicator's g() offset) while loading. */
    public void j(boolean keepHeader) {
        keepHeaderWhenRefresh = keepHeader;
    }

    /** Completes the refresh: the handlers hear d(), and the header slides back to the top. */
    public void A() {
        removeCallbacks(codeRefresh);
        if (codeRefreshPending) {
            // A refresh shown from code that has not reached loading yet is simply withdrawn.
            codeRefreshPending = false;
            scrollTo(0);
            return;
        }
        if (status != PTR_STATUS_LOADING) {
            return;
        }
        status = PTR_STATUS_COMPLETE;
        for (d_2 handler : new ArrayList<>(uiHandlers)) {
            handler.d(this);
        }
        if (!underTouch) {
            scrollTo(0);
        }
    }

    /**
     * Shows a refresh started from code, after delay ms: the header is brought down as if pulled and
     * the frame goes into loading. The PtrHandler is not called, as the caller loads by itself;
     * A() ends it.
     */
    public void h(long delay) {
        removeCallbacks(codeRefresh);
        postDelayed(codeRefresh, delay);
    }

    private final Runnable codeRefresh = new Runnable() {
        @Override
        public void run() {
            if (status != PTR_STATUS_INIT || headerView == null || contentView == null) {
                return;
            }
            codeRefreshPending = true;
            scrollTo(indicator.getOffsetToRefresh());
        }
    };

    /** Told each time the header moves. */
    protected void t(boolean isUnderTouch, byte status, a_2 ptrIndicator) {
    }

    /** Whether a pull may start at all. */
    protected boolean isPullEnabled() {
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }
        int headerHeight = headerView == null ? 0 : headerView.getMeasuredHeight();
        int minOffset = Math.round(MIN_HEADER_OFFSET_DP * getResources().getDisplayMetrics().density);
        int keep = Math.max(headerHeight, minOffset);
        indicator.setOffsets(Math.round(keep * RATIO_OF_HEADER_HEIGHT_TO_REFRESH), keep);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int offset = indicator.c();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (headerView != null) {
            int height = headerView.getMeasuredHeight();
            headerView.layout(left, top + offset - height, left + headerView.getMeasuredWidth(), top + offset);
        }
        if (contentView != null) {
            contentView.layout(left, top + offset, left + contentView.getMeasuredWidth(),
                    top + offset + contentView.getMeasuredHeight());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!isEnabled() || contentView == null || headerView == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                underTouch = true;
                dragging = false;
                downY = lastY = ev.getY();
                if (scroller != null && scroller.isRunning() && !codeRefreshPending) {
                    scroller.cancel();
                }
                super.dispatchTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float y = ev.getY();
                float dy = y - lastY;
                lastY = y;
                if (!dragging) {
                    if (Math.abs(y - downY) < touchSlop) {
                        return super.dispatchTouchEvent(ev);
                    }
                    dragging = true;
                }
                boolean moveDown = dy > 0;
                boolean headerShown = indicator.c() > 0;
                boolean canPull = isPullEnabled() && status != PTR_STATUS_LOADING
                        && !contentView.canScrollVertically(-1);
                if ((moveDown && (canPull || headerShown)) || (!moveDown && headerShown && status != PTR_STATUS_LOADING)) {
                    if (!headerShown) {
                        sendCancelEvent(ev);
                    }
                    movePos(dy / RESISTANCE);
                    return true;
                }
                return super.dispatchTouchEvent(ev);
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                underTouch = false;
                if (indicator.c() > 0) {
                    onRelease();
                    if (dragging) {
                        sendCancelEvent(ev);
                        return true;
                    }
                }
                return super.dispatchTouchEvent(ev);
            default:
                return super.dispatchTouchEvent(ev);
        }
    }

    private void sendCancelEvent(MotionEvent ev) {
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    private void onRelease() {
        if (status == PTR_STATUS_PREPARE && indicator.t()) {
            beginRefresh(true);
        } else if (status == PTR_STATUS_LOADING) {
            scrollTo(keepHeaderWhenRefresh ? indicator.g() : 0);
        } else {
            scrollTo(0);
        }
    }

    private void beginRefresh(boolean callHandler) {
        status = PTR_STATUS_LOADING;
        for (d_2 handler : new ArrayList<>(uiHandlers)) {
            handler.c(this);
        }
        if (callHandler && ptrHandler != null) {
            ptrHandler.a(this);
        }
        if (status == PTR_STATUS_LOADING) {
            scrollTo(keepHeaderWhenRefresh ? indicator.g() : 0);
        }
    }

    private void movePos(float deltaY) {
        int old = indicator.c();
        int to = Math.max(0, Math.round(old + deltaY));
        if (to == old) {
            return;
        }
        indicator.setCurrentPos(to);
        if (old == 0 && status == PTR_STATUS_INIT) {
            status = PTR_STATUS_PREPARE;
            for (d_2 handler : new ArrayList<>(uiHandlers)) {
                handler.e(this);
            }
        }
        int change = to - old;
        if (headerView != null) {
            headerView.offsetTopAndBottom(change);
        }
        contentView.offsetTopAndBottom(change);
        invalidate();
        for (d_2 handler : new ArrayList<>(uiHandlers)) {
            handler.b(this, underTouch, status, indicator);
        }
        t(underTouch, status, indicator);
        if (to == 0 && (status == PTR_STATUS_PREPARE || status == PTR_STATUS_COMPLETE) && !codeRefreshPending) {
            reset();
        }
    }

    private void reset() {
        status = PTR_STATUS_INIT;
        for (d_2 handler : new ArrayList<>(uiHandlers)) {
            handler.a(this);
        }
    }

    private void scrollTo(final int target) {
        if (scroller != null) {
            scroller.cancel();
        }
        if (contentView == null) {
            return;
        }
        int from = indicator.c();
        if (from == target) {
            onScrollFinished();
            return;
        }
        scroller = ValueAnimator.ofInt(from, target);
        scroller.setDuration(SCROLL_DURATION);
        scroller.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                movePos((Integer) animation.getAnimatedValue() - indicator.c());
            }
        });
        scroller.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    onScrollFinished();
                }
            }
        });
        scroller.start();
    }

    private void onScrollFinished() {
        if (codeRefreshPending) {
            codeRefreshPending = false;
            if (status == PTR_STATUS_PREPARE) {
                beginRefresh(false);
            }
        } else if (indicator.c() == 0 && (status == PTR_STATUS_PREPARE || status == PTR_STATUS_COMPLETE)) {
            reset();
        }
    }
}
