/*
 * Draws a blurred, tinted background with an optional foreground drawable centred on top. The
 * parent GLBlurDrawable paints the background, set up here with blur on, a blur level of 0.1 and a
 * colour filter. draw paints that first, then places the foreground at its intrinsic size in the
 * middle of the bounds. Alpha changes go to both layers.
 */
package com.meizu.common.renderer.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class GLBlurIconDrawable extends GLBlurDrawable {

    private Context mAppContext;
    private Drawable mForeground;

    public GLBlurIconDrawable(Context context)
    {
        this(context, null);
    }
    public GLBlurIconDrawable(Context context, Drawable foreground)
    {
        this(context, foreground,0);
    }

    /**
     *
     * @param context context
     * @param foreground 前景元素
     * @param roundRadius 圆角半径
     */
    public GLBlurIconDrawable(Context context, Drawable foreground, float roundRadius)
    {
        super(true);
        // The application context is kept because it is used later only to load a foreground by
        // resource id.
        mAppContext = context.getApplicationContext();
        mForeground = foreground;
        setRoundRadius(roundRadius);
        setBlurLevel(0.1f);
        setColorFilter(0x78aaaaaa);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (mForeground != null) {
            Rect bounds = getBounds();
            // Centres the foreground at its intrinsic size. With 100x80 bounds at the origin and
            // a 40x30 foreground, the rect is (30, 25, 70, 55).
            int left = (bounds.width() - mForeground.getIntrinsicWidth())/2;
            // Right and bottom mirror the left and top margins. With an odd leftover, such as
            // width 101 and a 40-wide foreground, left is 30 and right 71, one pixel wider than
            // intrinsic.
            int right = bounds.width() - left;
            int top = (bounds.height() - mForeground.getIntrinsicHeight())/2;
            int bottom = bounds.height() - top;

            Rect r = new Rect(left,top,right,bottom);
            // The rect was built from a zero origin, so it is shifted by the bounds' top-left
            // corner.
            r.offset(bounds.left, bounds.top);
            mForeground.setBounds(r);
            mForeground.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        super.setAlpha(alpha);
        // A foreground set after this call does not receive this alpha.
        if(mForeground!=null){
            mForeground.setAlpha(alpha);
        }
    }

    @Override
    public void setRoundRadius(float roundRadius) {
        super.setRoundRadius(roundRadius);
    }

    @Override
    public void setBlurLevel(float blurLevel) {
        super.setBlurLevel(blurLevel);
    }

    @Override
    public void setColorFilter(int colorFilter) {
        super.setColorFilter(colorFilter);
    }

    public void setForegroundDrawable(Drawable foreground)
    {
        // This only swaps the reference and calls no invalidate, so the new foreground appears on
        // the next draw.
        mForeground = foreground;
    }

    public void setForegroundDrawable(int foregroundId)
    {
        mForeground = mAppContext.getResources().getDrawable(foregroundId);
    }
}
