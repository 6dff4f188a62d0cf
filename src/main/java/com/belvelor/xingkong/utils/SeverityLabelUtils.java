/*
 * Styles a TextView as a pollution-level label by level, setting its text, its text color and a
 * rounded background color.
 */
package com.belvelor.xingkong.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.belvelor.xingkong.R;

/**
 * 污染级别标签样式工具类
 * 根据污染级别（1-6）设置标签的文字、颜色、背景等
 */
public class SeverityLabelUtils {

    /**
     * 应用污染级别样式到TextView
     * 根据污染级别设置标签的文字、背景色、文字颜色等
     *
     * @param context 上下文
     * @param textView 要设置样式的TextView
     * @param pm25 污染级别，1-5之外的值按严重处理
     */
    public static void applySeverityStyle(Context context, TextView textView,  int pm25) {
        // A new drawable is made on each call, so labels never share one mutable background.
        GradientDrawable shape = new GradientDrawable();
        // The radius is 8 multiplied by ScreenUtils.getDensity.
        float radius = 8 * ScreenUtils.getDensity(context);
        shape.setCornerRadius(radius);

        // pm25 is a level number, not a concentration. 0, negative values and values of 6 or more
        // all take the default branch.
        switch (pm25) {
            case 1: // 优
                shape.setColor(context.getResources().getColor(R.color.colorExcellent));
                textView.setText("优");
                // Text colors are hard-coded hex values while backgrounds come from color
                // resources, so changing one does not change the other.
                textView.setTextColor(Color.parseColor("#48D2A4"));
                break;
            case 2: // 良
                shape.setColor(context.getResources().getColor(R.color.colorGood));
                textView.setText("良");
                textView.setTextColor(Color.parseColor("#FFC80D"));
                break;
            case 3: // 轻度
                shape.setColor(context.getResources().getColor(R.color.colorMild));
                textView.setText("轻度");
                textView.setTextColor(Color.parseColor("#FFA246"));
                break;
            case 4: // 中度
                shape.setColor(context.getResources().getColor(R.color.colorModerate));
                textView.setText("中度");
                textView.setTextColor(Color.parseColor("#DD7372"));
                break;
            case 5: // 重度
                shape.setColor(context.getResources().getColor(R.color.colorSevere));
                textView.setText("重度");
                textView.setTextColor(Color.parseColor("#9184CD"));
                break;
            default: // 严重
                shape.setColor(context.getResources().getColor(R.color.colorCritical));
                textView.setText("严重");
                textView.setTextColor(Color.parseColor("#BF5555"));
                break;
        }

        textView.setBackground(shape);
    }
}
