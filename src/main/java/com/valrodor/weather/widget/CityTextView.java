/*
 * A TextView for city names. Each time text is set through setCityText, it picks one of two
 * horizontal paddings from dimension resources by comparing the measured text width with the view
 * width minus twice each padding. Vertical padding is kept.
 */
package com.valrodor.weather.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import com.valrodor.weather.R;

public class CityTextView extends AppCompatTextView {
    private int narrowPadding;
    private int widePadding;

    public CityTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPadding();
    }

    public CityTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPadding();
    }

    private void initPadding() {
        narrowPadding = getResources().getDimensionPixelSize(R.dimen.city_text_narrow_padding);
        widePadding = getResources().getDimensionPixelSize(R.dimen.city_text_wide_padding);
    }


    public void setCityText(CharSequence text) {
        super.setText(text, BufferType.NORMAL);
        // Null or empty text leaves the padding as it was.
        if (!TextUtils.isEmpty(text)) {
            float textWidth = getPaint().measureText(text.toString());
            // measure(0, 0) passes UNSPECIFIED specs. getWidth still returns the width from the
            // last layout, which is 0 before the first layout.
            measure(0, 0);
            int layoutWidth = getWidth();
            // Wide padding is used when the text fits inside it or when it overflows even the
            // narrow padding; narrow padding is used only between the two. Example: width 300,
            // wide 20, narrow 8. Text of 260 or less gets wide, 284 or more gets wide, and 261 to
            // 283 gets narrow.
            if (textWidth <= layoutWidth - widePadding * 2 || textWidth >= layoutWidth - narrowPadding * 2) {
                setPadding(widePadding, getPaddingTop(), widePadding, getPaddingBottom());
            } else {
                setPadding(narrowPadding, getPaddingTop(), narrowPadding, getPaddingBottom());
            }
        }
    }
}
