/*
 * Loads paged news for the weather view. getNewsData hands an id, a page size and an offset,
 * together with this presenter, to a WheahterModelImp built from the fragment. The model answers
 * through getNewDataCompleted or getNewDataFailed, which forward to the WeatherView from
 * getView().
 */
package com.belvelor.xingkong.moduel.mvp.presenter;

import com.belvelor.xingkong.base.BaseFragment;
import com.belvelor.xingkong.base.BasePresenter;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityNewData;
import com.belvelor.xingkong.moduel.mvp.model.WheahterModelImp;
import com.belvelor.xingkong.moduel.mvp.model.WheatherModel;
import com.belvelor.xingkong.moduel.mvp.view.WeatherView;

import java.util.List;

public class weatherPresenter extends BasePresenter<WeatherView> implements WheatherModel.LoadingCallBack {
    private static final String TAG = "HomeCityPresenter";
    private WheatherModel mModelImp;
    public weatherPresenter(BaseFragment mBaseFragment) {
        mModelImp =new WheahterModelImp(mBaseFragment);
    }
    /**
     * The limit and offset pass straight through, so paging is left to the caller, for example
     * limit 10 with offset 20 for the third page.
     */
    public void getNewsData(int id,int limit,int offset) {
        mModelImp.getNewsData(this,id,limit,offset);
    }

    @Override
    public void getNewDataCompleted(List<CityNewData.DataBean> data) {
        // subList(0, size) covers the whole list as a view backed by it, so nothing is dropped. A
        // null list would throw NullPointerException here.
        getView().getNewDataCompleted(data.subList(0,data.size()));
    }

    @Override
    public void getNewDataFailed(CityNewData data) {
        // On failure the whole CityNewData is handed to the view, not a DataBean list.
        getView().getNewDataFailed(data);
    }
}
