/*
 * Shows the scenic spots for one city and lets the user switch city through a dropdown popup of
 * provinces and their cities. onLazyLoad reads the city id and asks the presenter for the spot
 * list and city name; the presenter answers through the view callbacks, which refill lists and
 * notify adapters. Tapping the header builds the popup, which requests the area data. Choosing a
 * province loads its cities and their weather, keeping only cities with details; choosing a city
 * closes the popup and reloads the spots and name for that id. The adapters hold the same list
 * instances throughout, so lists are always cleared and refilled in place.
 */
package app.ui.forecast.scenic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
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
import app.weather.core.R;
import app.weather.scenic.AreaItemBinder;
import app.weather.scenic.CityItemBinder;
import app.weather.scenic.NearbyDetailBinder;
import weather.sdk.core.config.AppConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class SwitchScenicDialog extends BaseMvpFragment<SwitchScenicDialogView, SwitchScenicDialogPresenter> implements SwitchScenicDialogView, View.OnClickListener {

    private ConstraintLayout switchLayout;
    private RecyclerViewEmptySupport nearlyRecycler;
    private MultiTypeAdapter nearlyAdapter;
    private MultiTypeAdapter areaAdapter;
    private TextView cityNameText;
    private PopupWindow popupWindow;
    /**
     * Starts from the fragment argument and is replaced when a city is picked in the popup.
     */
    private int cityId;
    /**
     * Exists only after the popup has been built; the null checks in hide/show cover calls before
     * that.
     */
    private ConstraintLayout detailLayout;
    private RecyclerViewEmptySupport areaRecycler, citiesRecycler;
    private List<NearlyResponse> nearlyList = new ArrayList<>();
    /**
     * A reusable buffer for the filtering step in getProvinceWeatherCompleted.
     */
    private List<AreaResponse.CitiesBean> filteredCities = new ArrayList<>();

    private void hideDetailLayout() {
        if (detailLayout != null) {
            detailLayout.setVisibility(View.GONE);
        }
    }

    private void showDetailLayout() {
        if (detailLayout != null) {
            detailLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the id under "cityId"; onLazyLoad reads it back and falls back to
     * AppConstants.DEFAULT_CITY_ID when the key is absent.
     */
    public static SwitchScenicDialog newInstance(int cityId) {
        Bundle args = new Bundle();
        args.putInt("cityId", cityId);
        SwitchScenicDialog fragment = new SwitchScenicDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scenic_switch;
    }

    @Override
    protected void initActivity(View view) {
        super.initActivity(view);
        nearlyRecycler = (RecyclerViewEmptySupport) view.findViewById(R.id.nearly_detail_recycler);
        switchLayout = (ConstraintLayout) view.findViewById(R.id.shrink_layout);
        cityNameText = (TextView) view.findViewById(R.id.scenic_city_name);
        switchLayout.setOnClickListener(this);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The two requests are independent; their results arrive in getSwitchListDataCompleted and
        // getCityNameByIdDataCompleted in either order.
        cityId = getArguments().getInt("cityId", AppConstants.DEFAULT_CITY_ID);
        presenter.getSwitchListData(cityId);
        presenter.getCityNameById(cityId);
    }

    @Override
    protected void initView() {
        super.initView();
        nearlyAdapter = new MultiTypeAdapter();
        nearlyAdapter.register(NearlyResponse.class, new NearbyDetailBinder(true));
        // The adapter keeps this list instance, so getSwitchListDataCompleted refills it rather
        // than assigning a new list.
        nearlyAdapter.setItems(nearlyList);
        RecyclerViewHelper.setupVerticalListWithDecoration(getContext(), nearlyRecycler, new DividerLastMarginItemDecoration(getContext(), 62), nearlyAdapter, true);
        // Tapping a spot only records two analytics events: one with the spot's CityID and one
        // tagged with the spots_switch page.
        nearlyAdapter.setItemClickListener(new OnItemClickListener<NearlyResponse>() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder holder, NearlyResponse item, int position) {
                HashMap map = new HashMap();
                map.put("CityID", item.getId());
                trackEvent("scenic_switch_item_click", map);

                HashMap map2 = new HashMap();
                map2.put("page", "spots_switch");
                trackStringEvent("yc_spots_switch_click_spots", map2);
            }

            @Override
            public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder holder, NearlyResponse item, int position) {
                return false;
            }
        });
    }

    private void setupPopupViews(View view) {
        // Area data is requested on every popup build; getAreaDataCompleted ignores it once
        // areaList is filled, so provinces load once per fragment.
        presenter.getAreaData();
        view.findViewById(R.id.dismiss_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        areaRecycler = (RecyclerViewEmptySupport) view.findViewById(R.id.province_recycler);
        detailLayout = (ConstraintLayout) view.findViewById(R.id.cost_detail_layout);
        // Cities kept from an earlier load are already on screen, so the detail layout starts
        // hidden.
        if (citiesList.size() > 0) {
            hideDetailLayout();
        }
        areaAdapter = new MultiTypeAdapter();
        areaAdapter.register(AreaResponse.class, new AreaItemBinder());
        areaAdapter.setItems(areaList);
        RecyclerViewHelper.setupVerticalListWithDivider(getContext(), areaRecycler, false, areaAdapter, false);
        areaAdapter.setItemClickListener(new OnItemClickListener<AreaResponse>() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder holder, AreaResponse item, int position) {
                // Single selection: every province is cleared and only the tapped one is marked.
                for (AreaResponse areaData : areaList) {
                    areaData.setSelected(false);
                }
                item.setSelected(true);
                areaAdapter.notifyDataSetChanged();
                // provinceCities keeps the province's full city list for later filtering, while
                // citiesList shows every city unfiltered until the weather result arrives.
                provinceCities = item.getCities();
                citiesList.clear();
                citiesList.addAll(item.getCities());
                citiesAdapter.notifyDataSetChanged();
                presenter.getProvinceWeatherData(item.getId());
                // The detail layout stays visible from here until getProvinceWeatherCompleted
                // hides it.
                showDetailLayout();
            }

            @Override
            public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder holder, AreaResponse item, int position) {
                return false;
            }
        });
        citiesRecycler = (RecyclerViewEmptySupport) view.findViewById(R.id.area_recycler);
        citiesAdapter = new MultiTypeAdapter();
        citiesAdapter.register(AreaResponse.CitiesBean.class, new CityItemBinder());
        citiesAdapter.setItems(citiesList);
        RecyclerViewHelper.setupVerticalListWithDivider(getContext(), citiesRecycler, false, citiesAdapter, false);
        citiesAdapter.setItemClickListener(new OnItemClickListener<AreaResponse.CitiesBean>() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder holder, AreaResponse.CitiesBean item, int position) {
                // Taps on cities without weather detail, or with a detail of size zero, do
                // nothing.
                if (item.getDetail() == null || item.getDetail().getSize() == 0) {
                    return;
                }
                // Make sure a province is marked as selected
                boolean contains = false;
                for (AreaResponse bean : areaList) {
                    if (bean.isSelected()) {
                        contains = true;
                        break;
                    }
                }
                if (!contains) {
                    // This index assumes areaList already holds at least one province.
                    areaList.get(0).setSelected(true);
                    areaAdapter.notifyDataSetChanged();
                }
                for (AreaResponse.CitiesBean areaData : citiesList) {
                    areaData.setSelected(false);
                }
                item.setSelected(true);
                citiesAdapter.notifyDataSetChanged();
                // The popup closes first; the new cityId then drives both reload requests, just as
                // in onLazyLoad.
                popupWindow.dismiss();
                cityId = item.getId();
                presenter.getSwitchListData(cityId);
                presenter.getCityNameById(cityId);
            }

            @Override
            public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder holder, AreaResponse.CitiesBean item, int position) {
                return false;
            }
        });

    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        trackStringEvent("yc_spots_switch_page",null);
    }

    @Override
    public void getNearlyDataCompleted(List<NearlyResponse> data) {

    }

    @Override
    public void getCurrentWeatherCompleted(CurrentSelectResponse data) {

    }

    @Override
    public void getAreaDataCompleted(List<AreaResponse> data) {
        // Runs only while areaList is empty. It shows the first province's cities by default and
        // requests that province's weather. Example: a reply with provinces P1 and P2 lists P1's
        // cities and fetches P1's weather.
        if (areaList.size() == 0) {
            areaList.clear();
            areaList.addAll(data);
            areaAdapter.notifyDataSetChanged();
            citiesList.clear();
            AreaResponse areaBean = data.get(0);
            provinceCities = areaBean.getCities();
            citiesList.addAll(areaBean.getCities());
            citiesAdapter.notifyDataSetChanged();
            presenter.getProvinceWeatherData(areaBean.getId());
        }
    }

    @Override
    public void getCityNameByIdDataCompleted(CityNameResponse data) {
        if (data == null) {
            return;
        }
        // Province and city are joined with one space, e.g. "P C".
        cityNameText.setText(data.getProvince() + " " + data.getCity());
    }

    /**
     * Linear search returning the first detail with a matching id and a positive size; otherwise
     * null, and a null detail later excludes the city.
     */
    private CurrentSelectResponse.DetailBean findDetailById(int id, List<CurrentSelectResponse.DetailBean> details) {
        for (int i = 0; i < details.size(); i++) {
            if (id == details.get(i).getId() && details.get(i).getSize() > 0) {
                return details.get(i);
            }
        }
        return null;
    }

    @Override
    public void getProvinceWeatherCompleted(List<CurrentSelectResponse.DetailBean> data) {
        // The layout is hidden before the empty check, so it also hides when there are no cities.
        hideDetailLayout();
        if (provinceCities == null || provinceCities.size() == 0) {
            return;
        }
        // Each city's detail is overwritten, clearing details left over from an earlier province.
        for (AreaResponse.CitiesBean citiesBean : provinceCities) {
            citiesBean.setDetail(findDetailById(citiesBean.getId(), data));
        }
        // Keep only the cities that have weather details
        filteredCities.clear();
        for (int i = 0; i < provinceCities.size(); i++) {
            if (provinceCities.get(i).getDetail() != null) {
                filteredCities.add(provinceCities.get(i));
            }
        }
        citiesList.clear();
        citiesList.addAll(filteredCities);
        // The sort order comes from CitiesBean's compareTo. Example: five cities, three with
        // matching details, leaves those three in sorted order.
        Collections.sort(citiesList);
        citiesAdapter.notifyDataSetChanged();
    }

    @Override
    public void getSwitchListDataCompleted(List<NearlyResponse> data) {
        nearlyList.clear();
        nearlyList.addAll(data);
        nearlyAdapter.notifyDataSetChanged();
    }

    /**
     * Each tap builds a new popup and new province and city adapters, but areaList and citiesList
     * persist, so earlier selections reappear.
     */
    private void showPopup() {
        View popupContentView;
        popupContentView = LayoutInflater.from(getActivity()).inflate(R.layout.recycler_province_layout, null);
        // The focusable flag makes the popup take input focus while shown.
        popupWindow = new PopupWindow(popupContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(popupContentView);
        setupPopupViews(popupContentView);
        // The popup opens as a dropdown anchored below the header layout.
        popupWindow.showAsDropDown(switchLayout);
    }

    @Override
    protected SwitchScenicDialogPresenter createPresenter() {
        return new SwitchScenicDialogPresenter(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.shrink_layout) {
            showPopup();
        } else if (id == R.id.go_back) {
            trackEvent("scenic_switch_back",null);
        }
    }

    /**
     * Created only in setupPopupViews. The area and province-weather callbacks use it and are
     * triggered only by requests made after the popup is built.
     */
    private MultiTypeAdapter citiesAdapter;
    private List<AreaResponse> areaList = new ArrayList<>();
    private List<AreaResponse.CitiesBean> citiesList = new ArrayList<>();
    /**
     * The current province's unfiltered cities, whose details are attached in
     * getProvinceWeatherCompleted.
     */
    private List<AreaResponse.CitiesBean> provinceCities = new ArrayList<>();
}
