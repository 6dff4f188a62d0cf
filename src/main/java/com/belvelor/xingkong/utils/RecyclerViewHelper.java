/*
 * Configures a RecyclerView in one call: each method installs a layout manager, the default item
 * animator, optional decoration and the adapter, and some also attach an inflated empty view. The
 * vertical variants and the horizontal variant with an empty view return their layout manager so
 * callers can query or scroll it later. The grid variants use a vertical GridLayoutManager with
 * the given span count.
 */
package com.belvelor.xingkong.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvelor.xingkong.widget.recyclerviewempty.RecyclerViewEmptySupport;
import com.belvelor.xingkong.R;

public class RecyclerViewHelper {
	/**
	 * 配置纵向列表
	 */
	public static LinearLayoutManager setupVerticalListWithDivider(final Context context, RecyclerView recyclerView,
																   boolean hasDivider, RecyclerView.Adapter adapter, boolean hasEmpty) {
		// The anonymous subclass turns off horizontal scrolling, so only vertical drags move the
		// list.
		LinearLayoutManager layoutManager = new MyLinearLayoutManager(context, RecyclerView.VERTICAL, false) {
			public boolean canScrollHorizontally() {
				return false;
			}
		};
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		if (hasDivider) {
			recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayout.VERTICAL));
		}
		recyclerView.setAdapter(adapter);

		// When hasEmpty is true the recyclerView must actually be a RecyclerViewEmptySupport, or
		// the cast throws ClassCastException; the empty layout is inflated without a parent.
		if (hasEmpty) {
			View emptyLayout = LayoutInflater.from(context).inflate(R.layout.empty_view_layout, null);
			((RecyclerViewEmptySupport) recyclerView).setEmptyView(emptyLayout);
		}
		return layoutManager;
	}

	public static LinearLayoutManager setupVerticalListWithDecoration(final Context context, RecyclerView recyclerView,
			RecyclerView.ItemDecoration decoration, RecyclerView.Adapter adapter, boolean hasEmpty) {
		LinearLayoutManager layoutManager = new MyLinearLayoutManager(context,RecyclerView.VERTICAL, false) {
			public boolean canScrollHorizontally() {
				return false;
			}
		};
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		// A null decoration means no spacing is added; unlike the divider variant, the caller
		// supplies any ItemDecoration.
		if (decoration != null) {
			recyclerView.addItemDecoration(decoration);
		}
		recyclerView.setAdapter(adapter);
		if (hasEmpty) {
			View emptyLayout = LayoutInflater.from(context).inflate(R.layout.empty_view_layout, null);
			((RecyclerViewEmptySupport) recyclerView).setEmptyView(emptyLayout);
		}
		return layoutManager;
	}

	/**
	 * 配置横向排列的列表
	 */
	public static void setupHorizontalList(final Context context, RecyclerView recyclerView, boolean divider,
			RecyclerView.Adapter adapter) {
		// Uses a plain LinearLayoutManager and returns nothing, so this variant offers no empty
		// view and no handle on the manager.
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		if(divider) {
			recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayout.HORIZONTAL));
		}
		recyclerView.setAdapter(adapter);
	}

	/**
	 * 配置横向列表，返回其布局管理器
	 */
	public static LinearLayoutManager setupHorizontalListWithEmpty(final Context context, RecyclerView recyclerView,
																   boolean divider, RecyclerView.Adapter adapter,
																   boolean hasEmpty) {
		// Built with only a context, then switched to horizontal below.
		MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(context);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		layoutManager.setAutoMeasureEnabled(true);
		// Fixed size tells RecyclerView that adapter changes don't resize the view itself, and
		// disabling nested scrolling keeps it from passing scroll events to a scrolling parent.
		recyclerView.setHasFixedSize(true);
		recyclerView.setNestedScrollingEnabled(false);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		if(divider) {
			recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayout.HORIZONTAL));
		}
		recyclerView.setAdapter(adapter);
		if (hasEmpty) {
			View emptyLayout = LayoutInflater.from(context).inflate(R.layout.empty_view_layout, null);
			((RecyclerViewEmptySupport) recyclerView).setEmptyView(emptyLayout);
		}
		return layoutManager;
	}

	/**
	 * 设置不能滑动的九宫格
	 */
	public static void setupNonScrollingGrid(final Context context, RecyclerView recyclerView,
											 RecyclerView.Adapter adapter, int spanCount) {
		// Both canScroll methods return false, so the grid never scrolls itself; all rows show
		// only if the parent gives it enough height or scrolls it.
		recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false) {
			public boolean canScrollVertically() {
				return false;
			}

			public boolean canScrollHorizontally() {
				return false;
			}
		});
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setAdapter(adapter);
	}

	/**
	 * 配置九宫格的列表
	 */
	public static void setupGridList(final Context context, RecyclerView recyclerView, RecyclerView.Adapter adapter,
			int spanCount) {
		// Same vertical grid as the non-scrolling variant, but with default scrolling left on.
		recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false));
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setAdapter(adapter);
	}
}
