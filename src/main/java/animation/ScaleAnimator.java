/*
 * Holds X and Y scale factors, protected so subclasses can change them, each starting at 1 so
 * nothing is scaled until they change.
 */
package animation;

import android.animation.ValueAnimator;

import androidx.annotation.RequiresApi;

public class ScaleAnimator {

    protected float scaleX;
    protected float scaleY;

    /**
     * The API level 11 requirement matches the ValueAnimator listener type in the signature.
     */
    @RequiresApi(11)
    public ScaleAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        scaleX = 1f;
        scaleY = 1f;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getScaleX() {
        return scaleX;
    }
}
