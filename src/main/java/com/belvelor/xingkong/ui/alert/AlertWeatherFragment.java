/*
 * Lists a city's weather alerts. initActivity builds the list while a loading view shows, and
 * onLazyLoad reads the city id from the arguments and asks AlertPresenter to load. showAlertData
 * then replaces the loading view with either the list or the empty view. The adapter always
 * renders alertList, which showAlertData refills in place.
 */
package com.belvelor.xingkong.ui.alert;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.belvelor.xingkong.base.BaseMvpFragment;
import com.belvelor.xingkong.moduel.mvp.bean.response.WeeklyAlertData;
import com.belvelor.xingkong.utils.JsonUtils;
import com.belvelor.xingkong.utils.Logger2;
import com.belvelor.xingkong.utils.RecyclerViewHelper;
import com.belvelor.xingkong.utils.recycler.MultiTypeAdapter;
import com.belvelor.xingkong.widget.myswiperecyclerview.SwipeRecyclerView;

import weather.sdk.core.config.AppConstants;
import com.belvelor.xingkong.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AlertWeatherFragment extends BaseMvpFragment<AlertView, AlertPresenter> implements AlertView {
    private MultiTypeAdapter adapter;
    /**
     * Created at declaration, so the adapter has a list to render before any data arrives.
     */
    private List<WeeklyAlertData.DataBean> alertList = new ArrayList<>();
    private SwipeRecyclerView recyclerView;
    private LinearLayout emptyView;
    private LinearLayout loadingView;
    private int cityId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_alert_weather;
    }

    @Override
    protected void initActivity(View rootView) {
        super.initActivity( rootView );
        loadingView = (LinearLayout) rootView.findViewById(R.id.ll_loading);
        emptyView = (LinearLayout) rootView.findViewById(R.id.ll_empty);
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        recyclerView = (SwipeRecyclerView) rootView.findViewById(R.id.alertInfoRecyclerView);
        adapter = new MultiTypeAdapter();
        adapter.register(WeeklyAlertData.DataBean.class, new AlertItemBinder());
        View footView = ((FragmentActivity)Objects.requireNonNull( getActivity() )).getLayoutInflater().inflate( R.layout.footview_nomore,null );
        // A fixed footer row closes the list below the last alert.
        recyclerView.addFooterView(footView);
        RecyclerViewHelper.setupVerticalListWithDivider(activity, recyclerView, false, adapter,false );
        adapter.setItems(alertList);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Arguments come from newInstance; a missing key falls back to DEFAULT_CITY_ID.
        cityId = getArguments().getInt("cityId", AppConstants.DEFAULT_CITY_ID);
        presenter.loadAlertData(cityId);
    }


    @Override
    protected AlertPresenter createPresenter() {
        return new AlertPresenter( this );
    }

    public static AlertWeatherFragment newInstance(int cityId) {
        Bundle args = new Bundle();
        args.putInt("cityId", cityId);
        AlertWeatherFragment fragment = new AlertWeatherFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void showAlertData(List<WeeklyAlertData.DataBean> alertData) {
        Logger2.error( "getAlertDataCompleted：" + JsonUtils.toJsonOrThrow( alertData ) );
        // A non-empty result replaces the contents of alertList and shows the list; two alerts,
        // for example, give two rows. An empty result shows the empty view and hides the list
        // without clearing old rows.
        if (alertData.size() > 0) {
            alertList.clear();
            alertList.addAll( alertData );
            adapter.setItems( alertList );
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        // Runs on both branches, so every callback ends the loading state, including the empty
        // list sent after a failed request.
        loadingView.setVisibility(View.GONE);
    }
}
