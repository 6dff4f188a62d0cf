/*
 * Draws a 120 degree arc gauge across the top of a circle: a track in trackColor from 210 to 330
 * degrees, with a progress arc in moveColor laid over it from the same start for sweepAngle
 * degrees. Colors, radius and horizontal offset come from the layout attributes. The arc's square
 * bounds are rebuilt on every draw from a width that onMeasure takes from the display rather than
 * from the measure specs. onDraw must run drawTrack before drawProgress, because drawTrack creates
 * the bounds and leaves the shared paint in stroke style and the progress color.
 */
package com.belvelor.xingkong.widget.animationView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.belvelor.xingkong.utils.Logger2;
import com.belvelor.xingkong.utils.ScreenUtils;

import com.belvelor.xingkong.R;

/**任意角度的进度条
 */
public class SectorLifeIndexView extends View {

    //-------------------------以下是可配置xml属性---------------------------------
    /**
     * 轨道颜色
     */
    private int trackColor;
    /**
     * 进度条颜色
     */
    private int moveColor;

    //xml中属性------------------------------------------------------
    /**
     * 半径
     */
    private int radius;
    /**
     * X轴偏移
     */
    private int offsetX;

    /**
     * 距顶部距离   单位像素
     */
    private int marginTop=0;
    //----------------------以下是内部变量---------------------------------

    /**
     * 刻度轨道画笔
     */
    private Paint paint;

    private float strokeWidth;

    private RectF arcBounds;

    private WindowManager windowManager;

    private int width;

    private int margin;

    private float sweepAngle;

    private Context context;

    public SectorLifeIndexView(Context context, @Nullable AttributeSet attrs) {
        // Delegates with defStyleAttr 0; the three-argument constructor already stores context and
        // reads the attributes.
        this(context, attrs, 0);
        this.context = context;
    }

    /**
     * 进行初始化
     */
    public SectorLifeIndexView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context =context;
        initAttributes(context,attrs);
    }


    /**
     * 绘制进度圆弧
     * @param canvas
     */
    private void drawProgress(Canvas canvas) {
        canvas.drawArc(arcBounds, 210, sweepAngle, false, paint);
        canvas.save();
    }

    /**
     * 先画一个扇形背景区域
     * @param canvas
     */
    private void drawTrack(Canvas canvas) {
                // A square of side 2 * radius, centered horizontally at width / 2 - offsetX, with
                // its top at marginTop. With width 880, radius 300, offsetX 0 and marginTop 40 it
                // is (140, 40, 740, 640), and the offset below moves it to (105, 60, 705, 660).
                arcBounds = new RectF(width / 2 - radius-offsetX, marginTop , width / 2 + radius-offsetX, radius * 2 + marginTop);


                arcBounds.offset(-35, 20);
                paint.setStyle(Paint.Style.STROKE);
                // Both arcs use a stroke of ScreenUtils.dpToPx(context, 50); the strokeWidth field
                // does not feed into it.
                paint.setStrokeWidth(ScreenUtils.dpToPx(context,50));
                paint.setDither(true);
                paint.setColor(trackColor);

                //画120度圆弧
                canvas.drawArc(arcBounds, 210, 120, false, paint);
                canvas.save();

                paint.setColor(moveColor);

    }









    //----------------------以下方法非开发者调用----------------------------------------

    /**
     * 初始化xml属性
     * @param context   上下文
     * @param attrs     attrs
     */
    private void initAttributes(Context context, @Nullable AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SectorLifeIndexView);

        trackColor = attributes.getColor(R.styleable.SectorLifeIndexView_trackColor, getContext().getResources().getColor(R.color.defaultColor));
        moveColor = attributes.getColor(R.styleable.SectorLifeIndexView_moveColor, getContext().getResources().getColor(R.color.defaultColor));
        // radius is read as an integer, 150 by default, and passed through ScreenUtils.dpToPx
        // below before any drawing uses it.
        radius = attributes.getInteger(R.styleable.SectorLifeIndexView_radius,  150);
        offsetX = ScreenUtils.dpToPx(getContext(),attributes.getInteger(R.styleable.SectorLifeIndexView_offsetX,  0));
        radius = ScreenUtils.dpToPx(getContext(),radius);
        marginTop =ScreenUtils.dpToPx(getContext(), 20);
        strokeWidth = attributes.getDimension(R.styleable.SectorLifeIndexView_strokeWidth, ScreenUtils.dpToPx(getContext(),12));
        strokeWidth=ScreenUtils.dpToPx(getContext(),strokeWidth);



        attributes.recycle();
        margin = ScreenUtils.dpToPx(context, 30);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        new Paint(Paint.ANTI_ALIAS_FLAG);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawTrack(canvas);
        drawProgress(canvas);

        canvas.save();
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Logger2.info("-----------marginTop:"+marginTop);
        super.onLayout(changed, width / 2 - radius, marginTop, width / 2 + radius, radius * 2 + marginTop);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // width is the display width minus 200 px rather than the measure specs, and it feeds the
        // arc bounds in drawTrack; a 1080 px display gives 880.
        width = windowManager.getDefaultDisplay().getWidth()-200;


        int widthSize = width / 2+margin/2;
        int heightSize = width / 2+margin/2;

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }





    public void setMoveColor(String moveColor) {
        // Color.parseColor takes forms such as "#FF8800" and throws IllegalArgumentException for
        // text it cannot parse. No invalidate is requested here, so the new color shows on the
        // next redraw.
        this.moveColor =Color.parseColor( moveColor);
    }

    /**
     * Sets the progress arc, in degrees from the left end of the 120 degree track, and redraws.
     */
    public void setSweepAngle(float sweepAngle) {
        this.sweepAngle = sweepAngle;
        invalidate();
    }
}
