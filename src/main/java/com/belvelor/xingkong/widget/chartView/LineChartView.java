/*
 * Draws a two-line chart in which every ChartPoint gives an upper A value, labelled above its
 * point, and a lower B value, labelled below it with a "°" suffix. setData copies the list, sets
 * the vertical scale from the largest A and the smallest B, then calls refresh: reset recomputes
 * pixel sizes, clears the paths and point arrays, and requests a new layout and draw. On the next
 * onDraw the points and paths are built once from the measured height, cached until the next
 * reset, and then drawn. Setters that call refresh take effect at once; the others wait for the
 * next refresh.
 */
package com.belvelor.xingkong.widget.chartView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 线折图表
 */

public class LineChartView extends View {

    /**
     * Set only by setData: maxValue is the largest valueA and minValue is the smallest valueB, so
     * together they bound the vertical scale for both lines.
     */
    private int maxValue;//最大值
    private int minValue;//最小值


    /**
     * Pixel value derived from labelPaddingDp in reset; it is also part of the top and bottom
     * margins.
     */
    private int labelGap;//文本与折线端点之间的间距

    /**
     * 折线线性渐变色
     */
    private int gradientStartColor;
    private int gradientEndColor;

    /**
     * 第二条折线线性渐变色
     */
    private int gradient2StartColor;
    private int gradient2EndColor;

    /**
     * 视图高度
     */
    private int viewHeight;
    /**
     * 图表横向宽度
     */
    private int stepWidth;
    /**
     * 间距
     */
    private int topMargin;
    private int bottomMargin;

    /**
     * All paints are created once in initPaints; refresh does not rebuild them.
     */
    private Paint linePaint;
    private Paint line2Paint;
    private Paint pointPaint;
    private Paint gridPaint;
    private Paint rulerPaint;
    private Paint textPaint;

    /**
     * Built lazily by computePoints with negated y values, so larger values end up higher once
     * onDraw translates the canvas; reset clears them.
     */
    private Path pathA;
    private Path pathB;
    private Path pathC;


    /**
     * 图表高度占位比例
     */
    private float heightFactor = 1.0f;

    /**
     * A数据列表
     */
    private List<ChartPoint> dataList = new ArrayList<>();

    private int lineColor = Color.parseColor("#286DD4");
    private float lineWidth = 2;

    private int pointColor = Color.parseColor("#FF4081");
    private float defaultPointWidth = 5.5f;
    private float pointWidth = defaultPointWidth;

    private int gridColor = Color.parseColor("#BBBBBB");
    private float gridWidth = 0.5f;

    private int rulerColor = gridColor;
    private float rulerTextSize = 10F;

    private int textColor = Color.parseColor("#80000000");
    private float textSize = 14F;

    private int heightPlaceholder = 10;

    /**
     * 是否显示表格
     */
    private boolean showTable = false;
    /**
     * 是否曲线点
     */
    private boolean bezier = false;
    /**
     * 是否显示拐点
     */
    private boolean showPoints = false;
    /**
     * 拐点坐标是否已计算
     */
    private boolean pointsComputed = false;

    /**
     * 曲线起始横坐标
     */
    private int startStep;

    /**
     * Pixel width spanned by the points plus startStep on both sides, recomputed in reset.
     */
    private int contentWidth;

    /**
     * A点坐标
     */
    private Point[] pointsA;
    /**
     * B点坐标
     */
    private Point[] pointsB;
    /**
     * Taken from the first and last computed point of each line to set the direction of the
     * gradient shaders; they stay unset when the data has a single point.
     */
    private Point gradientStartA;
    private Point gradientStartB;

    private Point gradientEndA;
    private Point gradientEndB;

    /**
     * Selects the partial drawing in drawLines and drawValues; the animator's end listener clears
     * it.
     */
    private boolean animating = false;
    private ValueAnimator animator;

    private float animProgress = 0;
    private boolean animationRunning;

    /**
     * Value pair for one x step: valueA is drawn on the upper line and valueB on the lower line.
     */
    public static class ChartPoint {
        int valueA;
        int valueB;

        public ChartPoint(int a, int b) {
            this.valueA = a;
            this.valueB = b;
        }

        public int valueA() {
            return valueA;
        }

        public int valueB() {
            return valueB;
        }


    }

    /**
     * The shaders are rebuilt on every draw from the cached gradient endpoints, so colour changes
     * from setLineColors apply on the next draw without a refresh.
     */
    private void drawLines(Canvas canvas) {
        if (animating) {
            Path pTmp1 = new Path();
            Path pTmp2 = new Path();
            PathMeasure pm1 = new PathMeasure(pathA, false);
            PathMeasure pm2 = new PathMeasure(pathB, false);

            // Both paths are cut at the same distance, animProgress times pathA's length, so both
            // lines grow together from the left.
            float d = animProgress * pm1.getLength();
            pm1.getSegment(0, d, pTmp1, true);
            pm2.getSegment(0, d, pTmp2, true);
            if (gradientStartColor != 0 & gradientEndColor != 0) {
                setLineShader(gradientStartColor, gradientEndColor);
            }
            if (gradient2StartColor != 0 & gradient2EndColor != 0) {
                setLine2Shader(gradient2StartColor, gradient2EndColor);
            }
            canvas.drawPath(pTmp1, linePaint);
            canvas.drawPath(pTmp2, line2Paint);
        } else {
            if (gradientStartColor != 0 & gradientEndColor != 0) {
                setLineShader(gradientStartColor, gradientEndColor);
            }
            if (gradient2StartColor != 0 & gradient2EndColor != 0) {
                setLine2Shader(gradient2StartColor, gradient2EndColor);
            }
            canvas.drawPath(pathA, linePaint);
            canvas.drawPath(pathB, line2Paint);
        }
    }

    /**
     * Centres the label horizontally and puts its baseline labelGap above the point.
     */
    private void drawTextAbove(Canvas canvas, String text, float x, float y) {
        textPaint.setTextAlign(Paint.Align.CENTER);
        drawText(canvas, textPaint, text, x, y - labelGap);
    }

    /**
     * Adds the measured text height, so the top of the label, not its baseline, sits labelGap
     * below the point.
     */
    private void drawTextBelow(Canvas canvas, String text, float x, float y) {
        textPaint.setTextAlign(Paint.Align.CENTER);
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        int textHeight = bounds.bottom - bounds.top;
        drawText(canvas, textPaint, text, x, y + textHeight + labelGap);
    }

    private void drawValues(Canvas canvas) {
        if (pointsA != null) {

            int pointXYOff = dpToPx(pointWidth) / 2;

            // During animation labels appear in step with the lines; for example, progress 0.5
            // with 7 points gives round(3.5) = 4 labels.
            int drawCount = pointsA.length;
            if (animating) {
                drawCount = Math.round(animProgress * pointsA.length);
            }
            for (int i = 0; i < drawCount; i++) {
                // Stops at the first point not yet computed, so labels are never drawn for missing
                // coordinates.
                if (pointsA[i] == null || pointsB[i] == null) {
                    break;
                }
                if (showPoints) {
                    canvas.drawPoint(pointsA[i].x, pointsA[i].y, pointPaint);
                    canvas.drawPoint(pointsB[i].x, pointsB[i].y, pointPaint);
                }
                drawTextAbove(canvas, dataList.get(i).valueA() + "°", pointsA[i].x, pointsA[i].y);
                drawTextBelow(canvas, dataList.get(i).valueB() + "°", pointsB[i].x, pointsB[i].y);
            }
        }
    }

    /**
     * 文字高度
     */
    private float getDrawTextHeight() {
        // Full line height from ascent to descent; reset uses it to reserve the label space in the
        // margins.
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float height = metrics.descent - metrics.ascent;
        return height;
    }

    /**
     * With the table shown, both ends of the content are shifted right by tablePaddingPx.
     */
    private int getTableEnd() {
        int end = contentWidth;
        if (showTable) {
            end += tablePaddingPx;
        }
        return end;
    }

    private int getTableStart() {
        int start = startStep;
        if (showTable) {
            start += tablePaddingPx;
        }
        return start;
    }

    /**
     * Height left for the plotted range after the label margins are removed, scaled by
     * heightFactor.
     */
    private float getViewDrawHeight() {
        return getMeasuredHeight() * heightFactor - topMargin - bottomMargin;
    }


    private void drawText(Canvas canvas, Paint paint, String text, float x, float y) {
        canvas.drawText(text, x, y, paint);
    }

    /**
     * Maps a value linearly between topMargin and topMargin plus the draw height; for example, min
     * 10, max 30, value 20 and draw height 200 with topMargin 30 give 0.5 * 200 + 30 = 130. When
     * max equals min the fraction is NaN, and Java's int cast turns it into 0.
     */
    private int valueToY(int value) {
        float pTop = Math.abs(value - minValue) * 100f;
        float pBottom = Math.abs(maxValue - minValue) * 100f;
        float ylv = pTop / pBottom;
        float dH = getViewDrawHeight() * ylv + topMargin;
        return (int) (dH + 0.5f);
    }

    /**
     * Duration grows by 150 ms for each point after a 500 ms delay; the listeners keep
     * animProgress, animationRunning and animating in step and trigger a redraw on every frame.
     */
    private void createAnimator() {
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(dataList.size() * 150);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animProgress = (float) animation.getAnimatedValue();
                postInvalidate();
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animProgress = 1;
                animationRunning = false;
                animating = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                animProgress = 0;
                animationRunning = true;
            }
        });
        animator.setStartDelay(500);
    }


    /**
     * Recalculates state first, then asks for a new measure and draw, since the view width depends
     * on the data count.
     */
    private void refresh() {
        reset();
        requestLayout();
        postInvalidate();
    }

    /**
     * Must run after the paths and textPaint exist, because it resets the paths and measures text
     * height.
     */
    private void reset() {

        pathA.reset();
        pathB.reset();
        pathC.reset();

        stepWidth = dpToPx(stepSpace);
        tablePaddingPx = dpToPx(padding);
        labelGap = dpToPx(labelPaddingDp);
        // For example, stepWidth 20 px, 5 points and startStep 0 give 0 + 20 * 4 = 80 px.
        contentWidth = startStep * 2 + stepWidth * (dataList.size() - 1);

        // Equal margins leave room for one label line plus its gap above the top A point and below
        // the bottom B point.
        topMargin = bottomMargin = (int) (getDrawTextHeight() + labelGap);

        pointsA = new Point[dataList.size()];
        pointsB = new Point[dataList.size()];

        createAnimator();

        // Forces computePoints to run again on the next onDraw with the new sizes.
        pointsComputed = false;
    }

    /**
     * Does nothing until computePoints has set both gradient endpoints; CLAMP extends the end
     * colours beyond them.
     */
    private void setLineShader(int startColor, int endColor) {
        if (gradientStartA == null || gradientEndA == null) {
            return;
        }
        LinearGradient gradient = new LinearGradient(
                gradientStartA.x, gradientStartA.y,
                gradientEndA.x, gradientEndA.y,
                new int[]{startColor, endColor},
                null,
                Shader.TileMode.CLAMP
        );
        linePaint.setShader(gradient);
    }

    private void setLine2Shader(int startColor, int endColor) {
        if (gradientStartB == null || gradientEndB == null) {
            return;
        }
        LinearGradient gradient2 = new LinearGradient(
                gradientStartB.x, gradientStartB.y,
                gradientEndB.x, gradientEndB.y,
                new int[]{startColor, endColor},
                null,
                Shader.TileMode.CLAMP
        );
        line2Paint.setShader(gradient2);
    }

    /**
     * Lays the points out left to right, one stepWidth apart, starting at getTableStart, and fills
     * both arrays and paths in the same pass.
     */
    private void computePoints() {

        if (dataList.isEmpty()) {
            return;
        }

        int x = getTableStart();

        Point previousA = new Point();
        // Negated because onDraw moves the origin down to the bottom of the view, so y grows
        // upward in these coordinates.
        previousA.set(x, -valueToY(dataList.get(0).valueA()));
        pointsA[0] = previousA;
        pathA.moveTo(previousA.x, previousA.y);

        Point previousB = new Point();
        previousB.set(x, -valueToY(dataList.get(0).valueB()));
        pointsB[0] = previousB;
        pathB.moveTo(previousB.x, previousB.y);


        // With one point, each path is only a moveTo and no gradient endpoints are set.
        if (dataList.size() == 1) {
            pointsComputed = true;
            return;
        }

        for (int i = 1; i < dataList.size(); i++) {
            ChartPoint plotPoint = dataList.get(i);
            Point point = new Point();
            point.set(x += stepWidth, -valueToY(plotPoint.valueA()));

            Point pointB = new Point();
            pointB.set(x, -valueToY(plotPoint.valueB()));

            // Both control points sit halfway between the two x positions, one at the previous y
            // and one at the current y, so each curve leaves and reaches its data points
            // horizontally.
            if (bezier) {
                int offsetX = previousA.x + (stepWidth / 2);
                int offsetX2 = previousB.x + (stepWidth / 2);

                Point pCtrl1 = new Point();
                pCtrl1.set(offsetX, previousA.y);

                Point pCtrl2 = new Point();
                pCtrl2.set(offsetX, point.y);

                Point pCtrlB1 = new Point();
                pCtrlB1.set(offsetX2, previousB.y);

                Point pCtrlB2 = new Point();
                pCtrlB2.set(offsetX2, pointB.y);

                pathA.cubicTo(pCtrl1.x, pCtrl1.y, pCtrl2.x, pCtrl2.y, point.x, point.y);
                pathB.cubicTo(pCtrlB1.x, pCtrlB1.y, pCtrlB2.x, pCtrlB2.y, pointB.x, pointB.y);

            } else {
                pathA.lineTo(point.x, point.y);
                pathB.lineTo(pointB.x, pointB.y);
            }

            // The first segment's start is point 0, so the gradient runs from the first point to
            // the last.
            if (i == 1) {
                gradientStartA = previousA;
                gradientStartB = previousB;
            }

            if (i == dataList.size() - 1) {
                gradientEndA = point;
                gradientEndB = pointB;
            }

            pointsA[i] = point;
            pointsB[i] = pointB;

            previousA = point;
            previousB = pointB;
        }

        pointsComputed = true;
    }

    /**
     * Field initializers, including those declared below the constructors, have already run when
     * the constructor calls this.
     */
    private void initPaints() {


        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(dpToPx(lineWidth));

        line2Paint = new Paint();
        line2Paint.setAntiAlias(true);
        line2Paint.setStyle(Paint.Style.STROKE);
        line2Paint.setStrokeCap(Paint.Cap.ROUND);
        line2Paint.setColor(lineColor);
        line2Paint.setStrokeWidth(dpToPx(lineWidth));

        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setColor(pointColor);
        // drawPoint uses the stroke width as the size of the dot.
        pointPaint.setStrokeWidth(dpToPx(pointWidth));

        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(gridColor);
        gridPaint.setStrokeWidth(dpToPx(gridWidth));

        rulerPaint = new Paint();
        rulerPaint.setAntiAlias(true);
        rulerPaint.setStyle(Paint.Style.FILL);
        rulerPaint.setTextAlign(Paint.Align.CENTER);
        rulerPaint.setColor(rulerColor);
        rulerPaint.setTextSize(spToPx(rulerTextSize));

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(textColor);
        textPaint.setTextSize(spToPx(textSize));


        pathA = new Path();
        pathB = new Path();
        pathB = new Path();
        pathC = new Path();

        // Reset needs the paths and textPaint made above, so it must stay last.
        reset();
    }


    public LineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Dp values (stepSpace, padding, labelPaddingDp) are turned into pixels in reset; minStep is
     * the lower bound setStepSpace applies.
     */
    private int tablePaddingPx = 0;
    private int minStep = 10;
    /**
     * 步长
     */
    private int stepSpace = 10;

    /**
     * 间距
     */
    private int padding = 20;

    /**
     * 文本与端点间距(dp)
     */
    private int labelPaddingDp = 14;

    /**
     * dp转换成px
     */
    private int dpToPx(float dp) {
        // Rounds to the nearest pixel for positive input; for example, 5.5 dp at density 3 gives
        // 16.5 + 0.5, truncated to 17.
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5F);
    }

    /**
     * sp转换成px
     */
    private int spToPx(float dp) {
        // Uses scaledDensity, so text sizes follow the user's font scale.
        float density = getResources().getDisplayMetrics().scaledDensity;
        return (int) (dp * density + 0.5F);
    }

    public LineChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    /**
     * Color.parseColor throws IllegalArgumentException for strings it cannot parse. A parsed value
     * of 0 (fully transparent black) counts as unset, and drawLines then skips the gradient.
     */
    public void setLineColors(String gradientFirstColor, String gradientEndColor) {
        this.gradientStartColor = Color.parseColor(gradientFirstColor);
        this.gradientEndColor = Color.parseColor(gradientEndColor);
    }

    public void setLine2Colors(String gradient2FirstColor, String gradient2EndColor) {
        this.gradient2StartColor = Color.parseColor(gradient2FirstColor);
        this.gradient2EndColor = Color.parseColor(gradient2EndColor);
    }

    /**
     * Points are computed here and not in setData because valueToY needs the measured height.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        float offsetY = getViewDrawHeight() + bottomMargin + topMargin;
        // When viewHeight equals the measured height h and heightFactor is 1, offsetY is h, so the
        // origin moves to y = h; the max value then lands at bottomMargin and the min value at h -
        // topMargin.
        canvas.translate(0, viewHeight / 2f + offsetY / 2f);
        if (!pointsComputed) {
            computePoints();
        }
        drawLines(canvas);
        drawValues(canvas);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the content and not the width spec; with the table shown, tablePaddingPx
        // is counted twice, once here and once inside getTableEnd.
        int width = tablePaddingPx + getTableEnd() + getPaddingLeft() + getPaddingRight();

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Only an exact height has the vertical padding added; in other modes the size offered by
        // the parent is used as is.
        if (MeasureSpec.EXACTLY == heightMode) {
            int padding = getPaddingTop() + getPaddingBottom();
            heightSize += padding;
        }
        setMeasuredDimension(width, heightSize);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Stored for the vertical translation in onDraw.
        this.viewHeight = h;
    }


    /**
     * 设置是否贝塞尔曲线
     */
    public void setBezierLine(boolean bezier) {
        this.bezier = bezier;
        refresh();
    }

    /**
     * 设置标点
     */
    public void setCubePoint(boolean cubePoint) {
        this.showPoints = cubePoint;
        refresh();
    }

    /**
     * 设置数据
     *
     * @param dataList
     */
    public void setData(List<ChartPoint> dataList) {
        // A null list throws, while an empty one is ignored and the previous data and scale are
        // kept.
        if (dataList == null) {
            throw new UnsupportedOperationException("dataList cannot is null!");
        }

        if (dataList.isEmpty()) {
            return;
        }
        this.dataList.clear();
        this.dataList.addAll(dataList);

        // The scale combines the largest A and the smallest B, so both lines share one range.
        ChartPoint maxPoint = Collections.max(this.dataList, new Comparator<ChartPoint>() {
            public int compare(ChartPoint a1, ChartPoint a2) {
                return a1.valueA() - a2.valueA();
            }
        });
        ChartPoint minPoint = Collections.min(this.dataList, new Comparator<ChartPoint>() {
            public int compare(ChartPoint a1, ChartPoint a2) {
                return a1.valueB() - a2.valueB();
            }
        });
        maxValue = maxPoint.valueA();
        minValue = minPoint.valueB();

        refresh();
    }

    /**
     * 设置Y轴坐标间距
     *
     * @param ySpace
     */
    public void setRulerYSpace(int ySpace) {


        refresh();
    }


    /**
     * 设置是否显示表格
     *
     * @param showTable
     */
    public void setShowTable(boolean showTable) {
        this.showTable = showTable;
        refresh();
    }


    /**
     * 设置曲线起始点
     *
     * @param startStep
     */
    public void setStartStep(int startStep) {
        // Does not refresh; the new value is used at the next call that refreshes.
        this.startStep = startStep;
    }

    /**
     * 设置表格间距
     *
     * @param padding
     */
    public void setTablePadding(int padding) {
        this.padding = padding;
    }


    /**
     * 设置步长间距
     *
     * @param stepSpace
     */
    public void setStepSpace(int stepSpace) {
        // Values below minStep are raised to it, so points are never closer than 10 dp.
        if (stepSpace < minStep) {
            stepSpace = minStep;
        }
        this.stepSpace = stepSpace;
        refresh();
    }

    public void setPointWidth(float pointWidth) {
        // Zero or negative widths fall back to the default of 5.5 dp.
        this.pointWidth = pointWidth <= 0 ? defaultPointWidth : pointWidth;
        refresh();
    }

}
