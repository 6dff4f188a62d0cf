/*
 * Only the corner radius differs from RoundRectView. Its onDraw calls cornerRadius on every draw,
 * so this override applies on each redraw.
 */
package com.belvelor.xingkong.ui.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The coloured marker of a pollutant card: a RoundRectView whose corners are rounded by a
 * quarter of its shorter side, so a square one shows as a rounded square.
 */
public class AirRoundRectView extends RoundRectView {

    public AirRoundRectView(Context context) {
        super(context);
    }

    public AirRoundRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float cornerRadius() {
        // For example, 40 by 24 px gives a radius of 6.
        return Math.min(getWidth(), getHeight()) / 4f;
    }
}
