/*
 * Passes the three standard view constructors straight through to AppCompatTextView and adds no
 * behaviour, so the view inflates from XML with or without a default style and acts exactly like
 * its parent.
 */
package com.belvelor.xingkong.widget.looperView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text cell of a 40-day calendar item (a plain text view; the cell hides it).
 */
public class LooperTextView extends AppCompatTextView {

    public LooperTextView(Context context) {
        super(context);
    }

    public LooperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LooperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
