/*
 * Stores a start and an end background color for each list index in preferences and paints views
 * with them. Keys are built from the index: pos 2 uses "KEY_START_COLOR_2" and "KEY_END_COLOR_2".
 * A read that finds -1 counts as "not saved" and returns a fixed default. The apply methods read
 * the colors and set a new top-to-bottom GradientDrawable as the view background.
 */
package com.belvelor.xingkong.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.ColorInt;

/**
 * 渐变色存储工具类
 * 按索引存取背景渐变色
 */
public class GradientUtils {

    /**
     * 获取渐变结束颜色
     * @param context 上下文
     * @param pos 数据索引
     * @return 结束颜色值，默认0xFF6599D0
     */
    @ColorInt
    public static int getEndColor(Context context, int pos) {
        // Reads the preference twice, once to test it against -1 and once to return it. A stored
        // value of exactly -1 is therefore treated as unset, and the default is returned.
        if(SpUtils.getInt(context, String.format("KEY_END_COLOR_%s", pos), -1) != -1) {
            return SpUtils.getInt(context, String.format("KEY_END_COLOR_%s", pos), -1);
        }
        return -10118704;
    }

    /**
     * 获取渐变起始颜色
     * @param context 上下文
     * @param pos 数据索引
     * @return 起始颜色值，默认0xFF4896E6
     */
    @ColorInt
    public static int getStartColor(Context context,int pos) {
        // Uses the same test and fallback as getEndColor, on the start key.
        if(SpUtils.getInt(context, String.format("KEY_START_COLOR_%s", pos), -1) != -1) {
            return SpUtils.getInt(context, String.format("KEY_START_COLOR_%s", pos), -1);
        }
        return -12019994;
    }

    /**
     * 保存渐变色
     * 每个索引有独立的存储键
     *
     * @param ctx 上下文
     * @param pos 数据索引
     * @param gradientStartColor 渐变起始颜色
     * @param gradientEndColor 渐变结束颜色
     */
    public static void saveGradientColors(Context ctx,int pos,
                                           @ColorInt int gradientStartColor,
                                           @ColorInt int gradientEndColor) {
        // The two keys are written independently. An index with only one stored color pairs it
        // with the other color's default.
        SpUtils.putInt(ctx, String.format("KEY_START_COLOR_%s", pos), gradientStartColor);
        SpUtils.putInt(ctx, String.format("KEY_END_COLOR_%s", pos), gradientEndColor);

    }

    /**
     * 应用渐变色背景到指定View
     *
     * @param ctx 上下文
     * @param pos 数据索引，用于获取对应的渐变色
     * @param view 要设置背景的View
     */
    public static void applyGradientBackground(Context ctx, int pos, View view) {
        int endColor = getEndColor(ctx, pos);
        int startColor = getStartColor(ctx, pos);
        if (endColor == -1 || startColor == -1) {
            return;
        }
        // The start color is drawn at the top and the end color at the bottom.
        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{startColor, endColor}
        );

        view.setBackground(gradientDrawable);
    }

    /**
     * 应用纯色背景到指定View
     *
     * @param ctx 上下文
     * @param pos 数据索引，用于获取对应的起始颜色
     * @param view 要设置背景的View
     */
    public static void applySolidBackground(Context ctx, int pos, View view) {
        int startColor = getStartColor(ctx, pos);
        if (startColor == -1) {
            return;
        }
        // 应用纯色背景（使用相同的颜色作为起始和结束色）
        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{startColor, startColor}
        );

        view.setBackground(gradientDrawable);
    }
}
