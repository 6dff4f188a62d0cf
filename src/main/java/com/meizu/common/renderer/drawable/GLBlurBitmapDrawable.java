/*
 * Draws a bitmap through a GL blur functor kept in a shared drawable state. The drawable holds no
 * bitmap itself: the constructors and setBitmap pass the bitmap to the state's
 * DrawBlurBitmapFunctor, and newDrawable builds a fresh state whose new functor is given the same
 * bitmap. The one-argument constructor leaves blur off.
 */
package com.meizu.common.renderer.drawable;

import android.graphics.Bitmap;
import android.os.Build;

import com.meizu.common.renderer.functor.DrawBlurBitmapFunctor;

public class GLBlurBitmapDrawable extends GLAbstractBlurDrawable {

    public GLBlurBitmapDrawable(Bitmap srcBitmap) {
        this((srcBitmap), false);
    }

    public GLBlurBitmapDrawable(Bitmap srcBitmap, boolean useBlur) {
        this(new BlurBitmapState(srcBitmap, useBlur));
    }

    protected GLBlurBitmapDrawable(BlurBitmapState state) {
        super(state);
    }

    @Override
    protected BlurBitmapState state() {
        return (BlurBitmapState) mState;
    }

    public void setBitmap(Bitmap srcBitmap) {
        state().functor().setBitmap(srcBitmap);
    }

    public static class BlurBitmapState extends BaseBlurState {

        protected BlurBitmapState(Bitmap srcBitmap, boolean useBlur) {
            super(useBlur);
            functor().setBitmap(srcBitmap);
        }

        @Override
        protected void newGLFunctor(boolean enable) {
            // Blur is enabled only when the caller asks for it and the device runs Lollipop or
            // later; on older devices the functor is built with it off.
            boolean realEnable = enable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
            mDrawGLFunctor = new DrawBlurBitmapFunctor(realEnable);
        }

        protected  BlurBitmapState(BlurBitmapState state) {
            super(state);
            // A copied state has its own functor, so the source functor's bitmap is set on it
            // again here.
            functor().setBitmap(state.functor().getBitmap());
        }

        @Override
        public GLBlurBitmapDrawable newDrawable() {
            return new GLBlurBitmapDrawable(new BlurBitmapState(this));
        }

        @Override
        protected DrawBlurBitmapFunctor functor() {
            // The cast relies on mDrawGLFunctor having been built by newGLFunctor in this class.
            return (DrawBlurBitmapFunctor) mDrawGLFunctor;
        }

    }
}
