/*
 * Draws a sunrise-to-sunset dial: a dashed half circle over the top, a dashed progress arc in
 * secondaryColor along it, and a sun or moon image at the end of the progress arc. setTimeRange
 * turns percentage into an angle of percentage times 180 and animates it from 0 over 1500 ms. Each
 * animation frame stores the angle, recomputes the image position in updateSunPosition and
 * invalidates. The geometry uses width, which onMeasure takes from the display, plus radius,
 * offset and marginTop from initAttributes. onDraw must call drawDial first, because it builds
 * arcBounds and sets up the paint.
 */
package com.belvelor.xingkong.widget.animationView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.belvelor.xingkong.utils.Logger2;
import com.belvelor.xingkong.utils.ScreenUtils;

import com.belvelor.xingkong.R;

/**日出日落
 */
public class SunAnimationView extends View {

    //-------------------------以下是可配置xml属性---------------------------------
    /**
     * 轨道颜色
     */
    private int color;
    /**
     * 进度条颜色
     */
    private int secondaryColor;
    /**
     * 半径
     */
    private int radius;
    /**
     * Y轴偏移
     */
    private int marginTop=0;

    //距离右边的星星图
    private int offset;

    private Bitmap sunBitmap;
    private Bitmap scaledSunBitmap;
    private WindowManager windowManager;

    private int width;

    //太阳星星图标的大小方
    private int bitmapSize;

    //----------------------以下是内部变量---------------------------------

    /**
     * 刻度轨道画笔
     */
    private Paint arcPaint,dialPaint;

    private float strokeWidth;

    private RectF arcBounds;


    private float currentAngle;
    private float sunX;
    private float sunY;

    private String startTime;

    private String endTime;

    private String currentTime;

    private float totalMinutes;
    private float needMinutes;
    private float percentage;

    public SunAnimationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    /**
     * 进行初始化
     */
    public SunAnimationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context,attrs);
    }


    /**
     * 绘制当前进度圆弧
     *
     * @param canvas
     */
    private void drawProgressArc(Canvas canvas) {

        // Starts at 180 degrees, the left end, and sweeps clockwise, so an angle of 90 reaches the
        // top. It inherits the 6 px width, the dash pattern and secondaryColor that drawDial
        // leaves on arcPaint.
        canvas.drawArc(arcBounds, 180, currentAngle, false, arcPaint);
        canvas.save();

    }

    /**
     * 先画一个扇形背景区域
     * @param canvas
     */
    private void drawDial(Canvas canvas) {

        // A square of side 2 * radius centered at (width / 2 - offset, marginTop + radius). With
        // width 1000, radius 300, offset 60 and marginTop 40 it spans (140, 40) to (740, 640),
        // centered at (440, 340).
        arcBounds = new RectF(width / 2 - radius-offset, marginTop , width / 2 + radius-offset, radius * 2 + marginTop);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(6);
        arcPaint.setDither(true);
        arcPaint.setColor(color);

        // Dashes of 20 px drawn and 20 px skipped, with phase 1. The effect stays on arcPaint, so
        // the progress arc is dashed as well.
        DashPathEffect effect = new DashPathEffect(new float[]{20, 20}, 1);
        arcPaint.setPathEffect(effect);

        canvas.drawArc(arcBounds, 180, 180, false, arcPaint);
        canvas.save();



        dialPaint.setStyle(Paint.Style.STROKE);
        dialPaint.setStrokeWidth(3);
        dialPaint.setDither(true);
        dialPaint.setColor(color);

        canvas.save();

        arcPaint.setColor(secondaryColor);

    }

    private void drawSun(Canvas canvas) {
        // 绘制太阳图标
        canvas.drawBitmap(scaledSunBitmap, sunX, sunY, arcPaint);



    }












    //----------------------以下方法非开发者调用----------------------------------------

    /**
     * 初始化xml属性
     * @param context   上下文
     * @param attrs     attrs
     */
    private void initAttributes(Context context, @Nullable AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SunAnimationView);

        color = attributes.getColor(R.styleable.SunAnimationView_color, getContext().getResources().getColor(R.color.defaultColor));
        secondaryColor = attributes.getColor(R.styleable.SunAnimationView_secondaryColor, getContext().getResources().getColor(R.color.defaultColor));
        radius = attributes.getInteger(R.styleable.SunAnimationView_radius,  150);
        // offset is read from the marginTop attribute, default 30, and shifts the whole dial left;
        // the marginTop field itself is fixed at ScreenUtils.dpToPx of 20.
        offset = ScreenUtils.dpToPx(getContext(),attributes.getInteger(R.styleable.SunAnimationView_marginTop,  30));
        radius = ScreenUtils.dpToPx(getContext(),radius);
        marginTop =ScreenUtils.dpToPx(getContext(), 20);
        strokeWidth = attributes.getDimension(R.styleable.SunAnimationView_strokeWidth, ScreenUtils.dpToPx(getContext(),12));
        strokeWidth=ScreenUtils.dpToPx(getContext(),strokeWidth);

        //是否为白天
        boolean isDay = attributes.getBoolean(R.styleable.SunAnimationView_isDay, true);

        attributes.recycle();
        bitmapSize = ScreenUtils.dpToPx(context, 30);
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dialPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sunBitmap = BitmapFactory.decodeResource(getResources(), isDay? R.drawable.sunDrawable: R.drawable.moonDrawable);
        scaledSunBitmap = scaleBitmap(sunBitmap, bitmapSize, bitmapSize);

    }
    /**
     * 计算两个时间之间相差的分钟数
     *     startTime 开始时间
     *     endTime 结束时间
     */
    private float computeMinutes(String startTime,String endTime) {

        if(isValidTime(startTime, endTime)){
            String[] sStartTime=startTime.split(":");
            String[] sEndTime=endTime.split(":");
            float h1= Float.parseFloat(sStartTime[0]);
            float m1= Float.parseFloat(sStartTime[1]);
            float h2= Float.parseFloat(sEndTime[0]);
            float m2= Float.parseFloat(sEndTime[1]);
            // Reduces to (h2 - h1) * 60 + m2 - m1: from "06:30" to "18:15" it gives 30 + 11 * 60 +
            // 15 = 705. An end earlier than the start gives a negative count, and failed
            // validation gives 0.
            float mg_m=60-m1;
            float hg_h=h2-h1-1;
            return mg_m+hg_h*60+m2;
        }
        return 0;
    }


    /**
     * 校验时间是否合法
     * @param startTime
     * @param endTime
     * @return
     */
    private  boolean isValidTime(String startTime,String endTime){
        // Only empty strings and strings without a colon return false here. Float.parseFloat below
        // throws NumberFormatException for non-numbers, and a value such as "7:" splits into one
        // part, so reading index 1 throws.
        if(TextUtils.isEmpty(startTime)||TextUtils.isEmpty(endTime)||!startTime.contains(":")||!endTime.contains(":")){
            return false;
        }
        String[] sStartTime=startTime.split(":");
        String[] sEndTime=endTime.split(":");
        float h1=Float.parseFloat(sStartTime[0]);
        float m1=Float.parseFloat(sStartTime[1]);
        float h2=Float.parseFloat(sEndTime[0]);
        float m2=Float.parseFloat(sEndTime[1]);



        // Reads the stored this.startTime, so setTimeRange must set it before calling
        // computeMinutes. A start earlier than the stored one is rejected. Both calls in
        // setTimeRange pass the stored value, which always passes this check.
        float h3=Float.parseFloat(this.startTime.split(":")[0]);
        float m3=Float.parseFloat(this.startTime.split(":")[1]);

        if(h1<h3){
            return false;
        }
        if(h1==h3&&m1<m3){
            return false;
        }

        // Hours must lie between 0 and 23 and minutes between 0 and 60; the end is not required to
        // come after the start.
        if(h1<0||h2<0||h1>23||h2>23||m1<0||m2<0||m1>60||m2>60)return false;
        return true;
    }
    /**
     * 根据当前角度计算太阳图标的位置
     */
    private void updateSunPosition() {
        // Puts the image's top-left corner half its size up and left of the arc point at
        // currentAngle, measured from the left end over the top. Both branches reduce to x = cx -
        // radius * cos(a) and y = cy - radius * sin(a), with cx = width / 2 - offset and cy =
        // marginTop + radius. With the dial above and bitmapSize 90, angle 0 gives (95, 295),
        // which centers the image on (140, 340).
        if(currentAngle<90){
            sunX = (float) (width/2-radius-bitmapSize/2+radius-offset) - (float) (radius * Math.cos(currentAngle * Math.PI / 180));
            sunY = (float) (marginTop+radius-bitmapSize/2) - (float) (radius * Math.sin(currentAngle * Math.PI / 180));

        }else{
            sunX = (float) (width/2-bitmapSize/2-offset) + (float) (radius * Math.cos((180.0f-currentAngle) * Math.PI / 180));
            sunY = (float) (marginTop+radius-bitmapSize/2) - (float) (radius * Math.sin((180.0f-currentAngle) * Math.PI / 180));
        }

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawDial(canvas);
        drawProgressArc(canvas);
        drawSun(canvas);

        canvas.save();
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, width / 2 - radius, marginTop, width / 2 + radius, radius * 2 + marginTop);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // width is the display width minus ScreenUtils.dpToPx of 40, not the measure spec, and the
        // sun position is recomputed from it on every measure pass.
        width = windowManager.getDefaultDisplay().getWidth()-ScreenUtils.dpToPx(getContext(),40);

        updateSunPosition();

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }





    public void setTimeRange(String startTimeString, String endTimeString, String currentTimeString, float percentage) {
        this.startTime=startTimeString;
        this.endTime=endTimeString;
        this.currentTime=currentTimeString;
        this.totalMinutes=computeMinutes(startTime, endTime);
        this.needMinutes=computeMinutes(startTime,currentTime);
        Logger2.info("----------------mNeedMinute:"+needMinutes);
        // needMinutes is clamped to the range 0 to totalMinutes and only logged; the angle comes
        // from percentage alone.
        needMinutes=needMinutes>totalMinutes?totalMinutes:needMinutes;
        needMinutes=needMinutes<0?0:needMinutes;
        this.percentage=percentage;
        Logger2.info("----------------mPercentage:"+this.percentage);
        // A percentage of 0.5 gives 90 degrees, the top of the dial; values outside 0 to 1 are not
        // clamped.
        currentAngle = this.percentage * 180;
        Logger2.info("----------------mCurrentAngle:"+this.currentAngle);
        // The animation always restarts from 0, so the image sweeps from the left end up to the
        // new angle over 1500 ms, even if it was already further along.
        animateAngle(0, currentAngle, 1500);
    }
    private void animateAngle(float startAngle, float endAngle, int duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(startAngle,endAngle);
        animator.setDuration(duration);
        animator.setTarget(endAngle);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentAngle = (float) animation.getAnimatedValue();
                updateSunPosition();
            }
        });
        animator.start();
    }

    public Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        // 获取原位图的宽度和高度
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        // 创建矩阵对象并设置缩放比例
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        // 创建新的缩放后的位图
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }


}
