/*
 * A compound view that inflates layout_ad_close into itself and keeps handles on the inflated
 * root, its image and its text. Callers can then recolor the background, tint the icon or set the
 * text color. Both constructors run the same inflation, so all three handles are set before any
 * setter can be called.
 */
package com.valrodor.weather.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.valrodor.weather.R;

public class AdClose extends FrameLayout
{
    private View closeView;
    private ImageView closeImage;
    private TextView closeText;

    public AdClose(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews(context);
    }

    public AdClose(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        // When inflate is given a non-null root, it attaches the layout and returns that root. So
        // closeView is this AdClose itself, and setCloseBackgroundColor colors the whole view.
        closeView = inflater.inflate(R.layout.layout_ad_close, this);
        closeImage = (ImageView) closeView.findViewById(R.id.ad_close_img);
        closeText = (TextView) closeView.findViewById(R.id.ad_close_tv);
    }

    public void setCloseBackgroundColor(@ColorInt int color)
    {
        closeView.setBackgroundColor(color);
    }

    public void setCloseImgColor(@ColorInt int color)
    {
        // setColorFilter tints the current drawable with the color rather than replacing the
        // image.
        closeImage.setColorFilter(color);
    }

    public void setCloseTextColor(@ColorInt int color)
    {
        closeText.setTextColor(color);
    }
}
