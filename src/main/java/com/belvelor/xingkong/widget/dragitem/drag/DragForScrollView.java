/*
 * A ScrollView that can stop claiming touch gestures, so a child view keeps getting the down, move
 * and up events while dragging is on. When dragging is off it scrolls as usual.
 */
package com.belvelor.xingkong.widget.dragitem.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class DragForScrollView extends ScrollView {

    /**
     * Starts false, so scrolling works normally until setDragEnabled(true).
     */
    private boolean dragEnabled;

    public DragForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragForScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.e("isDrag",ev.getAction() + "");
        // Only down, up and move are withheld when dragging. Any other action, such as cancel,
        // still reaches ScrollView's own interception.
        if (ev.getAction() == MotionEvent.ACTION_DOWN || ev.getAction() == MotionEvent.ACTION_UP
                || ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (dragEnabled) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }
}
