/*
 * Presents the scenic-switching dialog. Its six request methods fetch nearby spots, current
 * weather, province weather, the switch list, the area list and a city name by id. Each passes an
 * id (or nothing, for areas) and this presenter to one SwitchScenicDialogModelImp. Every
 * LoadingCallBack override forwards the model's result unchanged to the SwitchScenicDialogView
 * from getView(), and none of them reports failure.
 */
package com.belvelor.xingkong.moduel.mvp.presenter;

import com.belvelor.xingkong.base.BaseFragment;
import com.belvelor.xingkong.base.BasePresenter;
import com.belvelor.xingkong.moduel.mvp.bean.response.AreaResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityNameResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CurrentSelectResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.NearlyResponse;
import com.belvelor.xingkong.moduel.mvp.model.SwitchScenicDialogModel;
import com.belvelor.xingkong.moduel.mvp.model.SwitchScenicDialogModelImp;
import com.belvelor.xingkong.moduel.mvp.view.SwitchScenicDialogView;
import com.valrodor.base.ui.rx.support.RxDialogFragment;

import java.util.List;

public class SwitchScenicDialogPresenter extends BasePresenter<SwitchScenicDialogView> implements SwitchScenicDialogModel.LoadingCallBack {
    private SwitchScenicDialogModel mModelImp;


    /**
     * One of two constructors. This one takes an RxDialogFragment; the one at the end takes a
     * BaseFragment. Both leave the presenter with a SwitchScenicDialogModelImp.
     */
    public SwitchScenicDialogPresenter(RxDialogFragment mFragment) {

        mModelImp = new SwitchScenicDialogModelImp(mFragment);
    }

    /**
     * The id here is a device id, while getSwitchListData below takes a city id, so callers must
     * pass the matching kind.
     */
    public void getNearlyData(int deviceId) {
        mModelImp.getNearlyData(this, deviceId);
    }

    @Override
    public void getNearlyDataCompleted(List<NearlyResponse> data) {
        getView().getNearlyDataCompleted(data);
    }

    public void getCurrentWeatherData(int deviceId) {
        mModelImp.getCurrentWeatherData(this, deviceId);
    }

    @Override
    public void getCurrentWeatherCompleted(CurrentSelectResponse data) {
        getView().getCurrentWeatherCompleted(data);
    }

    /**
     * Results for a province arrive as a list of CurrentSelectResponse.DetailBean, not as a full
     * CurrentSelectResponse like getCurrentWeatherData.
     */
    public void getProvinceWeatherData(int provinceId) {
        mModelImp.getProvinceWeatherData(this, provinceId);
    }

    @Override
    public void getProvinceWeatherCompleted(List<CurrentSelectResponse.DetailBean> data) {
        getView().getProvinceWeatherCompleted(data);
    }

    /**
     * Unlike the same-named method in ScenicHomePresenter, which takes a device id, this one
     * passes a city id to the model.
     */
    public void getSwitchListData(int cityId) {
        mModelImp.getSwitchListData(this,cityId);
    }

    @Override
    public void getSwitchListDataCompleted(List<NearlyResponse> data) {
        getView().getSwitchListDataCompleted(data);
    }

    @Override
    public void getCityNameByIdDataCompleted(CityNameResponse data) {
        getView().getCityNameByIdDataCompleted(data);
    }

    @Override
    public void getAreaDataCompleted(List<AreaResponse> data) {
        getView().getAreaDataCompleted(data);
    }

    /**
     * Takes no id, so the model loads the whole area list, which arrives at getAreaDataCompleted.
     */
    public void getAreaData(){
        mModelImp.getAreaData(this);
    }

    /**
     * The id is passed through as given, and the resolved name comes back through
     * getCityNameByIdDataCompleted.
     */
    public void getCityNameById(int deviceId){
        mModelImp.getCityNameById(this,deviceId);
    }

    public SwitchScenicDialogPresenter(BaseFragment mBaseFragment) {
        mModelImp = new SwitchScenicDialogModelImp(mBaseFragment);
    }
}
