// Stand-in for com.meizu.common.renderer.functor.DrawBlurBitmapFunctor (Meizu common GL renderer, not
// served): holds the bitmap the blur functor would draw.
package com.meizu.common.renderer.functor;

import android.graphics.Bitmap;

public class DrawBlurBitmapFunctor extends DrawGLFunctor {

    private Bitmap bitmap;

    public DrawBlurBitmapFunctor(boolean enable) {
        super(enable);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
