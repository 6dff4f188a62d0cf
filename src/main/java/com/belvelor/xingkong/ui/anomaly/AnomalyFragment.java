/*
 * Shows one unusual-weather entry for a city. onLazyLoad reads cityId and typeId from the
 * arguments and asks AnomalyPresenter for the city's data, and the presenter answers through
 * showAnomaly or showError. showAnomaly picks the daily, realtime or hourly entry by typeId. It
 * fills the title, time, description, icon and suggestion rows, then replaces the loading view
 * with the content or empty view. The more and less buttons switch between the summary and detail
 * layouts, and typeId is only set in onLazyLoad, so that call has to come before the response
 * arrives.
 */
package com.belvelor.xingkong.ui.anomaly;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.analytics.EventTracker;
import app.analytics.PageNamed;

import com.belvelor.xingkong.base.BaseMvpFragment;
import com.belvelor.xingkong.moduel.mvp.bean.response.AnomalyDataBean;
import com.belvelor.xingkong.utils.ImageLoader;
import com.belvelor.xingkong.utils.ToastUtils;

import com.belvelor.xingkong.R;

import java.util.HashMap;

public class AnomalyFragment extends BaseMvpFragment<AnomalyView, AnomalyPresenter> implements AnomalyView, PageNamed {
    private int cityId;
    private int typeId;
    private TextView titleView;
    private TextView timeView;
    private TextView descriptionView;
    private TextView bottomDescription;
    private ImageView iconView;
    private LinearLayout emptyView;
    private LinearLayout contentView;
    private LinearLayout loadingView;
    private TextView moreButton;
    private TextView lessButton;

    private LinearLayout summaryLayout;
    private LinearLayout detailLayout;

    private LinearLayout suggestContainer;

    /**
     * Entry chosen by the latest showAnomaly call; null when the response held no entry of the
     * requested type, which leads to the empty view.
     */
    private AnomalyDataBean.DataDTO.AnomalyDTO anomalyData;

    /**
     * Both ids travel in the arguments Bundle so they survive fragment recreation; the fields are
     * filled from it only in onLazyLoad.
     */
    public static AnomalyFragment newInstance(int cityId, int typeId) {
        Bundle bundle = new Bundle();
        bundle.putInt("cityId", cityId);
        bundle.putInt("typeId", typeId);
        AnomalyFragment fragment = new AnomalyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_anomaly;
    }

    @Override
    protected void initActivity(View view) {
        super.initActivity(view);
        titleView = view.findViewById(R.id.tv_title);
        timeView = view.findViewById(R.id.tv_time);
        descriptionView = view.findViewById(R.id.tv_description);
        iconView = view.findViewById(R.id.iv_icon);
        emptyView = view.findViewById(R.id.ll_empty);
        contentView = view.findViewById(R.id.ll_content);
        loadingView = view.findViewById(R.id.ll_loading);
        moreButton = view.findViewById(R.id.tv_more);
        lessButton = view.findViewById(R.id.tv_less);
        summaryLayout = view.findViewById(R.id.ll_summary);
        detailLayout = view.findViewById(R.id.ll_detail);
        bottomDescription = view.findViewById(R.id.tv_bottom_description);
        suggestContainer = view.findViewById(R.id.ll_sugg_container);
        // Summary and detail are shown one at a time: more hides the summary and reveals the
        // detail, less does the reverse.
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                summaryLayout.setVisibility(View.GONE);
                detailLayout.setVisibility(View.VISIBLE);
            }
        });
        lessButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                summaryLayout.setVisibility(View.VISIBLE);
                detailLayout.setVisibility(View.GONE);

                EventTracker.trackClick("yc_anomaly_page", "yc_anomaly_click_more");
            }
        });
        // Until showAnomaly runs, only the loading view is visible; content and empty views stay
        // hidden.
        loadingView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Reading the ids here, just before the request, ensures typeId is set when showAnomaly
        // picks the entry for the response.
        typeId = getArguments().getInt("typeId", -1);
        cityId = getArguments().getInt("cityId", -1);

        presenter.getCityUnusualData(cityId);
    }

    @Override
    protected AnomalyPresenter createPresenter() {
        return new AnomalyPresenter(this);
    }

    @Override
    public void showAnomaly(AnomalyDataBean.DataDTO data) {
        // typeId 1 selects the daily entry, 2 the realtime entry, and every other value, such as
        // the -1 default, the hourly entry.
        if (typeId == 1) {
            anomalyData = data.getDaily();
        } else if (typeId == 2) {
            anomalyData = data.getRealtime();
        } else {
            anomalyData = data.getHourly();
        }

        if (anomalyData != null) {
            // The show event is sent with the entry's title under the key "name".
            HashMap<String, String> map = new HashMap<String, String>() {{
                put("name", anomalyData.getTitle());
            }};
            EventTracker.trackShowWithParams(getPageName(), map);

            titleView.setText(anomalyData.getTitle());
            // The time is wrapped in '#' on both sides, so "10:00" is shown as "#10:00#".
            timeView.setText("#" + anomalyData.getTime() + "#");
            descriptionView.setText(anomalyData.getDescription());
            // The same description is shown both in the summary text and at the bottom of the
            // detail area.
            bottomDescription.setText(anomalyData.getDescription());
            ImageLoader.loadImageUrl(context, anomalyData.getIcon(), iconView);

            contentView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            // The rows of an earlier load are removed, then one row per suggestion is inflated
            // without a parent and added; an empty list adds no rows.
            suggestContainer.removeAllViews();
            for (int i = 0; i < anomalyData.getSuggest().size(); i++) {
                View suggestView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_empty_default, null);
                TextView sKey = suggestView.findViewById(R.id.tv_suggest_key);
                TextView sValue = suggestView.findViewById(R.id.tv_suggest_value);
                sKey.setText(anomalyData.getSuggest().get(i).getKey());
                sValue.setText(anomalyData.getSuggest().get(i).getValue());
                suggestContainer.addView(suggestView);
            }
        } else {
            emptyView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
        }
        // Loading is hidden on both the content path and the empty path.
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        ToastUtils.showToast("getgetCityUnusualDataCompletedFail");
    }


    @Override
    public String getPageName() {
        return "yc_anomaly_page";
    }
}
