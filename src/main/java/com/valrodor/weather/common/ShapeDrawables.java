/*
 * Builds GradientDrawable and StateListDrawable backgrounds in code, converting dp corner radii
 * and stroke widths to pixels through DensityUtils.
 */
package com.valrodor.weather.common;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import androidx.annotation.ColorInt;

public class ShapeDrawables {

    /**
     * The colors are spread in array order along GradientDrawable's default linear orientation.
     */
    public static GradientDrawable gradientDrawable(int cornerRadius, int[] colors) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DensityUtils.dpToPxInt(cornerRadius));
        drawable.setColors(colors);
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        return drawable;
    }

    public static GradientDrawable roundedSolid(int cornerRadius, @ColorInt int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DensityUtils.dpToPxInt(cornerRadius));
        drawable.setColor(color);
        return drawable;
    }

    /**
     * cornerRadii uses setCornerRadii's layout of eight values, an x and y pair per corner,
     * clockwise from top-left. Each value is converted on its own, so {8,8,0,0,0,0,8,8} rounds
     * only the top-left and bottom-left corners.
     */
    public static GradientDrawable roundedRadii(float[] cornerRadii, @ColorInt int color) {
        float[] radii = new float[cornerRadii.length];
        for (int i = 0; i < cornerRadii.length; i++) {
            radii[i] = DensityUtils.dpToPx(cornerRadii[i]);
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(radii);
        drawable.setColor(color);
        return drawable;
    }

    /**
     * The corner radius takes whole dp, while the border width accepts fractional dp.
     */
    public static GradientDrawable roundedWithStroke(int cornerRadius, float borderWidth, @ColorInt int fillColor, @ColorInt int borderColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DensityUtils.dpToPxInt(cornerRadius));
        drawable.setColor(fillColor);
        drawable.setStroke(DensityUtils.dpToPx(borderWidth), borderColor);
        return drawable;
    }

    /**
     * Pressed is added first because StateListDrawable uses the first matching entry and the empty
     * state set matches everything; in the other order the pressed drawable would never show.
     */
    public static StateListDrawable stateSelector(Drawable normal, Drawable pressed) {
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{android.R.attr.state_pressed}, pressed);
        bg.addState(new int[]{}, normal);
        return bg;
    }
}
