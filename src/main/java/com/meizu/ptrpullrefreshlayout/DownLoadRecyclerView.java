/*
 * Adds pull-to-refresh and load-more to a RecyclerView. A scroll listener registered in init waits
 * for the list to come to rest at its end, then shows the adapter's footer and calls
 * OnLoadListener.onLoadMore. A PtrPullRefreshLayout passed to setHeaderRefresh routes pulls to
 * onRefresh. The loadMoreEnabled flag is cleared before each load-more call, so the caller must
 * re-enable it with setLoadMoreEnable once data arrives. setAdapter must receive a FooterAdapter
 * before scrolling reaches the bottom check, since it supplies the footer view and its measured
 * height.
 */
package com.meizu.ptrpullrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.meizu.ptrpullrefreshlayout.adapter.FooterAdapter;
import com.meizu.ptrpullrefreshlayout.listener.PullGetDataListener;

import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;
import flyme.support.v7.widget.StaggeredGridLayoutManager;

public class DownLoadRecyclerView extends MzRecyclerView {
    public PtrPullRefreshLayout refreshLayout = null;
    private OnLoadListener loadListener = null;
    private OnScrollStateChangedListener scrollStateListener = null;
    private OnScrollListener scrollListener = null;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter adapter;
    public RelativeLayout footerView;
    /**
     * Cleared just before each onLoadMore call, so a second idle event at the bottom does nothing
     * until setLoadMoreEnable(true) re-arms it.
     */
    private boolean loadMoreEnabled = true;

    private boolean footerShown = true;
    /**
     * Measured in setAdapter; while it is zero the footer is never made visible.
     */
    private int footerHeight = 0;
    private int[] lastPositions;
    /**
     * Returns the largest element; the array must hold at least one value, because element 0 seeds
     * the search. For {4, 7, 5} it returns 7.
     */
    private int findMaxValue(int[] array) {
        int maxValue = array[0];

        for (int index = 0; index < array.length; index++) {
            if (array[index] > maxValue) {
                maxValue = array[index];
            }
        }

        return maxValue;
    }

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // Load-more is checked only once scrolling has stopped, not on every scrolled frame.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (adapter != null) {
                    if (contentFits()) {
                        Log.d("wu", "没有更多数据");
                        // 内容不足一屏时直接返回，不通知滚动状态监听
                        return;
                    }
                    else if (isAtBottom() && loadMoreEnabled) {
                        if (footerView != null && footerShown && loadMoreEnabled && footerHeight != 0) {
                            if (footerView.getVisibility() != VISIBLE) {
                                // 显示底部加载视图
                                footerView.setVisibility(View.VISIBLE);
                            }
                        }

                        if (loadListener != null) {
                            // Cleared before the callback so that a later idle event cannot start
                            // a second load while this one is running.
                            loadMoreEnabled = false;
                            loadListener.onLoadMore();
                        }
                    }
                }
            }

            if (scrollStateListener != null) {
                scrollStateListener.onScrollStateChanged2(recyclerView, newState);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            if (scrollListener != null) {
                scrollListener.onScrolled2(recyclerView, dx, dy);
            }
        }

    };

    public DownLoadRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DownLoadRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // A vertical linear manager is the default; callers can replace it, and isAtBottom reads
        // whichever manager is current.
        layoutManager = new LinearLayoutManager(context);
        setLayoutManager(layoutManager);
        setHasFixedSize(true);
        addOnScrollListener(onScrollListener); // 监听滚动，处理加载更多
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * Compares the last visible position with the item count minus an offset; the caller has
     * already checked that adapter is non-null. With 10 items and a visible footer the offset is
     * 1, so position 9 counts as the bottom. Layout managers of any other type leave the position
     * at -1, so the method returns false.
     */
    private boolean isAtBottom() {
        layoutManager = super.getLayoutManager();
        int lastVisibileItemPosition = -1;
        int position = 1;
        // 底部视图隐藏时与末尾相差2项，否则相差1项
        if (footerView != null && footerView.getVisibility() == View.GONE) {
            position = 2;
        } else {
            position = 1;
        }
        // With 2 spans reporting {7, 8} and 9 items, the max 8 exceeds 7 and is lowered to 7,
        // which equals 9 - 2, so the list counts as at the bottom.
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            lastPositions = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
            ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(lastPositions);
            lastVisibileItemPosition = findMaxValue(lastPositions);
            if (lastVisibileItemPosition > adapter.getItemCount() - 2) lastVisibileItemPosition--;
            // 瀑布流布局始终与末尾相差2项
            position = 2;

        } else if (layoutManager instanceof LinearLayoutManager) {
            lastVisibileItemPosition = ((LinearLayoutManager) layoutManager)
                    .findLastVisibleItemPosition();
            Log.d("wu", lastVisibileItemPosition + " " + (adapter.getItemCount() - position));
        }

        if (lastVisibileItemPosition != -1 && lastVisibileItemPosition == adapter.getItemCount() - position) {
            return true;
        }

        return false;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // This returns the manager currently set on the view, which the bottom check also uses.
        return super.getLayoutManager();
    }

    public void setAdapter(FooterAdapter adapter) {
        super.setAdapter(adapter);
        this.adapter = adapter;
        // The adapter's footer must be a RelativeLayout, or this cast throws.
        footerView = (RelativeLayout) adapter.getFooterView();
        footerView.measure(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Read once here; the load-more path uses only this cached value.
        footerHeight = footerView.getMeasuredHeight();
    }

    public void setEnablePull(boolean enable) {
        // setHeaderRefresh must run first, since refreshLayout starts out null.
        refreshLayout.setEnablePull(enable);
    }

    public void setHeaderRefresh(PtrPullRefreshLayout refresh) {
        refreshLayout = refresh;
        refresh.setPullGetDataListener(new PullGetDataListener() {
            @Override
            public void onPullGetData() {
                // A pull that arrives before setOnLoadMoreListener has been called would hit a
                // null loadListener.
                loadListener.onRefresh();
            }
        });
    }

    /**
     * Only controls whether the footer may be shown; it does not hide a footer that is already
     * visible.
     */
    public void setIsShownFooterView(boolean isShown) {
        footerShown = isShown;
    }

    /**
     * Call with true after loading finishes to allow the next load-more.
     */
    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnabled = enable;
    }

    public void setOnLoadMoreListener(OnLoadListener listener) {
        loadListener = listener;
    }

    public void setOnScrollStateChangedListener(OnScrollStateChangedListener listener) {
        scrollStateListener = listener;
    }

    public void setScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

     public interface OnLoadListener {

        public void onLoadMore();

        public void onRefresh();
    }

    public interface OnScrollStateChangedListener {

        public void onScrollStateChanged2(RecyclerView recyclerView, int newState);
    }

    public interface OnScrollListener {

        public void onScrolled2(RecyclerView recyclerView, int dx, int dy);
    }
}
