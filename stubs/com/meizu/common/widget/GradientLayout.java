// Stand-in for com.meizu.common.widget.GradientLayout (Meizu common widgets, not served): a plain
// FrameLayout holding its children; the gradient it draws in Flyme is left to its background.
package com.meizu.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GradientLayout extends FrameLayout {

    public GradientLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
