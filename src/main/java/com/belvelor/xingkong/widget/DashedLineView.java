/*
 * Draws a 1dp light grey dashed line along the view's longer side: along the top edge when the
 * view is at least as wide as it is tall, otherwise down the left edge. The 4 and 2 dash lengths
 * are raw pixels, while the stroke width is converted from dp.
 */
package com.belvelor.xingkong.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.belvelor.xingkong.utils.ScreenUtils;

public class DashedLineView extends View {

    private Paint paint;
    private PathEffect pathEffect;
    private Path path;

    public DashedLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public DashedLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint(context);
    }


    private void initPaint(Context context) {
        paint = new Paint();
        //设置空心
        paint.setStyle(Paint.Style.STROKE);
        //设置画笔的宽度
        paint.setStrokeWidth(ScreenUtils.dpToPx(getContext(), 1.0F));
        //设置画笔的颜色
        paint.setColor(Color.parseColor("#EEEEEE"));
        //初始化一个Path
        path = new Path();
        //设置虚线的效果(实线4,间隔2),虚线起始的位置为0
        pathEffect = new DashPathEffect(new float[]{4, 2, 4, 2}, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setPathEffect(pathEffect);
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        // The path is reset before each draw, so it holds one segment instead of gaining another
        // every frame.
        path.reset();
        // Ties go horizontal. A 300 by 2 px view gets a line from (0,0) to (300,0), and a 2 by 300
        // px view gets one from (0,0) to (0,300).
        if (height <= width) {
            //画笔的绘制起始位置(水平,起始)
            path.moveTo(0, 0);
            //画笔的绘制结束位置(水平,结束)
            path.lineTo(width, 0);
            //通过画笔画出虚线(前面路径，后面画笔)
            canvas.drawPath(path, paint);
        } else {
            //画笔的绘制起始位置(垂直,起始)
            path.moveTo(0, 0);
            //画笔的绘制结束位置(垂直,结束)
            path.lineTo(0, height);
            //通过画笔画出虚线(前面路径，后面画笔)
            canvas.drawPath(path, paint);
        }
    }
}
