/*
 * A HorizontalScrollView that forwards every scroll-position change, with the new and old x and y,
 * to one optional listener.
 */
package com.valrodor.weather.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class CustomHorizontalScrollView extends HorizontalScrollView {

    // define interface
    public static interface OnScrollViewListener {
        public void onScrolled(CustomHorizontalScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    private OnScrollViewListener scrollViewListener = null;

    public CustomHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // The listener runs after the base handling. Passing null to setScrollViewListener stops
        // notifications.
        if (scrollViewListener != null) {
            scrollViewListener.onScrolled(this, x, y, oldx, oldy);
        }
    }

    public void setScrollViewListener(OnScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }
}
