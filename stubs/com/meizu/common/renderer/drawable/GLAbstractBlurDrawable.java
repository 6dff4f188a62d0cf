// Stand-in for com.meizu.common.renderer.drawable.GLAbstractBlurDrawable (Meizu common GL renderer, not
// served): the base of the blur drawables, whose state owns a GL draw functor. This host has no GL
// functors, so the drawable draws nothing itself.
package com.meizu.common.renderer.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.meizu.common.renderer.functor.DrawGLFunctor;

public abstract class GLAbstractBlurDrawable extends Drawable {
    protected BaseBlurState mState;

    protected GLAbstractBlurDrawable(BaseBlurState state) {
        this.mState = state;
    }

    protected BaseBlurState state() {
        return mState;
    }

    @Override
    public ConstantState getConstantState() {
        return mState;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /** The shared state: a copy builds its own functor, enabled as the source's was. */
    public abstract static class BaseBlurState extends ConstantState {
        protected DrawGLFunctor mDrawGLFunctor;

        protected BaseBlurState(boolean useBlur) {
            newGLFunctor(useBlur);
        }

        protected BaseBlurState(BaseBlurState state) {
            newGLFunctor(state.mDrawGLFunctor.isEnabled());
        }

        protected abstract void newGLFunctor(boolean enable);

        protected DrawGLFunctor functor() {
            return mDrawGLFunctor;
        }

        @Override
        public int getChangingConfigurations() {
            return 0;
        }
    }
}
