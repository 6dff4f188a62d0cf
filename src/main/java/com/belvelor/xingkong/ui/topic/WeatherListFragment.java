/*
 * The fragment is both the view and the owner of a weatherPresenter. requestPage raises the
 * loading flag and asks for a page, and the presenter answers through getNewDataCompleted or
 * getNewDataFailed, which lower it. The fields nextPage, loading and lastPage tie the lazy load,
 * the scroll listener and these callbacks together. newsList is handed to the adapter once and
 * afterwards is only cleared or appended to in place.
 */
package com.belvelor.xingkong.ui.topic;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelor.xingkong.base.BaseFragment;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityNewData;
import com.belvelor.xingkong.moduel.mvp.presenter.weatherPresenter;
import com.belvelor.xingkong.moduel.mvp.view.WeatherView;
import com.belvelor.xingkong.ui.activity.HfWebViewActivity;
import com.belvelor.xingkong.utils.RecyclerViewHelper;
import com.belvelor.xingkong.utils.SpUtils;
import com.belvelor.xingkong.utils.recycler.MultiTypeAdapter;
import com.belvelor.xingkong.utils.recycler.binder.OnItemClickListener;
import com.belvelor.xingkong.widget.recyclerviewempty.RecyclerViewEmptySupport;

import com.belvelor.xingkong.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved city's whole news list: the first page on the lazy load, the next page appended when the
 * user reaches the end of the list, and no further request once a page comes back empty.
 */
public class WeatherListFragment extends BaseFragment<WeatherView, weatherPresenter> implements WeatherView {
    private static final int PAGE_SIZE = 10;

    private MultiTypeAdapter adapter;
    private RecyclerViewEmptySupport recyclerView;
    private LinearLayout loadingLayout, emptyLayout;
    private final List<CityNewData.DataBean> newsList = new ArrayList<>();
    private int cityId;
    /** The page asked for next; 1 until the first page has come. */
    private int nextPage = 1;
    /**
     * True from requestPage until a callback runs, so reaching the end again mid-request sends
     * nothing.
     */
    private boolean loading;
    /**
     * Set by an empty page and cleared only in onLazyLoad.
     */
    private boolean lastPage;

    public static WeatherListFragment newInstance() {
        return new WeatherListFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_weather_list;
    }

    @Override
    protected void initActivity(View rootView) {
        super.initActivity(rootView);
        recyclerView = rootView.findViewById(R.id.rv_weather_news);
        loadingLayout = rootView.findViewById(R.id.ll_weather_loading);
        emptyLayout = rootView.findViewById(R.id.ll_weather_empty);
        adapter = new MultiTypeAdapter();
        adapter.register(CityNewData.DataBean.class, new NewsImageItemBinder());
        adapter.register(CityNewData.DataBean.class, new NewsThumbnailItemBinder());
        adapter.setItems(newsList);
        RecyclerViewHelper.setupVerticalListWithDivider(context, recyclerView, true, adapter, false);
        adapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object item, int position) {
                // Looks the row up in newsList by position instead of using item, so newsList must
                // match what the adapter shows.
                getActivity().startActivity(HfWebViewActivity.newIntent(getActivity(), "天气资讯", newsList.get(position).getUrl()));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object item, int position) {
                return false;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // The end of a list that shows something: the next page, unless one is on its way or the last came empty.
                if (!view.canScrollVertically(1) && !newsList.isEmpty() && !loading && !lastPage) {
                    requestPage();
                }
            }
        });
    }

    /** The first page again, for the saved city. */
    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        cityId = SpUtils.getCityId(getContext());
        // Back to page 1, so the first answer replaces the old city's list instead of being
        // appended to it.
        nextPage = 1;
        lastPage = false;
        requestPage();
    }

    private void requestPage() {
        loading = true;
        presenter.getNewsData(cityId, nextPage, PAGE_SIZE);
    }

    @Override
    protected weatherPresenter createPresenter() {
        return new weatherPresenter(this);
    }

    @Override
    public void getNewDataCompleted(List<CityNewData.DataBean> dataBeanList) {
        loading = false;
        // Only the answer to the first page still sees nextPage at 1. For example, a reload with
        // 25 rows shown and a first page of 10 leaves 10 rows.
        if (nextPage == 1) {
            newsList.clear();
        }
        // An empty page stops paging and leaves nextPage as it is. A page shorter than PAGE_SIZE
        // does not stop paging, so reaching the end triggers one more request.
        if (dataBeanList.isEmpty()) {
            lastPage = true;
        } else {
            newsList.addAll(dataBeanList);
            nextPage++;
        }
        adapter.notifyDataSetChanged();
        // The empty view shows only when no rows exist at all, not after an empty later page.
        emptyLayout.setVisibility(newsList.isEmpty() ? View.VISIBLE : View.GONE);
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void getNewDataFailed(CityNewData errorResponse) {
        // nextPage and lastPage stay as they were, so the same page is asked for again when the
        // user next reaches the end of a non-empty list.
        loading = false;
        emptyLayout.setVisibility(newsList.isEmpty() ? View.VISIBLE : View.GONE);
        loadingLayout.setVisibility(View.GONE);
    }
}
