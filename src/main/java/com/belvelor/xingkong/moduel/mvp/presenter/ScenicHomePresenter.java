/*
 * Presents the scenic home screen. getScenicData and getSwitchListData pass a device id and this
 * presenter to a ScenicHomeModelImp built once from the fragment. The model answers through the
 * three LoadingCallBack overrides, each of which forwards its argument unchanged to the
 * ScenicHomeView from getView().
 */
package com.belvelor.xingkong.moduel.mvp.presenter;

import com.belvelor.xingkong.base.BaseFragment;
import com.belvelor.xingkong.base.BasePresenter;
import com.belvelor.xingkong.moduel.mvp.bean.response.NearlyResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.ScenicHomeResponse;
import com.belvelor.xingkong.moduel.mvp.model.ScenicHomeModel;
import com.belvelor.xingkong.moduel.mvp.model.ScenicHomeModelImp;
import com.belvelor.xingkong.moduel.mvp.view.ScenicHomeView;
import com.belvelor.xingkong.net.HttpResponse;

import java.util.List;

public class ScenicHomePresenter extends BasePresenter<ScenicHomeView>  implements ScenicHomeModel.LoadingCallBack {
    private  ScenicHomeModel mModelImp;

    public ScenicHomePresenter(BaseFragment mBaseFragment) {
        mModelImp = new ScenicHomeModelImp(mBaseFragment);
    }

    public void getScenicData(int deviceId) {
        mModelImp.getScenicData(this, deviceId);
    }

    @Override
    public void getScenicDataCompleted(ScenicHomeResponse data) {
        getView().getScenicDataCompleted(data);
    }

    public void getSwitchListData(int deviceId) {
        mModelImp.getSwitchListData(this, deviceId);
    }

    /**
     * The switch-list failure passes the raw HttpResponse, not a typed response bean, and it is
     * the only failure callback in this presenter.
     */
    @Override
    public void getSwitchListDataFailure(HttpResponse data) {
        getView().getSwitchListDataFailure(data);
    }

    @Override
    public void getSwitchListDataCompleted(List<NearlyResponse> data) {
        getView().getSwitchListDataCompleted(data);
    }
}
