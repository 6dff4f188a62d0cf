/*
 * Lists news items for a city with loading and empty layouts and a consult entry. onLazyLoad picks
 * the city id, preferring a cityId argument over the one saved through SpUtils, and asks
 * weatherPresenter for news; reloadNews repeats that request for the same city. The presenter
 * answers through getNewDataCompleted or getNewDataFailed, which refill the one newsList the
 * adapter holds, so the list, the click handler and the empty view all read the same items. An
 * optional OnWeatherActionListener is told about clicks after the matching screen starts.
 */
package com.belvelor.xingkong.ui.topic;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelor.xingkong.base.BaseFragment;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityNewData;
import com.belvelor.xingkong.moduel.mvp.presenter.weatherPresenter;
import com.belvelor.xingkong.moduel.mvp.view.WeatherView;
import com.belvelor.xingkong.utils.RecyclerViewHelper;
import com.belvelor.xingkong.utils.SpUtils;
import com.belvelor.xingkong.utils.TrackingClickListener;
import com.belvelor.xingkong.utils.recycler.MultiTypeAdapter;
import com.belvelor.xingkong.utils.recycler.binder.OnItemClickListener;
import com.belvelor.xingkong.widget.recyclerviewempty.RecyclerViewEmptySupport;

import app.common.IntentFactory;
import com.belvelor.xingkong.R;

import java.util.ArrayList;
import java.util.List;

public class WeatherFragment extends BaseFragment<WeatherView, weatherPresenter> implements WeatherView {

    private MultiTypeAdapter adapter;
    RecyclerViewEmptySupport recyclerView;
    private int cityId;
    /**
     * This one instance is given to the adapter and refilled in place, so a clicked position
     * indexes the same item that is shown.
     */
    private List<CityNewData.DataBean> newsList = new ArrayList<>();
    private LinearLayout loadingLayout, emptyLayout;
    private OnWeatherActionListener listener;
    LinearLayout consultLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_weather;
    }

    @Override
    protected void initActivity(View rootView) {
        super.initActivity(rootView);
        recyclerView = rootView.findViewById(R.id.rv_weather_news);
        loadingLayout = rootView.findViewById(R.id.ll_weather_loading);
        emptyLayout = rootView.findViewById(R.id.ll_weather_empty);
        consultLayout = (LinearLayout) rootView.findViewById(R.id.ll_weather_consult);
        // TrackingClickListener wraps the handler under its own key; the consult screen starts
        // before the optional listener is told.
        consultLayout.setOnClickListener(new TrackingClickListener("zichanzixun",new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(IntentFactory.createConsultIntent(activity));
                if (listener != null) {
                    listener.onConsultClicked();
                }

            }
        }));
        adapter = new MultiTypeAdapter();
        // Both binders are registered for the same class, and each one's canBindData takes only
        // its own style.
        adapter.register(CityNewData.DataBean.class, new NewsImageItemBinder());
        adapter.register(CityNewData.DataBean.class, new NewsThumbnailItemBinder());
        adapter.setItems(newsList);
        RecyclerViewHelper.setupVerticalListWithDivider(context, recyclerView, true, adapter,false);

        adapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object item, int position) {
                // The position indexes newsList directly, which works because the adapter's items
                // are this same list.
                getActivity().startActivity(com.belvelor.xingkong.ui.activity.HfWebViewActivity.newIntent(getActivity(), "天气资讯", newsList.get(position).getUrl()));
                if (listener != null) {
                    listener.onNewsClicked(position);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object item, int position) {
                return false;
            }
        });


    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The key check matters because getInt returns 0 when the key is absent; a bundle without
        // cityId keeps the saved id instead of becoming city 0.
        cityId = SpUtils.getCityId(getContext());
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("cityId")) {
            // 优先使用Bundle中传递的cityId
            cityId = bundle.getInt("cityId");
        }
        // The id stays in the field for reloadNews, which requests city 0 if called before
        // onLazyLoad, since that is the int field's default.
        presenter.getNewsData(cityId, 1, 3);
    }

    @Override
    protected weatherPresenter createPresenter() {
        return new weatherPresenter(this);
    }

    public void reloadNews() {
        presenter.getNewsData(cityId, 1, 3);
    }

    public void setOnWeatherActionListener(OnWeatherActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void getNewDataCompleted(List<CityNewData.DataBean> dataBeanList) {
        // A null or empty result only shows the empty layout, and any earlier items stay in
        // newsList.
        if (dataBeanList != null && dataBeanList.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            newsList.clear();
            newsList.addAll(dataBeanList);
            // The same list is passed again, and notifyDataSetChanged redraws every row.
            adapter.setItems(newsList);
            adapter.notifyDataSetChanged();
            recyclerView.setVisibility(View.VISIBLE);


        }else{
            emptyLayout.setVisibility(View.VISIBLE);
        }
        // Loading is hidden in both branches, and after a failed request too.
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void getNewDataFailed(CityNewData errorResponse) {
        // After a failure the empty layout shows only when nothing was loaded before;
        // errorResponse is not read.
        emptyLayout.setVisibility(newsList.isEmpty() ? View.VISIBLE : View.GONE);
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Both callbacks are optional, and each call site skips them when no listener has been set.
     */
    public interface OnWeatherActionListener {
        void onNewsClicked(int position);
        void onConsultClicked();
    }

}
