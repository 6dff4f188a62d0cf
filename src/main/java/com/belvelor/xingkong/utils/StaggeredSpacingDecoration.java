/*
 * Adds spacing to items of a two-column StaggeredGridLayoutManager. Dp values are converted to
 * pixels once in the constructor, and getItemOffsets sets the horizontal gaps by column and adds a
 * top gap once more than two children are attached.
 */
package com.belvelor.xingkong.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StaggeredSpacingDecoration extends RecyclerView.ItemDecoration {

	private int leftSpacing;
	private int topSpacing;
	private int rightSpacing;

	public StaggeredSpacingDecoration(Context context, int leftDpValue, int topDpValue, int rightDpValue, int bottomDpValue) {
		leftSpacing = ScreenUtils.dp2px(context, leftDpValue);
		topSpacing = ScreenUtils.dp2px(context, topDpValue);
		rightSpacing = ScreenUtils.dp2px(context, rightDpValue);
		ScreenUtils.dp2px(context, bottomDpValue);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
							   RecyclerView.State state) {


		int itemPosition = parent.getChildAdapterPosition(view);

		RecyclerView.Adapter adapter = parent.getAdapter();
		RecyclerView.LayoutManager lm = parent.getLayoutManager();
		if (null == adapter || lm == null) {
			return;
		}
		int spanCount = 0;;
		int position = 0;
		// Other layout managers leave spanCount at 0, so the check below fails and the offsets
		// stay as passed in.
		if (lm instanceof StaggeredGridLayoutManager) {
			spanCount = ((StaggeredGridLayoutManager) lm).getSpanCount();
			position = ((StaggeredGridLayoutManager.LayoutParams) view
					.getLayoutParams()).getSpanIndex();
		}

		int totalItemCount = adapter.getItemCount();
		int childCount = lm.getChildCount();

		if (itemPosition < totalItemCount && spanCount == 2 && position != -1) {
			// 设置左右边距
			if (position % 2 == 0) {
				outRect.left = 0;
				outRect.right = rightSpacing;
			} else {
				outRect.left = leftSpacing;
				outRect.right = 0;
			}
			if (childCount == 1 || childCount == 2) {
				outRect.top = 0;
			} else {
				outRect.top = topSpacing;
			}
		}
	}
}
