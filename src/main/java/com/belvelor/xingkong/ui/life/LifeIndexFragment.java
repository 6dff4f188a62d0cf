/*
 * Shows one life index for a city. onLazyLoad reads the city id, type id and city name from the
 * arguments, picks a background for the type and asks LifeIndexPresenter to fetch the index. The
 * presenter calls showLifeIndex with the parsed data, which fills the text views, logs a show
 * event, retitles the host's action bar and swaps the loading layout for the content. initActivity
 * must bind the views before either method runs, and the host supplies the action bar through
 * setActionBar.
 */
package com.belvelor.xingkong.ui.life;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBar;

import com.belvelor.xingkong.base.BaseMvpFragment;
import com.belvelor.xingkong.moduel.mvp.bean.YcLifeCityData;
import com.belvelor.xingkong.utils.ToastUtils;

import app.analytics.EventTracker;
import app.analytics.PageNamed;
import weather.sdk.core.config.AppConstants;
import com.belvelor.xingkong.R;

import java.util.HashMap;

public class LifeIndexFragment extends BaseMvpFragment<LifeIndexView, LifeIndexPresenter> implements LifeIndexView, PageNamed {


    private TextView cityNameView,conditionView,temperatureView,windView,levelView,tipsView;
    private LinearLayout  backgroundLayout,loadingLayout,contentLayout;
    private int cityId;
    private String cityName;
    private int typeId;
    private ActionBar actionBar;

    /**
     * The values go into the arguments Bundle rather than into fields, so they survive recreation;
     * onLazyLoad reads them back with these same keys.
     */
    public static LifeIndexFragment newInstance(int cityId, String cityName, int typeId) {
        Bundle args = new Bundle();
        args.putInt("cityId",cityId);
        args.putInt("typeId",typeId);
        args.putString("cityName",cityName);
        LifeIndexFragment fragment = new LifeIndexFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void showLifeIndex(YcLifeCityData.DataDTO data) {
        if (data!=null) {
            // Appending an empty string makes the argument a String, so setText uses its text
            // overload whatever type getLevel returns.
            levelView.setText(data.getLevel()+"");
            cityNameView.setText(cityName+"");
            // The anonymous HashMap subclass fills its single "name" entry in an instance
            // initializer that captures data.
            EventTracker.trackShowWithParams(getPageName(), new HashMap<String, String>() {
                {
                    put("name", data.getName());
                }
            });
            tipsView.setText(data.getTips());
            conditionView.setText(data.getCondition());
            temperatureView.setText(data.getTemperature());
            windView.setText(data.getWind());
            // The bar is null when the host had none or never called setActionBar, and then the
            // title stays unchanged.
            if(getActionBar()!=null){
                getActionBar().setTitle(data.getName()+"");
            }
            // The content becomes visible only after every field is filled, so the loading layout
            // set by initActivity covers the wait.
            loadingLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);

        }else{
            // A null result shows a toast and closes the whole host activity rather than leaving
            // an empty screen.
            ToastUtils.showToast("指数类型错误");
            getActivity().finish();

        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_life_index;
    }

    /**
     * Binds the views and starts in the loading state, with the content hidden until showLifeIndex
     * runs.
     */
    @Override
    protected void initActivity(View rootView) {
        super.initActivity(rootView);
        levelView = (TextView) rootView.findViewById(R.id.tv_life_level);
        cityNameView = (TextView) rootView.findViewById(R.id.tv_life_city_name);
        tipsView = (TextView) rootView.findViewById(R.id.tv_life_tips);
        conditionView = (TextView) rootView.findViewById(R.id.tv_life_condition);
        temperatureView = (TextView) rootView.findViewById(R.id.tv_life_temperature);
        windView = (TextView) rootView.findViewById(R.id.tv_life_wind);
        backgroundLayout =rootView.findViewById(R.id.ll_life_background);
        loadingLayout=rootView.findViewById(R.id.ll_life_loading);
        contentLayout=rootView.findViewById(R.id.ll_life_content);
        loadingLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);

    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The defaults match the ones LifeIndexAllActivity uses for its intent extras.
        cityId = getArguments().getInt("cityId", AppConstants.DEFAULT_CITY_ID);
        typeId = getArguments().getInt("typeId", 4);
        cityName = getArguments().getString("cityName");
        // Types 3, 4, 5, 6 and 11 each have their own drawable, while 10 and any other value get
        // the default; for example typeId 7 falls to the final else.
        if(typeId==3){
            backgroundLayout.setBackground(getResources().getDrawable(R.drawable.bg_life_index_3));
        }else if(typeId==4){
            backgroundLayout.setBackground(getResources().getDrawable(R.drawable.bg_life_index_4));
        }else if(typeId==5){
            backgroundLayout.setBackground(getResources().getDrawable(R.drawable.bg_life_index_5));
        }else if(typeId==6){
            backgroundLayout.setBackground(getResources().getDrawable(R.drawable.bg_life_index_6));
        }else if(typeId==10){
            backgroundLayout.setBackground(getResources().getDrawable(R.drawable.bg_life_index_default));
        }else if(typeId== 11){
            backgroundLayout.setBackground(getResources().getDrawable(R.drawable.bg_life_index_11));
        }else {
            backgroundLayout.setBackground(getResources().getDrawable(R.drawable.bg_life_index_default));
        }
        // The result comes back asynchronously through the presenter's onLifeIndexLoaded into
        // showLifeIndex.
        presenter.fetchLifeIndex(cityId,typeId);

    }

    @Override
    protected LifeIndexPresenter createPresenter() {
        return new LifeIndexPresenter(this);
    }

    @Override
    public String getPageName() {
        // This name is the event key that showLifeIndex passes to EventTracker.
        return "yc_inbox_page";
    }

    public ActionBar getActionBar() {
        return actionBar;
    }

    /**
     * This must be called before showLifeIndex runs, or the title change is skipped.
     */
    public void setActionBar(ActionBar actionBar) {
        this.actionBar = actionBar;
    }
}
