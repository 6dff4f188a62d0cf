/*
 * Lists the scenic spots near a city in a vertical list. onLazyLoad reads the city id from the
 * arguments and asks the presenter for nearby data, and getNearlyDataCompleted refills the list
 * that initView bound to the adapter. Tapping a spot sends two tracking events, one of them
 * carrying the distance with "km" removed. The other view callbacks from SwitchScenicDialogView
 * leave the screen unchanged.
 */
package app.ui.forecast.scenic;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelor.xingkong.base.BaseMvpFragment;
import com.belvelor.xingkong.moduel.mvp.bean.response.AreaResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityNameResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CurrentSelectResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.NearlyResponse;
import com.belvelor.xingkong.moduel.mvp.presenter.SwitchScenicDialogPresenter;
import com.belvelor.xingkong.moduel.mvp.view.SwitchScenicDialogView;
import com.belvelor.xingkong.utils.DividerLastMarginItemDecoration;
import com.belvelor.xingkong.utils.RecyclerViewHelper;
import com.belvelor.xingkong.utils.recycler.MultiTypeAdapter;
import com.belvelor.xingkong.utils.recycler.binder.OnItemClickListener;
import com.belvelor.xingkong.widget.recyclerviewempty.RecyclerViewEmptySupport;
import app.R;
import app.weather.scenic.NearbyDetailBinder;
import weather.sdk.core.config.AppConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SwitchScenicFragment extends BaseMvpFragment<SwitchScenicDialogView, SwitchScenicDialogPresenter> implements SwitchScenicDialogView, View.OnClickListener {

    private MultiTypeAdapter nearbyAdapter;
    private RecyclerViewEmptySupport nearbyList;
    private int cityId;

    private List<NearlyResponse> nearbyData = new ArrayList<>();

    public static SwitchScenicFragment newInstance(int cityId) {
        Bundle args = new Bundle();
        args.putInt("cityId", cityId);
        SwitchScenicFragment fragment = new SwitchScenicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_switch_scenic;
    }

    @Override
    protected void initActivity(View root) {
        super.initActivity(root);
        // initView binds the adapter to the list found here, so this view must be looked up before
        // initView runs.
        nearbyList = root.findViewById(R.id.nearby_list);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();

        // Falls back to the app's default city when no id was stored.
        cityId = getArguments().getInt("cityId", AppConstants.DEFAULT_CITY_ID);
        presenter.getNearlyData(cityId);
    }

    @Override
    protected void initView() {
        super.initView();
        // The adapter holds nearbyData, which getNearlyDataCompleted refills in place.
        nearbyAdapter = new MultiTypeAdapter();
        nearbyAdapter.register(NearlyResponse.class, new NearbyDetailBinder(true));
        nearbyAdapter.setItems(nearbyData);
        RecyclerViewHelper.setupVerticalListWithDecoration(getContext(), nearbyList, new DividerLastMarginItemDecoration(getContext(), 62), nearbyAdapter, true);

        nearbyAdapter.setItemClickListener(new OnItemClickListener<NearlyResponse>() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, NearlyResponse nearlyResponse, int position) {

                HashMap<String, Object> param = new HashMap<>();
                param.put("CityID", nearlyResponse.getId());
                trackEvent("scenic_nearly_item_click", param);

                HashMap<String, String> params1 = new HashMap<>();
                params1.put("page", "nearby_spots");
                // Every "km" in the distance text is removed, so "3.5km" is sent as "3.5"; other
                // units pass through unchanged.
                params1.put("distance", nearlyResponse.getDistance().replace("km", ""));
                trackStringEvent("yc_spots_switch_click_spots", params1);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, NearlyResponse nearlyResponse, int position) {
                return false;
            }
        });
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        trackStringEvent("yc_nearby_spots_page", null);
    }

    @Override
    protected SwitchScenicDialogPresenter createPresenter() {
        return new SwitchScenicDialogPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


    @Override
    public void getAreaDataCompleted(List<AreaResponse> areaList) {
        // Area results are only logged; the list is not touched.
        Log.e("SwitchScenicFragment", "getAreaDataCompleted: ");
    }

    @Override
    public void getProvinceWeatherCompleted(List<CurrentSelectResponse.DetailBean> cities) {

    }

    @Override
    public void getCurrentWeatherCompleted(CurrentSelectResponse currentSelectResponse) {

    }

    @Override
    public void getNearlyDataCompleted(List<NearlyResponse> nearlyResponses) {

        // Cleared and refilled rather than reassigned, so the adapter keeps showing this same
        // list.
        nearbyData.clear();
        nearbyData.addAll(nearlyResponses);
        nearbyAdapter.notifyDataSetChanged();
    }


    @Override
    public void getSwitchListDataCompleted(List<NearlyResponse> nearlyResponses) {

    }

    @Override
    public void getCityNameByIdDataCompleted(CityNameResponse cityNameResponse) {

    }
}
