/*
 * Models one falling raindrop drawn as a bitmap. The constructor reads color, size and speed range
 * from the styled attributes and decodes the drop drawable. setBounds records the drawing area and
 * scales the image. reset puts the drop on the top edge with random speed and drift, and draw
 * paints it, moves it down and calls reset once it leaves the area.
 */
package com.belvelor.xingkong.widget.animationView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.belvelor.xingkong.R;

import java.util.Random;

/**
 * 雨滴
 * random.nextInt(range)
 * Generates a random int from {@code 0} (inclusive) to {@code range} (exclusive)
 */

public class RainDrop {
    private Random random;
    private Paint paint;
    private int x;
    private int y;
    private int speed;
    private int drift;
    private int visible;
    private int width;
    private int height;


    //颜色和大小
    private int color;
    //大小
    private int strokeWidth;

    //x轴心最大偏移量
    private int horizontalRange;
    //速度范围
    private int speedRange;

    private Bitmap sourceBitmap;
    private Bitmap dropBitmap;


    public RainDrop(Context context, TypedArray attributes) {
        paint = new Paint();

        x = 30;
        y = 0;
        speed = 0;
        drift = 3;
        visible = 1;

        horizontalRange = attributes.getInteger(R.styleable.RainDrop_size,5);
        speedRange = attributes.getInteger(R.styleable.RainDrop_speedRange,5);
        color = attributes.getColor(R.styleable.RainDrop_color, Color.WHITE);
        strokeWidth = attributes.getInteger(R.styleable.RainDrop_size,3);

        sourceBitmap =BitmapFactory.decodeResource(context.getResources(), R.drawable.rainDropDrawable);

        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);

    }

    void setBounds(int width, int height) {
        this.width = width;
        this.height = height;

        // The image is scaled to a fixed 30 by 30 px whatever the bounds are; draw needs this
        // bitmap, so setBounds must run before the first draw.
        dropBitmap = scaleBitmap(sourceBitmap,30, 30);

    }

    void reset() {
        random = new Random();
        // x stays 0 until setBounds gives a width greater than 0.
        x = width > 0 ? random.nextInt(width) : 0;
        y = 0;
        // Random.nextInt throws IllegalArgumentException unless its bound is positive, so the size
        // and speedRange attributes must be at least 1.
        random.nextInt(horizontalRange);
        // speed falls between 3 and 7 and drift between 1 and speedRange; with the default
        // speedRange of 5, a drop moves between 3 and 35 px per frame.
        speed = random.nextInt(5) + 3;
        drift = random.nextInt(speedRange) + 1;
        visible = (drift + speed) % 2 == 0 ? 1 : 1;
    }

    void draw(Canvas canvas) {
        canvas.drawBitmap(dropBitmap,x,y,paint);
        visible = 0;
        x += drift * visible;
        y += drift * speed;
        if (x > width || y > height) reset();
    }


    public Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        // 获取原位图的宽度和高度
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        // Each axis scales on its own, so aspect ratio is not kept: a 60 by 90 source scaled to 30
        // by 30 uses 0.5 and about 0.33.
        float scaleHeight = ((float) newHeight) / height;

        // 创建矩阵对象并设置缩放比例
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        // 创建新的缩放后的位图
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }
}
