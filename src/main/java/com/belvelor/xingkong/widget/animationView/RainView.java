/*
 * Fills a view with count raindrops read from the layout attributes, 30 by default. onMeasure
 * hands each drop the measured size and resets it. onDraw draws every drop and then schedules
 * another invalidate, so drawing repeats about every delayMillis milliseconds.
 */
package com.belvelor.xingkong.widget.animationView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.belvelor.xingkong.R;

import java.util.ArrayList;

/**
 * 下雨效果控件
 */
public class RainView extends View{

    private ArrayList<RainDrop> drops;
    /**
     * 每帧绘制雨滴的时间间隔默认为10毫秒
     */
    private int delayMillis = 10;

    //数目
    private int count;

    TypedArray attributes;

    public RainView(Context context,@Nullable AttributeSet attrs) {
        super(context, attrs);
        // Each RainDrop reads its settings from the RainDrop TypedArray in its constructor, so all drops
        // must be built before the recycle below.
        attributes = context.obtainStyledAttributes(attrs, R.styleable.RainView);
        TypedArray dropAttributes = context.obtainStyledAttributes(attrs, R.styleable.RainDrop);

        count = attributes.getInteger(R.styleable.RainView_count,30);
        if (drops == null) {
            drops = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                drops.add(new RainDrop(context,dropAttributes));
            }
        }

        attributes.recycle();
        dropAttributes.recycle();

    }

    void drawDrops(Canvas canvas) {
        for (RainDrop d : drops) {
            d.draw(canvas);
        }
        // Requesting the next frame from inside the draw pass is what keeps the rain moving; each
        // frame advances every drop once.
        postInvalidateDelayed(delayMillis);
    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制雨滴
        drawDrops(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Every measure pass sends all drops back to the top with new random positions, so a
        // relayout restarts the rain.
        for (RainDrop d : drops) {
            d.setBounds(getMeasuredWidth(), getMeasuredHeight());
            d.reset();
        }
    }

    
}
