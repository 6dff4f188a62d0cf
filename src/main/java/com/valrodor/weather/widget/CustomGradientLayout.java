/*
 * A GradientLayout that reports taps while disabled. On every ACTION_UP it receives while
 * disabled, it calls the registered listener and then continues normal dispatch, so the base class
 * sees every event unchanged.
 */
package com.valrodor.weather.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meizu.common.widget.GradientLayout;

/**
 * 在GradientLayout的基础上，添加disabled状态下的点击回调
 */
public class CustomGradientLayout extends GradientLayout {

    private OnDisableClickListener disableClickListener;

    public CustomGradientLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomGradientLayout(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean isUp = ev.getAction() == MotionEvent.ACTION_UP;
        // Every UP counts, with no check of where the press started or whether it is still inside
        // the view.
        if (!isEnabled() && isUp && disableClickListener != null) {
            disableClickListener.onDisableClick();
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setOnDisableClickListener(OnDisableClickListener listener) {
        // Passing null stops the callback.
        disableClickListener = listener;
    }

    public interface OnDisableClickListener {
        void onDisableClick();
    }
}
