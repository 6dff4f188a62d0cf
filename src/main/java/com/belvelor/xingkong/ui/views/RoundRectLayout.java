/*
 * Clipping happens in dispatchDraw, around the children's drawing only. The layout's own
 * background is drawn before that step and is not clipped.
 */
package com.belvelor.xingkong.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose children are clipped to a rounded rectangle of the given corner radius.
 */
public class RoundRectLayout extends FrameLayout {

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private float cornerRadius;

    public RoundRectLayout(Context context) {
        this(context, null);
    }

    public RoundRectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Radius in pixels. */
    public void setCornerRadius(int radius) {
        cornerRadius = radius;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A radius of zero or less skips clipping entirely. That includes the default before
        // setCornerRadius is called.
        if (cornerRadius <= 0) {
            super.dispatchDraw(canvas);
            return;
        }
        // Rebuilt on every draw from the current size, so resizes need no extra handling.
        clipPath.reset();
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        // The save and restoreToCount pair confines the clip to the children and leaves the canvas
        // as it was for anything drawn afterwards.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
