/*
 * A GridView that draws grid lines over its children after they are drawn. It also measures itself
 * to its full content height, so the whole grid shows inside a scrolling parent.
 */
package com.belvelor.xingkong.widget.dragitem.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.belvelor.xingkong.R;

public class MyGridView extends GridView {
    private Context context;

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if(getChildAt(0) != null){
            View localView =getChildAt(0);
            // Assumes all cells are as wide as the first. For example, a width of 1080 with
            // 360-wide cells gives 3 columns.
            int column = getWidth() / localView.getWidth();//获得每行的列数
            int childCount = getChildCount();//获得子view的总数
            // With 7 children and 3 columns, x is 1 and count is 3 rows. So TopCount is 2 and r is
            // 6.
            int x = childCount % column;
            int count=0;
            if (x == 0) {
                count= childCount / column;
            } else {
                count= childCount / column + 1;
            }
            int TopCount =count -1; //获得最上面的行数
            int r=TopCount * column;  //获得最上面行column个view的总个数

            Paint verticalPaint = new Paint();
            Paint shadow_paint = new Paint();
            verticalPaint.setStyle(Paint.Style.STROKE);
            shadow_paint.setStyle(Paint.Style.STROKE);
            verticalPaint.setStrokeWidth(1);
            shadow_paint.setStrokeWidth(1);
            verticalPaint.setColor(context.getResources().getColor(R.color.bb_hui));//线颜色
            shadow_paint.setColor(context.getResources().getColor(R.color.bb_hui));//线颜色
            for (int i = 0; i < childCount; i++) {
                View cellView = getChildAt(i);
                if ((i + 1) % column != 0) {
                    canvas.drawLine(cellView.getRight(), cellView.getTop(), cellView.getRight(), cellView.getBottom() , verticalPaint);
                    canvas.drawLine(cellView.getRight()+1, cellView.getTop(), cellView.getRight()+1, cellView.getBottom() , shadow_paint);
                }
                // Only cells above the last row get a bottom line. With 7 children and 3 columns,
                // cells 1 to 6 get one and cell 7 does not.
                if ((i + 1 )<=r) {
                    canvas.drawLine(cellView.getLeft(), cellView.getBottom(), cellView.getRight(), cellView.getBottom() , verticalPaint);
                    canvas.drawLine(cellView.getLeft(), cellView.getBottom()+1, cellView.getRight(), cellView.getBottom() + 1, shadow_paint);
                }
            }
            if(x!=0) {  //如果兩列view的個數不相等，補全不足的
                // Fills the gap in a short last row with vertical lines where the missing cells
                // would end. With 7 children and 3 columns, j runs 0 and 1, giving lines at cell
                // 7's right edge and one cell width further.
                for(int j=0;j<(column - x);j++) {
                    View cellView = getChildAt(childCount - 1);
                    canvas.drawLine(cellView.getRight()+cellView.getWidth() * j, cellView.getTop(), cellView.getRight()+cellView.getWidth() * j, cellView.getBottom() , verticalPaint);
                    canvas.drawLine(cellView.getRight()+cellView.getWidth() * j+1, cellView.getTop(), cellView.getRight()+cellView.getWidth() * j+1, cellView.getBottom() , shadow_paint);
                }
            }
        }
    }

    /**
     * 不显示滚动条
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度取 MeasureSpec 能表示的最大值，使内容全部展开
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The width spec passes through unchanged. With the large AT_MOST height, GridView reports
        // the height of all its rows, so it never scrolls internally.
        super.onMeasure(widthMeasureSpec, expandSpec);

    }

}
