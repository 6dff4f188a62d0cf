/*
 * Connects the fragment view with AnomalyModel. getCityUnusualData starts the load with the
 * presenter itself as callback, and each result is passed to the attached view: data to
 * showAnomaly and failures to showError. The model is built from the same fragment, which it uses
 * for its context.
 */
package com.belvelor.xingkong.ui.anomaly;

import com.belvelor.xingkong.base.BaseFragment;
import com.belvelor.xingkong.base.BasePresenter;
import com.belvelor.xingkong.moduel.mvp.bean.response.AnomalyDataBean;
import com.belvelor.xingkong.net.HttpResponse;

public class AnomalyPresenter extends BasePresenter<AnomalyView> implements AnomalyInteractor.AnomalyLoadCallback {
    private AnomalyInteractor model;

    public AnomalyPresenter(BaseFragment context) {
        this.model = new AnomalyModel(context);
    }

    @Override
    public void onAnomalyLoaded(AnomalyDataBean.DataDTO data) {
        getView().showAnomaly(data);
    }

    @Override
    public void onLoadFailed(HttpResponse<Object> error) {
        getView().showError();
    }

    public void getCityUnusualData(int cityId) {
        model.loadAnomaly(this, cityId);
    }
}
