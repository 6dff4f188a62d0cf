/*
 * Draws a single line of text vertically centered in a rectangle.
 */
package com.belvelor.xingkong.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * 文本绘制工具类
 */
public class TextDrawUtils {

    /**
     * 在画布上居中绘制文本
     * 通过FontMetrics获取文字高度，使文字在矩形区域内垂直居中
     *
     * @param canvas 要绘制的画布
     * @param rect 文本绘制的边界矩形，文本将在此矩形内垂直居中，水平方向从左侧开始
     * @param text 要绘制的文本内容
     * @param paint 绘制文本使用的画笔，包含字体大小、颜色等样式信息
     */
    public static void drawTextCentered(Canvas canvas, RectF rect, String text, Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // In font metrics, top is negative and bottom positive relative to the baseline, so
        // subtracting their average centers the glyph box on centerY. For example, centerY 50, top
        // -20 and bottom 6 give 50 + 10 - 3 = 57. The int cast truncates toward zero.
        int y = (int) (rect.centerY() -  fm.top / 2 - fm.bottom / 2);
        // x is rect.left, so the text starts there only with Paint.Align.LEFT. CENTER centers the
        // text on that point, and RIGHT ends it there.
        canvas.drawText(text, rect.left , y, paint);
    }

}
