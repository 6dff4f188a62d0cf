/*
 * Adds extra space below the last item of a RecyclerView. The margin is given in dp and converted
 * to pixels once, in the constructor.
 */
package com.belvelor.xingkong.utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerLastMarginItemDecoration extends RecyclerView.ItemDecoration  {

    private int bottomMargin;

    public DividerLastMarginItemDecoration(Context context, int bottomMargin) {
        this.bottomMargin = ScreenUtils.dp2px(context,bottomMargin);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int  itemCount = parent.getAdapter().getItemCount();
        // With 5 items, only position 4 satisfies position + 1 == itemCount. All other items keep
        // zero offsets.
        if((position + 1 )== itemCount){
            outRect.bottom = bottomMargin;
        }
        Log.e("DividerLastMarginItemDe", "getItemOffsets: position"+  position);
        Log.e("DividerLastMarginItemDe", "getItemOffsets itemCount: "+  itemCount);
    }
}
