/*
 * Holds a TabHomeModelImp built from the fragment and implements the model's upgrade callbacks. As
 * shown, the request method and both callbacks have empty bodies, so nothing is sent to the model
 * or forwarded to the TabHomeView.
 */
package com.belvelor.xingkong.moduel.mvp.presenter;

import com.belvelor.xingkong.base.BaseFragment;
import com.belvelor.xingkong.base.BasePresenter;
import com.belvelor.xingkong.moduel.mvp.bean.response.SoftUpgradeResponse;
import com.belvelor.xingkong.moduel.mvp.model.TabHomeModel;
import com.belvelor.xingkong.moduel.mvp.model.TabHomeModelImp;
import com.belvelor.xingkong.moduel.mvp.view.TabHomeView;

public class TabHomePresenter extends BasePresenter<TabHomeView> implements TabHomeModel.LoadingCallBack {
    private TabHomeModel mModelImp;

    public TabHomePresenter(BaseFragment mBaseFragment) {
            // The model is created even though no method here calls it.
            this.mModelImp = new TabHomeModelImp(mBaseFragment);
    }

    public void getSoftUogradeData(int deviceId) {
    }

    @Override
    public void getSoftUogradeDataCompleted(SoftUpgradeResponse.DataBean data) {
    }

    @Override
    public void getSoftUogradeDataFailed(SoftUpgradeResponse data) {
    }
}
