// Stand-in for com.meizu.common.renderer.drawable.GLBlurDrawable (Meizu common GL renderer, not served):
// a blur of what lies behind it, rounded and tinted. This host has no GL blur, so it draws only the
// tint, as a rounded rectangle over its bounds.
package com.meizu.common.renderer.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class GLBlurDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float roundRadius;

    public GLBlurDrawable(boolean useBlur) {
        paint.setColor(0);
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidateSelf();
    }

    public void setBlurLevel(float blurLevel) {
    }

    /** The tint laid over the blur, as an ARGB colour. */
    public void setColorFilter(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(new RectF(getBounds()), roundRadius, roundRadius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
